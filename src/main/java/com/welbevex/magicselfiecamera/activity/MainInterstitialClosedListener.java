/*
 * After the main screen's interstitial ad is dismissed, continues the main activity's flow through
 * afterSecondInterstitialAd.
 */
package com.welbevex.magicselfiecamera.activity;

import com.google.android.gms.ads.AdListener;

class MainInterstitialClosedListener extends AdListener {
    final MainActivity activity;

    MainInterstitialClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.afterSecondInterstitialAd();
    }
}
