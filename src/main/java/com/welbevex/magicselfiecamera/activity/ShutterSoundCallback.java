/*
 * Serves as the shutter callback for a capture. onShutter is empty, so the shutter moment triggers
 * no work in the app.
 */
package com.welbevex.magicselfiecamera.activity;

import android.hardware.Camera;

class ShutterSoundCallback implements Camera.ShutterCallback {

    final CameraActivity activity;

    ShutterSoundCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
    }
}
