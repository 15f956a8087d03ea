/*
 * Capture button handler. Each click resets CameraActivity's sInstanceCount, then either calls
 * focusThenCapture directly or arms countdownView with a shrink-and-fade animation and the chosen
 * seconds before starting it. What happens when the countdown ends is left to countdownView.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Capture button: shoots at once when the timer is zero, otherwise runs the countdown first.
 */
class TakePictureClickListener implements View.OnClickListener{
    
    /**
     * The camera screen whose fields are read and written on every click.
     */
    final CameraActivity activity;

    TakePictureClickListener(CameraActivity act) {
    
        this.activity = act;
    
    }
    
    @Override
    public void onClick(View view) {
    
        // The counter is reset before each capture attempt, whether immediate or delayed.
        activity.sInstanceCount = 0;
    
        // Zero means no timer. Any other value is the countdown length in seconds.
        if(activity.countdownTime == 0) {
        
                activity.focusThenCapture();
        
        } else {
        
            // Shrinks from full size to zero about the view's centre (pivot 0.5 of its own width
            // and height).
            ScaleAnimation scaleAnimy = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        
            // Fades from fully opaque to transparent, alongside the shrink.
            AlphaAnimation alphaAnimy = new AlphaAnimation(1, 0);
        
            // false lets the scale and fade each keep their own interpolator.
            AnimationSet animationSet = new AnimationSet(false);
        
            animationSet.addAnimation(scaleAnimy);
        
            animationSet.addAnimation(alphaAnimy);
        
            // setAnimation only attaches the set to the view. countdownView.start, called below,
            // decides when it actually plays.
            activity.countdownView.setAnimation(animationSet);
        
            // The countdown starts at countdownTime; for example, 3 gives three animated ticks
            // before capture.
            activity.countdownView.setSeconds(activity.countdownTime);
        
            activity.countdownView.start();
        
        }
    
    }
    
}
