package com.welbevex.magicselfiecamera.activity;

/**
 * Thread that starts a camera autofocus request with a success-forwarding listener, and does
 * nothing when the controller has no camera open.
 */
class AutoFocusThread extends Thread {
    final CameraActivity activity;

    AutoFocusThread(CameraActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.cameraController.camera != null) {
            this.activity.cameraController.camera.autoFocus(new AutoFocusListener(this));
        }
    }
}
