/*
 * Runnable that sets the camera activity's focus indicator view to INVISIBLE, hiding it but
 * keeping its layout space.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class HideViewRunnable implements Runnable {
    final CameraActivity activity;

    HideViewRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.focusIndexView.setVisibility(View.INVISIBLE);
    }
}
