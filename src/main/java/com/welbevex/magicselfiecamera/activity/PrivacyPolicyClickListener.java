/*
 * Opens the privacy policy page in whichever app handles an ACTION_VIEW intent for its address.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MainActivity activity;

    PrivacyPolicyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("https://policies.example/privacy-policy");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // If no app can handle the link, ActivityNotFoundException is caught and a long toast is
        // shown, using the same wording as the store link. Any other exception is not caught here.
        try {
            activity.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
