/*
 * Draws one frame of a pulsing glow: it applies the owner's current shadow radius and color to the
 * view, steps the radius by one toward the current limit, reverses direction at either end, and
 * reposts itself after delayMs.
 */
package app.effects;

import android.widget.Button;
import android.widget.TextView;

class GlowRunnable implements Runnable {

    final GlowyTextAnimator owner;

    GlowRunnable(GlowyTextAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.view instanceof TextView)
            ((TextView) owner.view).setShadowLayer(owner.radius, owner.shadowDx, owner.shadowDy, owner.shadowColor);
        else if(owner.view instanceof Button)
            ((Button) owner.view).setShadowLayer(owner.radius, owner.shadowDx, owner.shadowDy, owner.shadowColor);

        // With min 2, max 4 and a start of 2, the frames show radius 2, 3, 4, 4, 3, 2, 2, 3 and so
        // on. Each limit is drawn twice, because the frame that reaches it only flips direction.
        if(owner.increasing) {
            if(owner.radius<owner.maxRadius)
                owner.radius++;
            else
                owner.increasing = false;
        }
        else {
            if(owner.radius>owner.minRadius)
                owner.radius--;
            else
                owner.increasing = true;
        }
        // Reposts on every run, so the loop continues until stop removes the pending callback.
        owner.handler.postDelayed(this, owner.delayMs);
    }
}
