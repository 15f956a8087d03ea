/*
 * Orders camera sizes by pixel count, largest first, so a list sorted with it starts with the
 * biggest size.
 */
package com.welbevex.magicselfiecamera.activity;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator<Camera.Size> {
    final CameraActivity activity;

    PreviewSizeComparator(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Camera.Size a, Camera.Size b) {
        int aPixels = a.height * a.width;
        int bPixels = b.height * b.width;
        // For example, 1920×1080 (2,073,600 px) against 1280×720 (921,600 px) returns -1 and puts
        // the larger size first. Equal areas such as 1600×1200 and 1920×1000 return 0.
        if (bPixels < aPixels) {
            return -1;
        }
        if (bPixels > aPixels) {
            return 1;
        }
        return 0;
    }
}
