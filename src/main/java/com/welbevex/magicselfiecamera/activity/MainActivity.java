/*
 * Home screen that asks for camera and storage permissions, hooks each button to its own listener,
 * and starts loading a banner and two interstitial ads. Opening the camera and picking an image
 * follow the same shape: show the matching interstitial if it has finished loading, otherwise
 * continue at once with afterInterstitialAd or afterSecondInterstitialAd. A picked image returns
 * through onActivityResult, which passes its Uri on to CropActivity.
 */
package com.welbevex.magicselfiecamera.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welbevex.magicselfiecamera.R;

/**
 * Home screen: camera, edit a photo, my creations, gallery, rate and privacy policy. The camera
 * and the edit paths each go through their own interstitial when one is loaded.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code that lets onActivityResult tell the picker's answer, launched by
     * afterSecondInterstitialAd, apart from any other result.
     */
    static final int REQUEST_PICK_IMAGE = 1;

    AdView adView;
    /**
     * Interstitial shown before the camera opens; it is created with CameraInterstitialListener.
     */
    InterstitialAd interstitialAd;
    /**
     * Interstitial shown before the image picker opens; it is created with
     * MainInterstitialClosedListener.
     */
    InterstitialAd secondInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The request does not block. The buttons below are wired at once, whatever the user
        // answers.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        findViewById(R.id.btn_camera).setOnClickListener(new CameraActionClickListener(this));
        findViewById(R.id.btn_edit).setOnClickListener(new EditPhotoClickListener(this));
        findViewById(R.id.btn_creations).setOnClickListener(new OpenCreationsClickListener(this));
        findViewById(R.id.btn_gallery).setOnClickListener(new OpenGalleryClickListener(this));
        findViewById(R.id.btn_rate).setOnClickListener(new OpenUrlClickListener(this));
        findViewById(R.id.btn_privacy).setOnClickListener(new PrivacyPolicyClickListener(this));

        // The banner stays hidden until MainBannerAdListener reports it loaded.
        adView = (AdView) findViewById(R.id.ad_view);
        adView.setAdListener(new MainBannerAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        // Both interstitials start loading here, so one may already be ready by the time a button
        // is tapped. The two differ only in the listener they are given.
        interstitialAd = newInterstitial(new CameraInterstitialListener(this));
        secondInterstitialAd = newInterstitial(new MainInterstitialClosedListener(this));
    }

    /**
     * Builds an interstitial on the shared ad unit id. The listener is attached before loading
     * starts, so the ad reports to it from its first load.
     */
    private InterstitialAd newInterstitial(AdListener listener) {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.ad_id_interstitial));
        ad.setAdListener(listener);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    void startCamera() {
        // If the ad has not loaded yet, or could not load, the camera opens without waiting. No
        // new load is started here.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            afterInterstitialAd();
        }
    }

    void pickImage() {
        if (secondInterstitialAd.isLoaded()) {
            secondInterstitialAd.show();
        } else {
            afterSecondInterstitialAd();
        }
    }

    /**
     * Opens the camera screen. startCamera reaches it directly whenever no ad is ready.
     */
    void afterInterstitialAd() {
        startActivity(new Intent(this, CameraActivity.class));
    }

    /**
     * Opens the system picker over external images. Its answer comes back to onActivityResult
     * under REQUEST_PICK_IMAGE.
     */
    void afterSecondInterstitialAd() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
    }

    /**
     * The picked image goes to CropActivity as its data Uri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a result without a Uri all fall through, and
        // nothing is started.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, CropActivity.class).setData(data.getData()));
        }
    }
}
