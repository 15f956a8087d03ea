package com.welbevex.magicselfiecamera.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog whose button was pressed and does nothing else.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final ImageFilterActivity activity;

    DismissDialogListener(ImageFilterActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
