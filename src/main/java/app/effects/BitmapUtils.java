/*
 * Bitmap helpers built on the platform graphics classes, keeping no state, so they may be called
 * in any order. process runs createThumbnail and then paints the result with rounded corners,
 * rotate turns the bitmap through a Matrix, and resize and resizeCompat stretch it to a set size
 * in a mutable ARGB_8888 bitmap. Only THUMBNAIL_SIZE is shared, by the two thumbnail methods.
 */
package app.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ThumbnailUtils;

/**
 * Bitmap steps shared by the filter lists and the capture pipeline.
 */
public class BitmapUtils {

    /**
     * Side in pixels of both the thumbnail and the rounded icon; process draws on a canvas of
     * exactly this size, so the two must stay equal.
     */
    static final int THUMBNAIL_SIZE = 150;

    /**
     * A square thumbnail cut from the centre of the bitmap.
     */
    public static Bitmap createThumbnail(Bitmap bitmap) {
        // extractThumbnail scales the bitmap until it covers the square and then crops the centre:
        // a 600x400 photo becomes 225x150, and 75 pixels of width are trimmed, split between the
        // two sides.
        return ThumbnailUtils.extractThumbnail(bitmap, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
    }

    /**
     * The camera screen's filter icon: a thumbnail with rounded corners.
     */
    public static Bitmap process(Bitmap bitmap) {
        Bitmap thumbnail = createThumbnail(bitmap);
        Bitmap output = Bitmap.createBitmap(THUMBNAIL_SIZE, THUMBNAIL_SIZE, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 150 square thumbnail fills the 150 square output exactly, so the shader maps pixel
        // to pixel, and CLAMP only matters at the very edge.
        paint.setShader(new BitmapShader(thumbnail, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is 16 pixels on both axes; only pixels inside the rounded rectangle are
        // painted, so the four corners of output stay transparent.
        new Canvas(output).drawRoundRect(new RectF(0, 0, THUMBNAIL_SIZE, THUMBNAIL_SIZE), 16, 16, paint);
        return output;
    }

    /**
     * Turns the bitmap clockwise by degrees (negative turns back).
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap sizes the result to the turned bounds, so 90 degrees turns a 400x300 bitmap
        // into 300x400; the final true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Stretches the bitmap to exactly width x height into a new, mutable bitmap: the capture path
     * crops it by screen rows and draws the overlay onto it.
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rectangle takes the whole bitmap and the aspect ratio is not kept: 400x300
        // into 300x300 squeezes the width by 0.75.
        new Canvas(output).drawBitmap(bitmap, null, new RectF(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return output;
    }

    /**
     * resize for API 17 and older, through a scaled copy.
     */
    public static Bitmap resizeCompat(Bitmap bitmap, int width, int height) {
        // The scaled bitmap is copied with mutable true, so the caller can draw on the result as
        // it can with resize.
        return Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
    }
}
