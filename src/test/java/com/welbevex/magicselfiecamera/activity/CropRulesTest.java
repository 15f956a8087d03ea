/*
 * Checks the crop rules one at a time on real objects under Robolectric: which handle a touch
 * grabs, how a grabbed handle moves within size limits and image bounds, how a dragged window maps
 * back to image pixels, and how the bitmap loader shrinks a file. The `window` and `move` helpers
 * build a fresh `CropWindow` for each case, so no state is shared between assertions.
 */
package com.welbevex.magicselfiecamera.activity;

import static com.welbevex.magicselfiecamera.activity.CropWindowMoveHandler.CropHandle.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crop rules: handle finding, the move handler's limits, the crop's mapping, the loader's scaling. */
@RunWith(RobolectricTestRunner.class)
public class CropRulesTest {

    private static CropWindow window(float l, float t, float r, float b) {
        // Only the crop rect is set, so handle finding runs without limits or image bounds.
        CropWindow w = new CropWindow();
        w.setCropRect(new RectF(l, t, r, b));
        return w;
    }

    private static CropWindowMoveHandler.CropHandle rect(CropWindow w, float x, float y) {
        // A touch radius of 20 view pixels and the rectangle shape are used for every lookup; a
        // touch that hits no handle maps to null.
        CropWindowMoveHandler h = w.getHandle(x, y, 20, CropImageView.CropShape.RECTANGLE);
        return h == null ? null : h.type;
    }

    @Test
    public void cropWindowFindsTheGrabbedHandle() {
        CropWindow w = window(100, 100, 700, 700);
        // (110, 90) lies within 20 of the corner (100, 100), so the corner wins over the top edge.
        assertEquals(TOP_LEFT, rect(w, 110, 90));
        assertEquals(BOTTOM_RIGHT, rect(w, 700, 700));
        assertEquals(TOP, rect(w, 400, 115));
        assertEquals(RIGHT, rect(w, 690, 400));
        assertEquals(CENTER, rect(w, 400, 400));
        // x = 50 is 50 left of the left edge, beyond the radius of 20, so nothing is grabbed.
        assertNull(rect(w, 50, 400));
        // A rect under 100 gives inside touches to CENTER before the edges.
        assertEquals(CENTER, rect(window(100, 100, 180, 300), 110, 200));
        // The same touch on a rect 200 wide reaches the left edge, because this rect is wide
        // enough for edges to take precedence over CENTER.
        assertEquals(LEFT, rect(window(100, 100, 300, 300), 110, 200));
    }

    /** Moves the handle grabbed at (x, y) to (toX, toY) inside a 600x600 image shown at half size. */
    private static RectF move(float x, float y, float toX, float toY) {
        CropWindow w = window(100, 100, 300, 300);
        CropOptions limits = new CropOptions();
        // Limits are in image pixels; with the image scaled by 2 they become 100 to 400 view
        // pixels.
        limits.minCropResultWidth = limits.minCropResultHeight = 200;
        limits.maxCropResultWidth = limits.maxCropResultHeight = 800;
        w.restoreState(limits);
        w.setImageBounds(600, 600, 2, 2);
        // The handle moves a copy, so the returned rect shows one move from the starting 100..300
        // rect.
        RectF r = w.getCropRectCopy();
        w.getHandle(x, y, 20, CropImageView.CropShape.RECTANGLE).move(r, toX, toY, new RectF(0, 0, 600, 600));
        return r;
    }

    @Test
    public void moveHandlerKeepsTheLimitsAndTheImage() {
        // Size between 200/2 and 800/2 view pixels.
        assertEquals(new RectF(100, 100, 200, 200), move(300, 300, 120, 120));
        // Dragged to 590 would give 490 wide; the maximum of 400 stops it at 500.
        assertEquals(new RectF(100, 100, 500, 500), move(300, 300, 590, 590));
        // The grab point's offset from the edge is kept: left grabbed 5 inside, moved by 30.
        assertEquals(new RectF(130, 100, 300, 300), move(105, 200, 135, 200));
        // Never out of the image: a corner stops at its edge, the whole rect is pushed back in.
        assertEquals(new RectF(0, 0, 300, 300), move(100, 100, -60, -60));
        // (200, 200) grabs CENTER; moving by (500, -150) gives (600, -50, 800, 150), which is
        // shifted back to (400, 0, 600, 200) with its size kept.
        assertEquals(new RectF(400, 0, 600, 200), move(200, 200, 700, 50));
    }

    @Test
    public void croppedImageIsTheRectInImagePixels() {
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // The left half of the image is red and the right half blue, so the colors show where the
        // crop's left edge fell.
        for (int x = 200; x < 400; x++)
            for (int y = 0; y < 200; y++)
                b.setPixel(x, y, Color.BLUE);
        CropImageView v = new CropImageView(RuntimeEnvironment.getApplication(), null);
        v.setImageBitmap(b);
        // Shown at half size: 200x100 at (0, 50). The top-left corner is dragged by (50, 25).
        v.layout(0, 0, 200, 200);
        touch(v, MotionEvent.ACTION_DOWN, 0, 50);
        touch(v, MotionEvent.ACTION_MOVE, 50, 75);
        touch(v, MotionEvent.ACTION_UP, 50, 75);
        // The drag of (50, 25) view pixels is (100, 50) image pixels at scale 2, leaving (100,
        // 50)..(400, 200): 300x150. Cropped x = 99 is image x = 199 (red), and x = 100 is image x
        // = 200 (blue).
        Bitmap cropped = v.getCroppedImage();
        assertEquals(300, cropped.getWidth());
        assertEquals(150, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(99, 0));
        assertEquals(Color.BLUE, cropped.getPixel(100, 149));
    }

    private static void touch(CropImageView v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, and meta state is 0; only the action and
        // position differ between calls.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void bitmapLoaderShrinksToTheLongerTargetSideOnly() throws Exception {
        Uri big = Uri.fromFile(EditorFlowTest.photo(640, 480, ExifInterface.ORIENTATION_NORMAL));
        Bitmap shrunk = BitmapLoader.loadScaledBitmap(RuntimeEnvironment.getApplication(), big, 300, 100);
        // 640x480 with targets 300 and 100: the longer target side 300 scales 640 to 300, so 480
        // becomes 225.
        assertEquals(300, shrunk.getWidth());
        assertEquals(225, shrunk.getHeight());
        Uri small = Uri.fromFile(EditorFlowTest.photo(200, 100, ExifInterface.ORIENTATION_ROTATE_180));
        Bitmap kept = BitmapLoader.loadScaledBitmap(RuntimeEnvironment.getApplication(), small, 100, 300);
        // 200x100 is already under the longer target side of 300, so it stays unscaled, and a 180°
        // turn keeps both sides.
        assertEquals(200, kept.getWidth());
        assertEquals(100, kept.getHeight());
    }
}
