/*
 * Click listener holding its CameraActivity; each click reads cameraController.camera at that
 * moment, not at construction, and passes it on.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class FlashClickListener implements View.OnClickListener {
    final CameraActivity activity;

    FlashClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggles the flash on the controller's current camera object.
        activity.toggleFlash(activity.cameraController.camera);
    }
}
