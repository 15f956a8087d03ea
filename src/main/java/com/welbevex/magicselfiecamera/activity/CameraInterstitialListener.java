/*
 * Google Mobile Ads listener holding its MainActivity; it acts only when the ad is closed, and
 * every other ad event keeps AdListener's default behaviour.
 */
package com.welbevex.magicselfiecamera.activity;

import com.google.android.gms.ads.AdListener;

class CameraInterstitialListener extends AdListener {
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
