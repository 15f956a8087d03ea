/*
 * Takes the camera screen from the save view back to shooting. It shows the top bar, capture panel
 * and camera top layout, re-applies the current uiMode's layout, and hides the bottom save layout.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class ShowControlsClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ShowControlsClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view argument is never read, which lets PictureSaveCallback call this with null.
        activity.topLayout.setVisibility(View.VISIBLE);
        activity.takePhotoPanel.setVisibility(View.VISIBLE);
        activity.cameraTopLayout.setVisibility(View.VISIBLE);
        activity.updateUiForMode(activity.uiMode);
        activity.bottomLayout.setVisibility(View.GONE);
    }
}
