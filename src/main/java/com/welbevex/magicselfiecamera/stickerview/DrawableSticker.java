/*
 * Pairs a Drawable with a float rectangle. StickerView moves the rectangle, and draw copies it
 * into the drawable's integer bounds just before painting.
 */
package com.welbevex.magicselfiecamera.stickerview;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed on a StickerView at its own size.
 */
public class DrawableSticker {
    final Drawable drawable;
    // Where the sticker sits, in StickerView pixels.
    final RectF bounds = new RectF();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The starting size is the drawable's intrinsic size, placed at the origin until
        // StickerView positions it.
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    void draw(Canvas canvas) {
        // The casts truncate, so a left edge of 10.7 is drawn at 10.
        drawable.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        drawable.draw(canvas);
    }
}
