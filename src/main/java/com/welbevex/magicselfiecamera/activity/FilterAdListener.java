package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the filter screen's ad container once onAdLoaded() is reached.
 */
class FilterAdListener extends AdListener {
    final ImageFilterActivity activity;

    FilterAdListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    /**
     * The superclass onAdLoaded() runs first, and then the container becomes visible.
     */
    public void onAdLoaded() {
        super.onAdLoaded();
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
