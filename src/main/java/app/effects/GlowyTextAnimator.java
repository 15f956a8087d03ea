/*
 * Animates a pulsing text shadow on a TextView or Button. The constructor checks the view, places
 * the start radius inside the min to max range, scales the delay and posts a GlowRunnable, which
 * repaints and reposts itself on the same Handler. That runnable reads and writes radius,
 * increasing and the shadow fields directly. stop removes the pending frame, and setColor changes
 * the color for the next frame.
 */
package app.effects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

@SuppressWarnings("ALL")
public class GlowyTextAnimator {

    private Context context;
    private Activity activity;

    View view;
    // 0 until the constructor sets it to the in-range startRadius
    float   radius      = this.startRadius;
    float   shadowDx    = 0;
    float   shadowDy    = 0;
    int     shadowColor = Color.WHITE;
    float   minRadius;
    float   maxRadius;
    private float   startRadius;
    int delayMs;

    boolean increasing  = true;
    Handler handler;

    private Runnable glowTask;

    public GlowyTextAnimator(Activity activity, Context context, View view, float minRadius, float maxRadius, float startRadius, int shadowColor, int delayMs) {
        this.activity   = activity;
        this.context    = context;
        this.view       = view;
        this.minRadius  = minRadius;
        this.maxRadius  = maxRadius;
        this.startRadius        = startRadius;
        this.shadowColor        = shadowColor;
        this.delayMs            = delayMs;

        // Any other view type gets only a toast; handler and glowTask stay null and no frames run.
        if(!(view instanceof TextView || view instanceof Button)) {
            Toast.makeText(context, view.getClass().getName()+" view does not support Glowy Text Animation.", Toast.LENGTH_SHORT).show();
            return;
        }

        // An out-of-range start becomes a random whole number between min and max. For min 2 and
        // max 6, nextInt(5) gives 0 to 4, and adding 2 gives 2 to 6. Fractional limits are
        // truncated first.
        if(this.startRadius<this.minRadius || this.startRadius>this.maxRadius)
            this.startRadius = new Random().nextInt((int) this.maxRadius-(int) this.minRadius+1) + (int) this.minRadius;
        this.radius = this.startRadius;
        // The given delay is scaled by 25, so an argument of 2 becomes 50 ms between frames.
        this.delayMs*=25;
        startGlow();
    }

    private void startGlow() {
        handler = new Handler();
        glowTask = new GlowRunnable(this);
        handler.postDelayed(glowTask, delayMs);
    }

    public void stop() {
        // An unsupported view never started a handler, so there is nothing to stop.
        if (handler != null)
            handler.removeCallbacks(glowTask);
    }

    public void setColor(int color) {
        // The color is set on the UI thread, and GlowRunnable reads shadowColor on each frame, so
        // the change shows at the next frame.
        activity.runOnUiThread(new SetColorRunnable(this, color));
    }
}
