/*
 * Package-private holder of mutable defaults. CropImageView passes a fresh instance to
 * restoreState, so the values written here are the ones in effect.
 */
package com.welbevex.magicselfiecamera.activity;

/**
 * Size limits of the crop window, read by CropWindow.restoreState. The window limits are in view
 * pixels, the result limits in image pixels.
 */
class CropOptions {
    float minCropWindowWidth = 42f;
    float minCropWindowHeight = 42f;
    float minCropResultWidth = 40f;
    float minCropResultHeight = 40f;
    float maxCropResultWidth = 99999f;
    float maxCropResultHeight = 99999f;
}
