/*
 * Opens the saved-creations screen from the main screen with an explicit intent for
 * MyCreation_Activity.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.Intent;
import android.view.View;

class OpenCreationsClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenCreationsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any exception from building or starting this intent is printed and swallowed, so a
            // failing tap just does nothing.
            Intent intent = new Intent(activity, MyCreation_Activity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
