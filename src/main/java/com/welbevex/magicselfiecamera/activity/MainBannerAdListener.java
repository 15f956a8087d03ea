package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Extends AdListener and overrides onAdFailedToLoad and onAdLoaded.
 */
class MainBannerAdListener extends AdListener {
    final MainActivity activity;

    MainBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The banner is revealed only after the superclass handling of onAdLoaded has run.
        activity.adView.setVisibility(View.VISIBLE);
    }
}
