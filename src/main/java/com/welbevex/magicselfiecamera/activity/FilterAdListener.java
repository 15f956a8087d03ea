package com.welbevex.magicselfiecamera.activity;

import android.view.View;

/**
 * Shows the filter screen's ad container once d() is reached.
 */
class FilterAdListener extends com.google.android.gms.ads.b_2 {
    final ImageFilterActivity activity;

    FilterAdListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    public void a(int errorCode) {
        super.a(errorCode);
    }

    /**
     * The superclass d() runs first, and then the container becomes visible.
     */
    public void d() {
        super.d();
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
