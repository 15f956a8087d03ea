/*
 * Home-screen button handler that opens GalleryActivity. MainActivity is not finished, so it stays
 * underneath the gallery.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.Intent;
import android.view.View;

class OpenGalleryClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenGalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GalleryActivity.class));
    }
}
