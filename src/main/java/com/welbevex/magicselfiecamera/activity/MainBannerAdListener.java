package com.welbevex.magicselfiecamera.activity;

import android.view.View;

/**
 * Extends b_2 and overrides a(int) and d().
 */
class MainBannerAdListener extends com.google.android.gms.ads.b_2 {
    final MainActivity activity;

    MainBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        super.a(i);
    }

    @Override
    public void d() {
        super.d();
        // The banner is revealed only after the superclass handling of d() has run.
        activity.adView.setVisibility(View.VISIBLE);
    }
}
