/*
 * Wraps a Dialog whose transparent window holds a FrameLayout root with one inflated content view.
 * The setters only store the anchor, offsets, position and animations; show() turns them into a
 * top margin on content and then shows the dialog. setContentLayout must run before
 * setBackgroundColor or show, because both use content. Dismissal goes through FadingDialog, which
 * plays the hide animation on content and dismisses the dialog after that animation's duration.
 */
package com.popup.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * A pop-up dialog holding one content layout, placed below (position 1) or over its anchor view.
 * The dialog exists from the start, so its window can be sized before show().
 */
public class QuickPopup {

    private final Activity activity;
    private final Dialog dialog;
    private final FrameLayout root;
    private View content;
    private View anchor;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * 1 puts the content under the anchor's bottom edge; any other value puts it level with the
     * anchor's top.
     */
    private int position;
    private int offsetX;
    private int offsetY;

    public QuickPopup(Activity activity) {
        this.activity = activity;
        // FadingDialog is an inner class, so at dismiss time it reads this popup's hideAnimation,
        // content and root.
        dialog = new FadingDialog(activity);
        // The platform requires window features to be requested before setContentView, so this
        // line must stay above it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(activity);
        dialog.setContentView(root);
        // A transparent window background leaves only root's dim colour and the content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContentLayout(int layoutRes) {
        // Clearing root first keeps it holding a single content view when the layout is replaced.
        root.removeAllViews();
        // Inflating against root without attaching gives content FrameLayout.LayoutParams, which
        // show() casts to.
        content = activity.getLayoutInflater().inflate(layoutRes, root, false);
        root.addView(content);
    }

    public void setBackgroundColor(int color) {
        content.setBackgroundColor(color);
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Style 1 unfolds the content downwards from scaleFrom[0] of its height; other styles show it
     * at once.
     */
    public void setShowAnimation(int style, int duration, float[] scaleFrom) {
        showAnimation = null;
        if (style == 1) {
            // Only Y is scaled, with the default pivot at the view's top, so the content grows
            // downwards: scaleFrom[0] of 0.2 starts at a fifth of its height.
            showAnimation = new ScaleAnimation(1f, 1f, scaleFrom[0], 1f);
            showAnimation.setDuration(duration);
        }
    }

    /**
     * The fade played when the dialog is dismissed.
     */
    public void setAlphaAnimation(int duration, float from, float to) {
        hideAnimation = new AlphaAnimation(from, to);
        hideAnimation.setDuration(duration);
        // Fill-after holds content at the end alpha until the delayed dismiss, so it does not snap
        // back to full alpha just before the dialog goes.
        hideAnimation.setFillAfter(true);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOutsideTouchable(boolean touchable) {
        dialog.setCanceledOnTouchOutside(touchable);
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Colour of the area around the content.
     */
    public void setDimColor(int color) {
        root.setBackgroundColor(color);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        int[] location = new int[2];
        // With no anchor, location stays at 0, 0, and the content sits at the window's top plus
        // offsetY.
        if (anchor != null) {
            anchor.getLocationOnScreen(location);
            if (position == 1) {
                // An anchor 200 pixels tall at screen y 300 gives a top of 500, before offsetY is
                // added.
                location[1] += anchor.getHeight();
            }
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = Gravity.TOP;
        // offsetX is used as both the left and the right margin, so it narrows the content from
        // both sides rather than shifting it.
        params.setMargins(offsetX, location[1] + offsetY, offsetX, 0);
        content.setLayoutParams(params);
        dialog.show();
        // The animation starts after dialog.show(), once content is attached to a showing window.
        if (showAnimation != null) {
            content.startAnimation(showAnimation);
        }
    }

    /**
     * Plays the hide fade, if one is set, before the dialog goes.
     */
    private class FadingDialog extends Dialog {
        FadingDialog(Activity activity) {
            super(activity);
        }

        @Override
        public void dismiss() {
            // With no hide animation, or with the dialog already hidden, it is dismissed at once
            // and nothing is animated.
            if (hideAnimation == null || !isShowing()) {
                super.dismiss();
                return;
            }
            content.startAnimation(hideAnimation);
            // super::dismiss is bound to Dialog.dismiss and skips this override, so the fade is
            // not started again when the delay ends.
            root.postDelayed(super::dismiss, hideAnimation.getDuration());
        }
    }
}
