/*
 * Shows a seconds countdown in a TextView. start posts one CountdownTick at once and one more per
 * second, all on one handler. Each tick reads the shared remaining count and decrements it until
 * the last tick hides the label and calls the finish listener. The tick reads player, label,
 * fadeAnimation, remaining and listener directly, so those fields stay package-visible.
 */
package app.effects;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.welbevex.magicselfiecamera.R;

public class CountdownView {

    MediaPlayer player;
    TextView label;
    private int seconds;
    Animation fadeAnimation;
    int remaining;
    OnCountdownFinishListener listener;

    private Handler handler     = new Handler();
    private final Runnable tickTask = new CountdownTick(this);

    public CountdownView(TextView label, int seconds, Context context) {
        player = MediaPlayer.create(context, R.raw.timing);
        this.label = label;
        this.seconds = seconds;
        fadeAnimation = new AlphaAnimation(1, 0);
        // One second, the same as the spacing between ticks, so each number fades out just as the
        // next one is shown.
        fadeAnimation.setDuration(1000);
    }

    public void start() {
        // Drops ticks left over from an earlier start, so two runs cannot both decrement
        // remaining.
        handler.removeCallbacks(tickTask);
        label.setText(seconds+"");
        label.setVisibility(View.VISIBLE);
        remaining = seconds;
        handler.post(tickTask);
        // For 3 seconds the ticks run at 0, 1, 2 and 3 s, showing 3, 2 and 1 and finishing at 3 s.
        // With 0 seconds, only the immediate tick runs, and it finishes at once.
        for (int i=1; i<=seconds; i++)
            handler.postDelayed(tickTask, (i*1000));
    }

    /**
     * Drops pending ticks, which would play the sound, and frees the player. The owner calls this
     * when it is destroyed.
     */
    public void release() {
        handler.removeCallbacks(tickTask);
        player.release();
    }

    public void setSeconds(int seconds) {
        this.seconds    = seconds;
    }

    public void setAnimation(Animation anim) {
        fadeAnimation = anim;
        // A zero duration is replaced with the one-second tick spacing.
        if (fadeAnimation.getDuration()==0)
            fadeAnimation.setDuration(1000);
    }

    public void setOnFinishListener(OnCountdownFinishListener listener) {
        this.listener = listener;
    }

    public interface OnCountdownFinishListener {
        public void onFinish(CountdownView countdownView);
    }
}
