/*
 * Click handler that passes the clicked view unchanged to the camera activity's openQuickAction.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class QuickActionClickListener implements View.OnClickListener {
    final CameraActivity activity;

    QuickActionClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.openQuickAction(v);
    }
}
