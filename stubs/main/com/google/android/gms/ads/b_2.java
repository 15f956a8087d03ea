// Stand-in for the Google Mobile Ads SDK's ad listener (the SDK is not served here), under the
// name the app's code calls. The app's listeners override these callbacks.
package com.google.android.gms.ads;

public class b_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load with this error code. */
    public void a(int errorCode) {
    }

    /** The ad was loaded. */
    public void d() {
    }
}
