/*
 * Positive button of a delete confirmation. It removes the page currently shown in the owner's
 * pager from storage and from the owner's lists, then restarts the owner with its own intent and
 * no transition animations so that the screen is rebuilt without that image.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PhotoSelectActivity owner;

    DeleteConfirmListener(PhotoSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read at click time, so the index matches the page on screen now.
        owner.currentPosition = owner.viewPager.getCurrentItem();
        File file = new File(owner.imagePaths.get(owner.currentPosition));
        if (file.exists()) {
            owner.deleteImageFile(owner.getContentResolver(), file);
        }
        // Both lists lose the same index whether or not the file existed, which keeps them
        // aligned.
        owner.imagePaths.remove(owner.currentPosition);
        owner.imageItems.remove(owner.currentPosition);
        owner.finish();
        owner.overridePendingTransition(0, 0);
        owner.startActivity(owner.getIntent());
        owner.overridePendingTransition(0, 0);
    }
}
