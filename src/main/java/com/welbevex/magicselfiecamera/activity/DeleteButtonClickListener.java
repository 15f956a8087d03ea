/*
 * Click listener bound to one grid item's delete button. It shows a confirm dialog built on the
 * adapter's context; Delete hands this listener to DeletePhotoClickListener and Cancel hands it to
 * DismissDialogClickListener, each receiving this listener together with its adapter and position.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A gallery item's delete button: asks before DeletePhotoClickListener deletes the photo.
 */
class DeleteButtonClickListener implements View.OnClickListener {

    final GalleryActivity.GalleryAdapter adapter;
    final int position;

    DeleteButtonClickListener(GalleryActivity.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("Are you sure you want to delete this photo?");
        builder.setPositiveButton("Delete", new DeletePhotoClickListener(this));
        builder.setNegativeButton("Cancel", new DismissDialogClickListener(this));
        builder.show();
    }
}
