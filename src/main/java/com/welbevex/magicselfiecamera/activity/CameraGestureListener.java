package com.welbevex.magicselfiecamera.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns touch gestures on the camera screen into activity actions. A single tap stores its
 * coordinates, hides the filter panel and shows the focus indicator. A mostly horizontal fling
 * longer than 100 px and faster than 100 px per second hides the panel and steps to the previous
 * or next filter. Every other gesture is ignored.
 */
class CameraGestureListener implements GestureDetector.OnGestureListener {
    final CameraActivity activity;

    CameraGestureListener(CameraActivity activity) {
        this.activity = activity;
    }

    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture at touch-down so that the detector goes on to report
        // taps and flings.
        return true;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        // The tap position is written to the activity before either activity call runs.
        this.activity.touchX = e.getX();
        this.activity.touchY = e.getY();
        this.activity.hideFilterPanel();
        this.activity.showFocusIndex();
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // Horizontal movement must be larger than vertical movement; for example, diffX -150,
            // diffY 40 and velocityX -800 pass and select the next filter.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                    // A rightward swipe (positive diffX) goes to the previous filter, and a
                    // leftward swipe goes to the next one.
                    if (diffX > 0.0f) {
                        this.activity.hideFilterPanel();
                        this.activity.selectPreviousFilter();
                    } else {
                        this.activity.hideFilterPanel();
                        this.activity.selectNextFilter();
                    }
                }
            } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                // vertical swipes are ignored
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }
}
