package com.welbevex.magicselfiecamera.activity;

class CameraInterstitialListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    CameraInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Hands control back to MainActivity through afterInterstitialAd.
        activity.afterInterstitialAd();
    }
}
