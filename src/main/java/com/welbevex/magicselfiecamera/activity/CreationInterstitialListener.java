package com.welbevex.magicselfiecamera.activity;

class CreationInterstitialListener extends com.google.android.gms.ads.b_2 {
    final MyCreation_Activity activity;

    CreationInterstitialListener(MyCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Calls the static afterInterstitialAd on MyCreation_Activity directly.
        MyCreation_Activity.afterInterstitialAd();
    }
}
