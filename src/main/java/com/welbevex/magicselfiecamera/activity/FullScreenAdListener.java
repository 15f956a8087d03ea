package com.welbevex.magicselfiecamera.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Overrides onAdClosed() to continue in the full-screen activity.
 */
class FullScreenAdListener extends AdListener {
    /**
     * The activity whose proceed() is called when the ad closes; the listener reaches no other
     * member of it.
     */
    final Full_Screen_Image_Activity activity;

    FullScreenAdListener(Full_Screen_Image_Activity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.proceed();
    }
}
