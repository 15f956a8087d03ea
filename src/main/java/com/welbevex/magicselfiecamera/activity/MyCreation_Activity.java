/*
 * Lists the saved photos through PhotoListAdapter and keeps one interstitial in static state, so
 * other classes can show it after a photo opens and refill it after it closes. onCreate must run
 * first, because it creates the static interstitial that loadInterstitialAd uses without a null
 * check. The banner and the interstitial each report to their own listener.
 */
package com.welbevex.magicselfiecamera.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welbevex.magicselfiecamera.R;

import app.gallery.PhotoListAdapter;

/**
 * Lists the saved photos; a row's image opens Full_Screen_Image_Activity.
 */
public class MyCreation_Activity extends AppCompatActivity {

    /**
     * Static, because CreationAdListener and the static ad calls reach them through the class.
     */
    static AdView adView;
    /**
     * Replaced on every onCreate, so it always belongs to the latest instance of this screen.
     */
    private static InterstitialAd interstitialAd;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        listView = (ListView) findViewById(R.id.creation_list);
        // The saved paths are read once, when the screen is created, and handed to the list
        // adapter.
        listView.setAdapter(new PhotoListAdapter(this, GalleryActivity.savedPhotoPaths()));
        // The banner starts GONE; CreationAdListener shows it once an ad is loaded.
        adView = (AdView) findViewById(R.id.ad_view);
        adView.setAdListener(new CreationAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new CreationInterstitialListener(this));
        // Loading starts as soon as the listener is set, so a photo opened soon afterwards can
        // already get an ad.
        loadInterstitialAd();
    }

    private static void loadInterstitialAd() {
        // A new request is made only when none is loaded or loading.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Called after a photo is opened: shows the interstitial over it when one is loaded.
     */
    public static void showInterstitialAd() {
        // The null check covers a call made before any onCreate. An ad that is still loading is
        // simply not shown.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The shown interstitial was closed: a new one is requested for the next photo.
     */
    static void afterInterstitialAd() {
        loadInterstitialAd();
    }
}
