/*
 * Sends the user to the store page at AppConstants.storeUrl through whichever app handles an
 * ACTION_VIEW intent for it.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenUrlClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenUrlClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(AppConstants.storeUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // If no app can open the link, startActivity throws ActivityNotFoundException and a long
        // toast appears instead. Other exceptions are not caught here.
        try {
            activity.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
