package com.welbevex.magicselfiecamera.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Overrides onAdClosed() to continue in the filter activity.
 */
class FilterAdCloseListener extends AdListener {
    final ImageFilterActivity activity;

    FilterAdCloseListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        // All follow-up work is left to openFinalImageActivity().
        this.activity.openFinalImageActivity();
    }
}
