// Stand-in for the Google Mobile Ads SDK's ad listener (the SDK is not served here). The app's
// listeners override these callbacks.
package com.google.android.gms.ads;

public class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }

    /** The ad failed to load with this error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was loaded. */
    public void onAdLoaded() {
    }
}
