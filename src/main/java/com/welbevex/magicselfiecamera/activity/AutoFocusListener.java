package com.welbevex.magicselfiecamera.activity;

import android.hardware.Camera;

/**
 * Autofocus callback that forwards only successful focus results to the camera activity's
 * controller; a failed attempt triggers no call at all.
 */
class AutoFocusListener implements Camera.AutoFocusCallback {
    final AutoFocusThread thread;

    AutoFocusListener(AutoFocusThread thread) {
        this.thread = thread;
    }

    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            this.thread.activity.cameraController.onAutoFocusSuccess();
        }
    }
}
