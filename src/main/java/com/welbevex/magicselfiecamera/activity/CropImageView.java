/*
 * Custom view that draws a bitmap scaled to fit, with a white outline over it for the crop
 * rectangle, which a CropWindow holds in view pixels. fitImage runs for each new bitmap or size
 * and resets the crop to the whole image. A touch down asks CropWindow for a
 * CropWindowMoveHandler; each move reshapes a copy of the rectangle through that handler and
 * stores the copy back. getCroppedImage turns the rectangle into bitmap pixels using the scale
 * that fitImage gave CropWindow.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view with a crop rectangle over it that touches move and
 * resize; getCroppedImage cuts that rectangle out of the bitmap.
 */
public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE, OVAL
    }

    private final CropWindow cropWindow = new CropWindow();
    // Where the bitmap is drawn, in view pixels.
    private final RectF imageRect = new RectF();
    private final Paint borderPaint = new Paint();
    private final float touchRadius;
    private Bitmap bitmap;
    /**
     * Non-null only between a touch down that returned a handler and the following up or cancel.
     */
    private CropWindowMoveHandler moveHandler;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The grab radius is 24 dp, for example 72 pixels at density 3.
        touchRadius = 24 * getResources().getDisplayMetrics().density;
        // The default limits from CropOptions are set before any image arrives.
        cropWindow.restoreState(new CropOptions());
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // fitImage does nothing while the view is still unmeasured, and onSizeChanged fits the
        // image once it is.
        fitImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    // Centres the bitmap at the largest scale that fits and starts the crop on the whole image.
    private void fitImage() {
        // Both guards return before any division, so the fit waits for whichever of setImageBitmap
        // or onSizeChanged comes last.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A 2000x1000 bitmap in a 1000x1000 view gets scale min(0.5, 1.0) = 0.5 and is drawn
        // 1000x500, starting 250 pixels down.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        // 1 / scale converts view pixels back to bitmap pixels, which is 2 in the example above.
        cropWindow.setImageBounds(w, h, 1 / scale, 1 / scale);
        // Any earlier crop is discarded, and the crop starts on the whole drawn image.
        cropWindow.setCropRect(imageRect);
    }

    /**
     * The bitmap inside the crop rectangle, in image pixels; null when there is no image.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        RectF rect = cropWindow.getCropRectCopy();
        // Distance from imageRect's corner times the scale gives bitmap pixels. Left and top are
        // capped one below the size, so at least one pixel column and row remain.
        int left = clamp((rect.left - imageRect.left) * cropWindow.getScaleX(), bitmap.getWidth() - 1);
        int top = clamp((rect.top - imageRect.top) * cropWindow.getScaleY(), bitmap.getHeight() - 1);
        int right = clamp((rect.right - imageRect.left) * cropWindow.getScaleX(), bitmap.getWidth());
        int bottom = clamp((rect.bottom - imageRect.top) * cropWindow.getScaleY(), bitmap.getHeight());
        // Example: with imageRect (0, 250, 1000, 750), scale 2 and crop (100, 300, 600, 700), the
        // cut runs from (200, 100) to (1200, 900), giving 1000x800. Math.max(1, ...) keeps both
        // sides at least 1 pixel, which createBitmap requires.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    private static int clamp(float value, int max) {
        // Rounds to the nearest pixel, then limits the result to 0 through max.
        return Math.max(0, Math.min(Math.round(value), max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for every down keeps the rest of the gesture coming to this view;
                // a null handler makes the following moves do nothing.
                moveHandler = cropWindow.getHandle(event.getX(), event.getY(), touchRadius, CropShape.RECTANGLE);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moveHandler != null) {
                    RectF rect = cropWindow.getCropRectCopy();
                    // The handler reshapes the copy within imageRect, and setCropRect then stores
                    // that copy back in CropWindow.
                    moveHandler.move(rect, event.getX(), event.getY(), imageRect);
                    cropWindow.setCropRect(rect);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveHandler = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // A null source rectangle draws the whole bitmap stretched into imageRect, at the
            // scale that fitImage chose.
            canvas.drawBitmap(bitmap, null, imageRect, null);
            canvas.drawRect(cropWindow.getCropRectCopy(), borderPaint);
        }
    }
}
