/*
 * Negative button for the delete confirmation: it only dismisses the dialog, so the photo and list
 * stay unchanged, and it never reads the stored holder.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    
    final DeleteButtonClickListener holder;
    
    DismissDialogClickListener(DeleteButtonClickListener holder) {
    
        this.holder = holder;
    
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
    
        dialog.dismiss();
    
    }
    
}
