/*
 * Takes the photo when an autofocus pass ends by handing control back to the camera activity.
 */
package com.welbevex.magicselfiecamera.activity;

import android.hardware.Camera;

class AutoFocusCallbackListener implements Camera.AutoFocusCallback {
    final CameraActivity activity;

    AutoFocusCallbackListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // This runs whether or not focus succeeded, so a failed focus still takes the picture.
        activity.takePhoto();
    }
}
