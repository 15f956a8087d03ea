package com.welbevex.magicselfiecamera.activity;

class MainInterstitialLoadedListener extends com.google.android.gms.ads.b_2 {
    final MainActivity activity;

    MainInterstitialLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Hands control back to MainActivity through afterInterstitialAd.
        activity.afterInterstitialAd();
    }
}
