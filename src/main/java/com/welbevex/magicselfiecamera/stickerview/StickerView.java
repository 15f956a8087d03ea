/*
 * Custom FrameLayout that keeps an ordered list of stickers, paints them after its own content,
 * and moves the touched sticker by the finger's movement. addSticker centres a new sticker and
 * makes it current; ACTION_DOWN picks the topmost hit, ACTION_MOVE shifts it by the change since
 * the last event, and onDraw frames it. The locked flag turns off both touch handling and the
 * frame. The constrained flag makes keepInside clamp every placement to the view.
 */
package com.welbevex.magicselfiecamera.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Draws stickers over what lies beneath and lets a finger drag them while unlocked. The sticker
 * last touched gets a frame, which locking hides, so a locked view can be captured clean.
 */
public class StickerView extends FrameLayout {
    /**
     * Drawing order is list order, so the last sticker added is on top and is tried first on
     * touch.
     */
    private final ArrayList<DrawableSticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint();
    /**
     * The sticker that gets the frame and follows the finger. It becomes null after a touch on
     * empty space.
     */
    private DrawableSticker current;
    private boolean locked;
    private boolean constrained;
    /**
     * Position of the previous event, so a move applies only the change since then.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw unless told otherwise.
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // Two density-independent pixels; on a screen with density 3.0 the frame is 6 px wide.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds the sticker in the middle of the view, on top of the others.
     */
    public StickerView addSticker(DrawableSticker sticker) {
        // Centring uses the view's current size. For a 200x100 sticker on a 1080x1920 view, the
        // corner goes to (440, 910). Before layout, when width and height are 0, the corner lands
        // at minus half the sticker's size.
        sticker.bounds.offsetTo((getWidth() - sticker.bounds.width()) / 2, (getHeight() - sticker.bounds.height()) / 2);
        keepInside(sticker);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        return this;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // Redraws so the frame appears or disappears at once.
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setConstrained(boolean constrained) {
        // Takes effect on the next add or move. Stickers already placed are not moved.
        this.constrained = constrained;
    }

    // When constrained, a sticker is pushed back so it does not cross the view's edges.
    private void keepInside(DrawableSticker sticker) {
        if (constrained) {
            // Clamps each corner coordinate to the range 0 to (view size − sticker size). For
            // example, a 200-wide sticker at left 950 in a 1080 view moves to 880. A sticker
            // larger than the view ends at 0, because the max is applied after the min.
            sticker.bounds.offsetTo(Math.max(0, Math.min(sticker.bounds.left, getWidth() - sticker.bounds.width())),
                    Math.max(0, Math.min(sticker.bounds.top, getHeight() - sticker.bounds.height())));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // While locked, stickers ignore touches and the event gets FrameLayout's default
            // handling.
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost sticker under the finger is taken; a touch beside them all passes on.
                current = null;
                // Scanning from the end hits the topmost sticker first, and the loop stops once
                // one is found.
                for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                    if (stickers.get(i).bounds.contains(x, y)) {
                        current = stickers.get(i);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Moves by the change since the previous event, so grabbing a sticker
                    // off-centre does not make it jump to the finger.
                    current.bounds.offset(x - lastX, y - lastY);
                    keepInside(current);
                    invalidate();
                }
                break;
        }
        // Recorded for every action, so the first move after a down is measured from the down
        // point.
        lastX = x;
        lastY = y;
        // Returning true on a hit keeps the rest of the gesture coming here. False on a down that
        // missed lets the gesture go to the views beneath.
        return current != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // The frame is drawn last, over all the stickers, and only while unlocked.
        if (current != null && !locked) {
            canvas.drawRect(current.bounds, framePaint);
        }
    }
}
