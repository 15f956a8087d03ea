/*
 * Opens the photo viewer at the tapped gallery item: the click stores that item's position in
 * GalleryActivity's static field, starts PhotoSelectActivity, and then finishes the gallery.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.Intent;
import android.view.View;

class GalleryItemClickListener implements View.OnClickListener {

    /**
     * This is the adapter position of the item this listener was built for. It is fixed at
     * construction, so each item needs its own listener instance.
     */
    final int position;
    final GalleryActivity.GalleryAdapter owner;

    GalleryItemClickListener(GalleryActivity.GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, PhotoSelectActivity.class);
        // The static position must be set before the viewer starts, which reads it.
        GalleryActivity.selectedPosition = position;
        owner.context.startActivity(intent);

        // The gallery is finished, so Back from the viewer does not return to it.
        owner.activity.finish();
    }
}
