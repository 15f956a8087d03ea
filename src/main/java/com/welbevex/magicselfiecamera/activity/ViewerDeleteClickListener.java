/*
 * Builds and shows a new confirm dialog each time the viewer's delete button is tapped. Delete
 * goes to DeleteConfirmListener and Cancel to DismissClickListener, both bound to the same viewer.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The viewer's delete button: asks before DeleteConfirmListener deletes the current page's photo.
 */
class ViewerDeleteClickListener implements View.OnClickListener {
    final PhotoSelectActivity owner;

    ViewerDeleteClickListener(PhotoSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setMessage("Are you sure you want to delete this photo?");
        builder.setPositiveButton("Delete", new DeleteConfirmListener(owner));
        builder.setNegativeButton("Cancel", new DismissClickListener(owner));
        builder.show();
    }
}
