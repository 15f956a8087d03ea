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
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If MainActivity is already in the task, the
        // activities above it are finished.
        i.setFlags(67108864);
        this.activity.startActivity(i);
    }
}
