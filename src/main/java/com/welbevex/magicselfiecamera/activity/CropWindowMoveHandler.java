/*
 * Built once per touch for the grabbed handle. It copies the crop limits from CropWindow and
 * records the offset between the finger and the grabbed corner, edge or centre. Each move adds
 * that offset, then drags the matching edges or, for the centre, shifts the whole rectangle. Case
 * numbers come from CropHandleSwitchMap.HANDLE_INDEX, indexed by the handle's ordinal.
 */
package com.welbevex.magicselfiecamera.activity;

import android.graphics.RectF;

/**
 * Moves the edges of the crop rectangle that a touch grabbed, within CropWindow's size limits and
 * the image on screen.
 */
final class CropWindowMoveHandler {

    enum CropHandle {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
    }

    final CropHandle type;
    private final float minWidth;
    private final float minHeight;
    private final float maxWidth;
    private final float maxHeight;
    // From the touch to the grabbed edge or centre, so the rectangle does not jump to the finger.
    private final float offsetX;
    private final float offsetY;

    CropWindowMoveHandler(CropHandle type, CropWindow cropWindow, float touchX, float touchY) {
        this.type = type;
        // The limits are copied when the handle is grabbed, so they stay fixed for the whole drag.
        minWidth = cropWindow.getMinCropWidth();
        minHeight = cropWindow.getMinCropHeight();
        maxWidth = cropWindow.getMaxCropWidth();
        maxHeight = cropWindow.getMaxCropHeight();
        RectF rect = cropWindow.getCropRectCopy();
        float x = touchX;
        float y = touchY;
        // An edge case sets only one coordinate and leaves the other at the touch point, so that
        // axis's offset is 0.
        switch (CropHandleSwitchMap.HANDLE_INDEX[type.ordinal()]) {
            case 1: x = rect.left; y = rect.top; break;
            case 2: x = rect.right; y = rect.top; break;
            case 3: x = rect.left; y = rect.bottom; break;
            case 4: x = rect.right; y = rect.bottom; break;
            case 5: x = rect.left; break;
            case 6: y = rect.top; break;
            case 7: x = rect.right; break;
            case 8: y = rect.bottom; break;
            case 9: x = rect.centerX(); y = rect.centerY(); break;
        }
        // A touch at (105, 210) on a corner at (100, 200) gives an offset of (-5, -10), which
        // keeps the corner under the same point of the finger.
        offsetX = x - touchX;
        offsetY = y - touchY;
    }

    /**
     * Moves rect for a touch at (x, y); bounds is the image on screen, which the rect never leaves.
     */
    void move(RectF rect, float x, float y, RectF bounds) {
        // Adding the offsets turns the finger position into where the grabbed edge or centre
        // should go.
        x += offsetX;
        y += offsetY;
        switch (CropHandleSwitchMap.HANDLE_INDEX[type.ordinal()]) {
            case 1: moveLeft(rect, x, bounds); moveTop(rect, y, bounds); break;
            case 2: moveRight(rect, x, bounds); moveTop(rect, y, bounds); break;
            case 3: moveLeft(rect, x, bounds); moveBottom(rect, y, bounds); break;
            case 4: moveRight(rect, x, bounds); moveBottom(rect, y, bounds); break;
            case 5: moveLeft(rect, x, bounds); break;
            case 6: moveTop(rect, y, bounds); break;
            case 7: moveRight(rect, x, bounds); break;
            case 8: moveBottom(rect, y, bounds); break;
            case 9:
                // The whole rect follows the touch, then is pushed back inside the image.
                rect.offset(x - rect.centerX(), y - rect.centerY());
                // Each pair adds whatever push brings the rectangle back inside bounds: a
                // rectangle whose left lies 30 pixels past bounds.left moves 30 to the right.
                rect.offset(Math.max(0, bounds.left - rect.left) + Math.min(0, bounds.right - rect.right),
                        Math.max(0, bounds.top - rect.top) + Math.min(0, bounds.bottom - rect.bottom));
                break;
        }
    }

    // Each edge keeps the width or height between the limits, then stays inside the bounds.
    private void moveLeft(RectF rect, float left, RectF bounds) {
        // Left is kept between right - maxWidth and right - minWidth: with right at 500 and a
        // minimum of 42, a drag to 480 stops at 458. The image edge is applied last, so it takes
        // precedence.
        left = Math.max(Math.min(left, rect.right - minWidth), rect.right - maxWidth);
        rect.left = Math.max(left, bounds.left);
    }

    private void moveRight(RectF rect, float right, RectF bounds) {
        // Mirrors moveLeft: with left at 100 and a minimum of 42, right cannot go below 142.
        right = Math.min(Math.max(right, rect.left + minWidth), rect.left + maxWidth);
        rect.right = Math.min(right, bounds.right);
    }

    private void moveTop(RectF rect, float top, RectF bounds) {
        // Same rule as moveLeft, with heights measured up from rect.bottom.
        top = Math.max(Math.min(top, rect.bottom - minHeight), rect.bottom - maxHeight);
        rect.top = Math.max(top, bounds.top);
    }

    private void moveBottom(RectF rect, float bottom, RectF bounds) {
        // Same rule as moveRight, with heights measured down from rect.top.
        bottom = Math.min(Math.max(bottom, rect.top + minHeight), rect.top + maxHeight);
        rect.bottom = Math.min(bottom, bounds.bottom);
    }
}
