/*
 * Maps raw orientation angles to one of four device states. Only when the state changes does it
 * push matching rotation values to the camera activity, refresh its filter list and rotate its
 * controls. Angles in the gaps between the four bands leave the previous state in place, so small
 * wobbles near a boundary do not flip it.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.Context;
import android.view.OrientationEventListener;

class DeviceOrientationListener extends OrientationEventListener {

    /**
     * This starts at 0, which matches none of the four state constants, so the first angle inside
     * any band always applies.
     */
    private int currentState = 0;
    final CameraActivity activity;

    final int portraitState;
    final int landscapeState;
    final int reverseLandscapeState;
    final int upsideDownState;

    int cachedOrientation = 0;
    int orientationIndex;

    DeviceOrientationListener(CameraActivity activity, Context context, int sampling) {
        super(context, sampling);
        this.activity = activity;
        this.portraitState = 1;
        this.landscapeState = 2;
        this.upsideDownState = 3;
        this.reverseLandscapeState = 4;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The portrait band wraps around 0°: below 35 or above 325. The value -1, which
        // OrientationEventListener reports when it cannot determine an angle, also falls into this
        // branch.
        if (orientation < 35 || orientation > 325) {
            // Returning early on a repeated state keeps notifyDataSetChanged and the control
            // rotation from running on every sensor event.
            if(currentState == portraitState) {
                return;
            }
            currentState = portraitState;
            // Per state, rotation and deviceRotation are: portrait 90 and "0", upside down 270 and
            // "180", reverse landscape 180 and "270", landscape 0 and "90". pendingCount is 0 for
            // the first two states and 1 for the landscape ones.
            activity.rotation = 90;
            orientationIndex = 0;
            activity.pendingCount = 0;
            activity.deviceRotation = "0";
            activity.filterAdapter.notifyDataSetChanged();
            activity.setControlsRotation(0);
        } else if (orientation > 145 && orientation < 215) {
            // upside down
            if(currentState == upsideDownState) {
                return;
            }
            currentState = upsideDownState;
            activity.rotation = 270;
            orientationIndex = 1;
            activity.pendingCount = 0;
            activity.deviceRotation = "180";
            activity.filterAdapter.notifyDataSetChanged();
            activity.setControlsRotation(180);
        } else if (orientation > 55 && orientation < 125) {
            // reverse landscape
            if(currentState == reverseLandscapeState) {
                return;
            }
            // For example, 100° lands in this band, while 50° or 130° fall in a gap and change
            // nothing.
            currentState = reverseLandscapeState;
            activity.rotation = 180;
            orientationIndex = 2;
            activity.pendingCount = 1;
            activity.deviceRotation = "270";
            activity.filterAdapter.notifyDataSetChanged();
            activity.setControlsRotation(270);
        } else if (orientation > 235 && orientation < 305) {
            // landscape
            if(currentState == landscapeState) {
                return;
            }
            currentState = landscapeState;
            activity.rotation = 0;
            orientationIndex = 3;
            activity.pendingCount = 1;
            activity.deviceRotation = "90";
            activity.filterAdapter.notifyDataSetChanged();
            activity.setControlsRotation(90);
        }
    }
}
