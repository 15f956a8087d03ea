/*
 * Lets the user crop a picked image and hands the result to the filter screen. onCreate loads the
 * image from the intent's data URI, scaled to the display size, and shows it in the crop view. The
 * done button copies the crop into the shared static in AppConstants, starts ImageFilterActivity
 * and finishes; the back button just finishes. A banner ad is requested only while a network is
 * connected; otherwise the ad view is hidden.
 */
package com.welbevex.magicselfiecamera.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welbevex.magicselfiecamera.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class CropActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity instance; cleared when loading throws, so an earlier
     * photo is not edited in place of the one picked.
     */
    static Bitmap sourceBitmap;
    /**
     * Fills the parent and is centred; setupViews builds it, but it is applied to the crop view
     * only in onCreate, after the bitmap has been set.
     */
    RelativeLayout.LayoutParams cropLayoutParams;
    RelativeLayout cropLayout;
    Button backButton;
    CropImageView cropImageView;
    Button doneButton;


    float screenHeight;
    float screenWidth;

    int screenHeightPixels;
    int screenWidthPixels;

    private AdView adView;

    private void setupViews() {
    
        cropLayout = (RelativeLayout) findViewById(R.id.rel_crop);
    
        cropLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    
        this.cropLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    
        updateScreenSize();
    
            cropImageView = (CropImageView) findViewById(R.id.cropimage);
    
            doneButton = (Button) findViewById(R.id.done_crop);
    
            cropImageView.setOnClickListener(this);
    
            doneButton.setOnClickListener(this);
    
        backButton = (Button) findViewById(R.id.back);
    
        backButton.setOnClickListener(this);
    
    }
    
    @Override
    public void onClick(View v) {
    
        // Back falls through to default, which only breaks. Taps on the crop image itself also
        // reach default and do nothing.
        switch (v.getId()) {
    
            case R.id.done_crop:
                cropAndOpenFilter();
                break;
    
            case R.id.back:
                finish();
    
            default:
                break;
    
        }
    
    }

    private void cropAndOpenFilter() {

        // May be null; in that case the try is skipped and the failure toast is shown.
        Bitmap localBitmap = cropImageView.getCroppedImage();
    
        if (localBitmap != null) {
    
            try {
    
                // Stored in a static so ImageFilterActivity can read it after this activity has
                // finished, so it has to be set before startActivity.
                AppConstants.sharedBitmap = Bitmap.createBitmap(localBitmap);
    
                startActivity(new Intent(this, ImageFilterActivity.class));
    
                // Finishing keeps back from the filter screen from returning here. The return
                // skips the failure toast below.
                finish();
    
                return;
    
            } catch (OutOfMemoryError oome) {
    
                // Each catch below only logs, then control falls through to the toast and finish.
                oome.printStackTrace();
    
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            } catch (Resources.NotFoundException e3) {
                e3.printStackTrace();
            } catch (NullPointerException e4) {
                e4.printStackTrace();
            } catch (StackOverflowError e5) {
                e5.printStackTrace();
            }
        }
    
        // Reached when cropping gives null or any caught error occurs.
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG).show();
    
        finish();
    
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    
        super.onActivityResult(requestCode, resultCode, data);
    
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
    
        setContentView(R.layout.activity_crop);
    
        // The full display size is the bound used when the picked image is loaded below.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
    
        int deviceHeight = mDisplayMetrics.heightPixels;
    
        int deviceWidth = mDisplayMetrics.widthPixels;
    
        ((TextView) findViewById(R.id.tap_to_touch)).setTypeface(FontUtils.getTypeface(this));
    
        setupViews();
    
        try {
    
            // Scales the image at the intent's data URI to fit within the display's pixel width
            // and height, for example 1080 by 1920.
            sourceBitmap = BitmapLoader.loadScaledBitmap(this, getIntent().getData(), deviceWidth, deviceHeight);
    
        } catch (IOException e) {
    
            e.printStackTrace();
            // The null is then passed to setImageBitmap, so the crop view gets no image.
            sourceBitmap = null;
    
        }
    
        this.cropImageView.setImageBitmap(sourceBitmap);
    
        this.cropImageView.setLayoutParams(this.cropLayoutParams);
    
        adView = (AdView) findViewById(R.id.ad_view);
    
            // If the ad request throws, the error is logged and the ad view stays visible with no
            // ad.
            if (isNetworkAvailable()) {
    
                try {
    
                    loadAdRequest();
    
                } catch (Exception e1) {
    
                    e1.printStackTrace();
    
                }
    
            } else {
    
                adView.setVisibility(View.GONE);
    
            }
    
    }

    private void loadAdRequest(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Reads the display size again into float and int fields holding the same numbers; for
     * example, a width of 1080 becomes 1080.0f and then 1080.
     */
    public void updateScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = (float) metrics.widthPixels;
        this.screenHeight = (float) metrics.heightPixels;
        this.screenWidthPixels = (int) this.screenWidth;
        this.screenHeightPixels = (int) this.screenHeight;
    }

    /** Network connectivity check */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, and the method then
        // returns false. It returns true while the network is connected or connecting.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void onResume() {
        super.onResume();
    }





}
