/*
 * Dialog button listener that only dismisses the clicked dialog, leaving its activity as it is.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PhotoSelectActivity owner;

    DismissClickListener(PhotoSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
