/*
 * Holds only the MainActivity it was built with; each click hands control to that activity and
 * keeps no state of its own.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class EditPhotoClickListener implements View.OnClickListener {
    final MainActivity activity;

    EditPhotoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picks a photo from the device for the crop and filter screens.
        activity.pickImage();
    }
}
