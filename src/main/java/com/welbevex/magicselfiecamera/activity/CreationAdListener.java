/*
 * Shows the creations screen's banner once an ad has loaded. A failed load only defers to the base
 * listener and leaves the banner's visibility as it was.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class CreationAdListener extends AdListener {

    final MyCreation_Activity activity;

    CreationAdListener(MyCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // adView is a static field of MyCreation_Activity, so it is reached through the class.
        MyCreation_Activity.adView.setVisibility(View.VISIBLE);
    }
}
