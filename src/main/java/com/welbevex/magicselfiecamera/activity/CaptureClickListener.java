/*
 * Saves what the capture layout shows: the layout's drawing cache becomes the captured bitmap, and
 * the activity is then asked to save it.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    final CameraActivity activity;

    CaptureClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.captureLayout.setDrawingCacheEnabled(true);
        // The cache must be enabled on the line above, or getDrawingCache has no bitmap to return.
        activity.capturedBitmap = activity.captureLayout.getDrawingCache();

        activity.saveImage();
    }
}
