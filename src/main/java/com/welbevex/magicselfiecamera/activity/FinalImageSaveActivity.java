/*
 * Decodes the file at the static AppConstants.sharedImagePath in onCreate and shows it in
 * final_image, so that path must be set before this screen starts. If the file cannot be decoded,
 * decodeFile returns null and the view stays empty.
 */
package com.welbevex.magicselfiecamera.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.welbevex.magicselfiecamera.R;

/**
 * Shows the edit just saved, from AppConstants.sharedImagePath.
 */
public class FinalImageSaveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image_save);
        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(BitmapFactory.decodeFile(AppConstants.sharedImagePath));
    }
}
