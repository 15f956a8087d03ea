/*
 * Viewer for one saved photo. onCreate loads the path from the "filepath" extra with Glide, wires
 * the share button to a listener given this activity, and starts loading an interstitial ad. A
 * back press shows the ad only if it has finished loading; otherwise proceed() finishes the
 * activity at once. FullScreenAdListener is given this activity.
 */
package com.welbevex.magicselfiecamera.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welbevex.magicselfiecamera.R;

/**
 * Shows one saved photo, whose path comes in the "filepath" extra, with a WhatsApp share button.
 */
public class Full_Screen_Image_Activity extends AppCompatActivity {

    String imagePath;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        imagePath = getIntent().getStringExtra("filepath");
        Glide.with(this).load(imagePath).into((ImageView) findViewById(R.id.full_image));
        findViewById(R.id.share_button).setOnClickListener(new WhatsAppShareListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new FullScreenAdListener(this));
        // Loading starts right away so the ad may be ready when the user leaves; until then
        // isLoaded() is false and back exits straight away.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Leaving shows the interstitial when one is loaded; proceed() then runs once it is closed.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            proceed();
        }
    }

    final void proceed() {
        finish();
    }
}
