/*
 * Holds the crop rectangle in window units together with its size limits, and turns a touch point
 * into the handle it grabs. setImageBounds supplies the maximum area and the scale between result
 * pixels and window units. restoreState supplies the window and result minimums and maximums from
 * CropOptions. The getMin and getMax methods combine both into limits in window units. getHandle
 * picks the oval or rectangle hit test and wraps the handle in a CropWindowMoveHandler with this
 * window and the touch point, or returns null when a rectangle touch hits nothing.
 */
package com.welbevex.magicselfiecamera.activity;

import android.graphics.RectF;

final class CropWindow {
    /**
     * Live crop bounds; setCropRect copies values into this object rather than keeping the
     * caller's rect.
     */
    private final RectF cropRect = new RectF();
    /**
     * Reused by every getCropRectCopy call, so callers share one object and each call overwrites
     * what an earlier caller holds.
     */
    private final RectF cropRectCopy = new RectF();
    /**
     * Result pixels per window unit; both scales stay 1 until setImageBounds runs, so result
     * limits are then used unscaled.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float minX;
    private float minY;
    /**
     * maxX and maxY stay 0 until setImageBounds, so getMaxCropWidth and getMaxCropHeight return at
     * most 0 before then.
     */
    private float maxX;
    private float maxY;
    private float minResultWidth;
    private float minResultHeight;
    private float maxResultWidth;
    private float maxResultHeight;

    private static boolean isNear(float touchX, float touchY, float targetX, float targetY, float tolerance) {
        // Square test on both axes: with tolerance 20, (110, 95) is near (100, 100) but (125, 100)
        // is not.
        return Math.abs(touchX - targetX) <= tolerance && Math.abs(touchY - targetY) <= tolerance;
    }

    // Splits the crop rect into sixths: the outer sixths pick edges and corners, the rest is the center.
    private CropWindowMoveHandler.CropHandle findOvalHandle(float x, float y) {
        // Example: a rect at left 0, top 0, 600 by 600 gives sixths of 100, so (50, 300) is LEFT
        // and (300, 300) is CENTER. Points outside the rect still fall into an outer band, so this
        // never returns null.
        float tblrWidth = cropRect.width() / 6f;
        float l = cropRect.left;
        float tblrHeight = cropRect.height() / 6f;
        float t = cropRect.top;
        float tt = t + tblrHeight;
        float b = t + (5f * tblrHeight);
        if (x < l + tblrWidth) {
            if (y < tt) {
                return CropWindowMoveHandler.CropHandle.TOP_LEFT;
            } else if (y < b) {
                return CropWindowMoveHandler.CropHandle.LEFT;
            } else {
                return CropWindowMoveHandler.CropHandle.BOTTOM_LEFT;
            }
        } else if (x < (5f * tblrWidth) + l) {
            if (y < tt) {
                return CropWindowMoveHandler.CropHandle.TOP;
            } else if (y < b) {
                return CropWindowMoveHandler.CropHandle.CENTER;
            } else {
                return CropWindowMoveHandler.CropHandle.BOTTOM;
            }
        } else if (y < tt) {
            return CropWindowMoveHandler.CropHandle.TOP_RIGHT;
        } else if (y < b) {
            return CropWindowMoveHandler.CropHandle.RIGHT;
        } else {
            return CropWindowMoveHandler.CropHandle.BOTTOM_RIGHT;
        }
    }

    private CropWindowMoveHandler.CropHandle findRectHandle(float x,float y, float targetRadius) {
        CropWindowMoveHandler.CropHandle result;
        // Corners are tested first, so a touch near a corner wins over the two edges that meet
        // there.
        if (isNear(x, y, cropRect.left, cropRect.top, targetRadius)) {
            result = CropWindowMoveHandler.CropHandle.TOP_LEFT;
        } else if (isNear(x, y, cropRect.right, cropRect.top, targetRadius)) {
            result = CropWindowMoveHandler.CropHandle.TOP_RIGHT;
        } else if (isNear(x, y, cropRect.left, cropRect.bottom, targetRadius)) {
            result = CropWindowMoveHandler.CropHandle.BOTTOM_LEFT;
        } else if (isNear(x, y, cropRect.right, cropRect.bottom, targetRadius)) {
            result = CropWindowMoveHandler.CropHandle.BOTTOM_RIGHT;
        } else if (isInside(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && isBelowMinSize()) {
            result = CropWindowMoveHandler.CropHandle.CENTER;
        } else if (isOnHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.top, targetRadius)) {
            result = CropWindowMoveHandler.CropHandle.TOP;
        } else if (isOnHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.bottom, targetRadius)) {
            result = CropWindowMoveHandler.CropHandle.BOTTOM;
        } else if (isOnVerticalEdge(x, y, cropRect.left, cropRect.top, cropRect.bottom, targetRadius)) {
            result = CropWindowMoveHandler.CropHandle.LEFT;
        } else if (isOnVerticalEdge(x, y, cropRect.right, cropRect.top, cropRect.bottom, targetRadius)) {
            result = CropWindowMoveHandler.CropHandle.RIGHT;
        } else if (isInside(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && !isBelowMinSize()) {
            result = CropWindowMoveHandler.CropHandle.CENTER;
        } else {
            // A touch outside the rect and beyond every edge band grabs nothing.
            result = null;
        }
        return result;
    }

    private static boolean isInside(float x, float y, float left, float top, float right, float bottom) {
        // Strict comparisons: a point exactly on the border is not inside.
        return x > left && x < right && y > top && y < bottom;
    }

    private static boolean isOnHorizontalEdge(float x, float y, float left, float right, float edgeY, float targetRadius) {
        return x > left && x < right && Math.abs(y - edgeY) <= targetRadius;
    }

    private static boolean isOnVerticalEdge(float x, float y, float edgeX, float top, float bottom, float targetRadius) {
        return Math.abs(x - edgeX) <= targetRadius && y > top && y < bottom;
    }

    public boolean isAboveMinSize() {
        // Uses a fixed 100-unit threshold that is independent of minX and minY; a 100 by 100 rect
        // counts as above.
        return !(cropRect.width() < 100f) && !(cropRect.height() < 100f);
    }

    private boolean isBelowMinSize() {
        return !isAboveMinSize();
    }

    public void setImageBounds(float maxWidth, float maxHeight, float scaleX, float scaleY) {
        maxX = maxWidth;
        maxY = maxHeight;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * The larger of the window minimum and the scaled result minimum: minX 40, minResultWidth 300,
     * scaleX 2 gives max(40, 150) = 150.
     */
    public float getMinCropWidth() {
        return Math.max(minX, minResultWidth / scaleX);
    }

    /**
     * Same rule as getMinCropWidth, on the vertical values.
     */
    public float getMinCropHeight() {
        return Math.max(minY, minResultHeight / scaleY);
    }

    /**
     * The smaller of the bound and the scaled result maximum: maxX 800, maxResultWidth 1000,
     * scaleX 2 gives min(800, 500) = 500.
     */
    public float getMaxCropWidth() {
        return Math.min(maxX, maxResultWidth / scaleX);
    }

    public float getMaxCropHeight() {
        return Math.min(maxY, maxResultHeight / scaleY);
    }

    public CropWindowMoveHandler getHandle(float x, float y, float targetRadius, CropImageView.CropShape cropShape) {
        CropWindowMoveHandler.CropHandle result;

        if (cropShape == CropImageView.CropShape.OVAL) {
            result = findOvalHandle(x, y);
        } else {
            result = findRectHandle(x, y, targetRadius);
        }

        // Only the rectangle test can yield null; the handler gets the initial touch point along
        // with the handle.
        return  (result != null ? new CropWindowMoveHandler(result, this,  x,  y) : null);
    }

    public void restoreState(CropOptions state) {
        // Only the limits are replaced; the crop rect, bounds and scales are left as they are.
        minX = state.minCropWindowWidth;
        minY = state.minCropWindowHeight;
        minResultWidth = state.minCropResultWidth;
        minResultHeight = state.minCropResultHeight;
        maxResultWidth = state.maxCropResultWidth;
        maxResultHeight = state.maxCropResultHeight;
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
    }

    public RectF getCropRectCopy() {
        cropRectCopy.set(cropRect);
        return cropRectCopy;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
