package com.welbevex.magicselfiecamera.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Returns to MainActivity from the filter screen.
 */
class BackToMainListener implements DialogInterface.OnClickListener {
    final ImageFilterActivity activity;

    BackToMainListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(this.activity, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are finished.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(i);
    }
}
