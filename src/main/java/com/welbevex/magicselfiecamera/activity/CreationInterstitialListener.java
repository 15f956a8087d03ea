/*
 * When the creations screen's interstitial ad is closed, this hands control to
 * MyCreation_Activity's static afterInterstitialAd step.
 */
package com.welbevex.magicselfiecamera.activity;

import com.google.android.gms.ads.AdListener;

class CreationInterstitialListener extends AdListener {
    final MyCreation_Activity activity;

    CreationInterstitialListener(MyCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MyCreation_Activity.afterInterstitialAd();
    }
}
