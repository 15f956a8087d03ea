// Stand-in for the Google Mobile Ads SDK's ad request (the SDK is not served here).
package com.google.android.gms.ads;

public class AdRequest {

    /** No ad is served through this stand-in, so every load fails with this code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
