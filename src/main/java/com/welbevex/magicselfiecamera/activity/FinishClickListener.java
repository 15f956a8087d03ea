/*
 * Closes the camera screen by finishing the camera activity when its button is tapped.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CameraActivity activity;

    FinishClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
