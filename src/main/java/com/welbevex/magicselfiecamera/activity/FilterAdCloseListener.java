package com.welbevex.magicselfiecamera.activity;

/**
 * Overrides a() to continue in the filter activity.
 */
class FilterAdCloseListener extends com.google.android.gms.ads.b_2 {
    final ImageFilterActivity activity;

    FilterAdCloseListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    public void a() {
        // All follow-up work is left to openFinalImageActivity().
        this.activity.openFinalImageActivity();
    }
}
