/*
 * Drives the home screen: each button is clicked in turn, and the intent it started is checked.
 * In-app screens are checked by target class, and outside links by data or action. The edit
 * button's picker request is then answered with a photo URI, to check that the URI is passed on to
 * the crop screen.
 */
package com.welbevex.magicselfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welbevex.magicselfiecamera.HostSetup;
import com.welbevex.magicselfiecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachHomeButtonLeadsWhereItShould() {
        // Called before any activity is built, the same order SavedPhotosTest keeps in its setUp.
        HostSetup.prepare();
        // setup() takes the activity through create, start and resume, so the layout and click
        // listeners exist before the clicks below.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // The ad stand-in never fills, so the banner stays hidden and no interstitial stands in the way.
        assertEquals(View.GONE, home.findViewById(R.id.ad_view).getVisibility());

        // Each click's intent is read off before the next click, so every assertion sees the
        // intent that click started.
        home.findViewById(R.id.btn_camera).performClick();
        assertEquals(CameraActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_creations).performClick();
        assertEquals(MyCreation_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_gallery).performClick();
        assertEquals(GalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_rate).performClick();
        // Rating is checked only by the intent's data, the store link; privacy only by action, so
        // any VIEW intent would pass there.
        assertEquals(Uri.parse(AppConstants.storeUrl), shadow.getNextStartedActivity().getData());
        home.findViewById(R.id.btn_privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());

        // Edit a photo: the picker's answer goes to CropActivity as its data.
        home.findViewById(R.id.btn_edit).performClick();
        // The picker is started for a result, so it sits in the for-result record rather than
        // being taken as a plain start.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // receiveResult finds the request by its intent and delivers RESULT_OK with this data to
        // the activity, which must then start the crop screen carrying the same URI.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getData());
    }
}
