/*
 * Cycles the self-timer through 0, 3, 5 and 10 seconds on each tap and swaps the countdown
 * button's icon to match the new value.
 */
package com.welbevex.magicselfiecamera.activity;

import android.view.View;

import com.welbevex.magicselfiecamera.R;

class CountdownToggleClickListener implements View.OnClickListener {
    final CameraActivity activity;

    CountdownToggleClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 becomes 3, 3 becomes 5, 5 becomes 10, and 10 wraps back to 0. A countdownTime outside
        // these four values matches no branch, so the tap changes nothing.
        if (activity.countdownTime == 0) {
            activity.countdownTime = 3;
            // uiMode 1 and 2 get the white icon set and every other mode gets the grey one. The
            // same split repeats in each branch.
            if (activity.uiMode == 1 || activity.uiMode == 2)
                activity.countdownBtn.setImageResource(R.drawable.countdown_3_white_selector);
            else
                activity.countdownBtn.setImageResource(R.drawable.countdown_3_grey_selector);
        } else if (activity.countdownTime == 3) {
            activity.countdownTime = 5;
            if (activity.uiMode == 1 || activity.uiMode == 2)
                activity.countdownBtn.setImageResource(R.drawable.countdown_5_white_selector);
            else
                activity.countdownBtn.setImageResource(R.drawable.countdown_5_grey_selector);
        } else if (activity.countdownTime == 5) {
            activity.countdownTime = 10;
            if(  activity.uiMode == 1 || activity.uiMode == 2 )
                activity.countdownBtn.setImageResource(R.drawable.countdown_10_white_selector);
            else
                activity.countdownBtn.setImageResource(R.drawable.countdown_10_grey_selector);
        } else if (activity.countdownTime == 10) {
            // Going back to 0 shows the plain countdown icon instead of a numbered one.
            activity.countdownTime = 0;
            if (activity.uiMode == 1 || activity.uiMode == 2)
                activity.countdownBtn.setImageResource(R.drawable.cam_countdown_white_selector);
            else
                activity.countdownBtn.setImageResource(R.drawable.cam_countdown_grey_selector);

        }
    }
}
