/*
 * Shows or hides the filter panel on each tap.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final CameraActivity activity;

    ToggleVisibilityClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentVisibility = activity.filterPanel.getVisibility();
        try {
            // Only GONE counts as hidden: a VISIBLE or INVISIBLE panel is set to GONE, so an
            // INVISIBLE panel takes two taps to appear.
            if (currentVisibility == View.GONE) {
                activity.filterPanel.setVisibility(View.VISIBLE);
            } else {
                activity.filterPanel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
