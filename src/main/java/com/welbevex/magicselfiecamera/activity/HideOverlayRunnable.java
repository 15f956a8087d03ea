/*
 * Runnable that sets the camera activity's zoom layout to GONE, hiding it and freeing its layout
 * space.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final CameraActivity activity;

    HideOverlayRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.zoomLayout.setVisibility(View.GONE);
    }
}
