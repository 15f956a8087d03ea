/*
 * Animator listener that sets the camera activity's filter title text to GONE once an animation
 * ends, after the adapter's own end handling has run.
 */
package com.welbevex.magicselfiecamera.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class AnimationHideListener extends AnimatorListenerAdapter {
    final CameraActivity activity;

    AnimationHideListener(CameraActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.filterTitleText.setVisibility(View.GONE);
    }
}
