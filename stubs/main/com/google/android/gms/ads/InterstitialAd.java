// Stand-in for the Google Mobile Ads SDK's interstitial (the SDK is not served here): it never
// fills, so it is never loaded or loading and loadAd reports a failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Fails at once inside loadAd; the real SDK reports its result later.
        if (listener != null)
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** Is an ad loaded? */
    public boolean isLoaded() {
        return false;
    }

    /** Is an ad loading? */
    public boolean isLoading() {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show. */
    public void show() {
    }
}
