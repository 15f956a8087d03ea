/*
 * Opens the camera through the main activity when tapped. Any exception from startCamera is
 * printed and swallowed, so the tap cannot crash the screen.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class CameraActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    CameraActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
