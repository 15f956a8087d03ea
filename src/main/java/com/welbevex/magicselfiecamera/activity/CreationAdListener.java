package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class CreationAdListener extends com.google.android.gms.ads.b_2 {

    final MyCreation_Activity activity;

    CreationAdListener(MyCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        super.a(i);
    }

    @Override
    public void d() {
        super.d();
        // adView is static on MyCreation_Activity and is reached through the class, not the stored
        // instance.
        MyCreation_Activity.adView.setVisibility(View.VISIBLE);
    }
}
