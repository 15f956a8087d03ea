/*
 * Checks StickerView's drag handling with synthetic touches on a laid-out 200x200 view. Each case
 * sends a down on the sticker, then one move, then reads where the sticker's bounds ended up. The
 * cases cover free drags, drags clamped inside the view when constrained, a locked view that
 * refuses the touch, and an empty view that lets it pass.
 */
package com.welbevex.magicselfiecamera.stickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /** Adds a 50x50 sticker to a 200x200 view (it lands at 75,75), drags it by (dx, dy), returns its left. */
    private static float drag(boolean locked, boolean constrained, float dx, float dy) {
        StickerView v = new StickerView(RuntimeEnvironment.getApplication(), null);
        v.layout(0, 0, 200, 200);
        v.setConstrained(constrained);
        DrawableSticker s = new DrawableSticker(new BitmapDrawable(v.getResources(),
                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
        v.addSticker(s);
        v.setLocked(locked);
        long now = SystemClock.uptimeMillis();
        // The down at 100,100 hits the sticker, which spans 75 to 125, so only the lock decides
        // whether the view takes it.
        boolean taken = v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(!locked, taken);
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        return s.bounds.left;
    }

    @Test
    public void dragsWhileUnlockedAndStaysInsideWhenConstrained() {
        // Left starts at 75: +30 gives 105 and +200 gives 275 when free; constrained, +200 stops
        // at 150 (200 minus 50) and -200 at 0; locked, it stays at 75.
        assertEquals(105f, drag(false, false, 30, 0), 0);
        assertEquals(275f, drag(false, false, 200, 0), 0);
        assertEquals(150f, drag(false, true, 200, 0), 0);
        assertEquals(0f, drag(false, true, -200, 0), 0);
        assertEquals(75f, drag(true, false, 30, 0), 0);
        // A touch beside every sticker is left to the views beneath.
        StickerView empty = new StickerView(RuntimeEnvironment.getApplication(), null);
        long now = SystemClock.uptimeMillis();
        assertFalse(empty.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
