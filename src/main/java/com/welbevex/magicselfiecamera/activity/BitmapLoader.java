/*
 * Loads an image from a content URI as a bitmap whose longer side is at most the longer of two
 * target sizes, rotated to match its EXIF orientation. The bounds pass, the full decode, the
 * matrix scale and the rotation all feed one Bitmap.createBitmap call. Out-of-memory and
 * null-pointer failures are logged and turned into a null return, so callers must handle null.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;

public class BitmapLoader {
    // Subsampling is not used; the bitmap is scaled with a matrix instead
    private static int computeSampleSize(int width, int height, int targetWidth) {
        return 1;
    }

    public static Bitmap loadScaledBitmap(Context context, Uri uri, float targetW, float targetH) throws IOException {
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            // The first pass reads only the dimensions, into boundsOptions.outWidth and outHeight.
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, boundsOptions);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The larger target wins, so 1080 by 1920 gives a targetSize of 1920, and this single
            // value limits both sides.
            int targetSize = (int) (targetW > targetH ? targetW : targetH);
            options.inSampleSize = computeSampleSize(boundsOptions.outWidth, boundsOptions.outHeight, targetSize);
            // If the data cannot be decoded this returns null, and the getWidth call below throws
            // a NullPointerException that ends in a null return.
            Bitmap preScaledBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            Matrix bitmapTransform = new Matrix();
            // Scaling only ever shrinks the image; one that already fits keeps an identity scale.
            if (preScaledBitmap.getWidth() > targetSize || preScaledBitmap.getHeight() > targetSize) {
                BitmapFactory.Options dstOptions = createScaledOptions(preScaledBitmap.getWidth(), preScaledBitmap.getHeight(), targetSize);
                // For a 4000 by 3000 decode with targetSize 1920, both factors are 0.48, giving
                // 1920 by 1440 with the aspect ratio kept.
                bitmapTransform.postScale(((float) dstOptions.outWidth) / ((float) preScaledBitmap.getWidth()), ((float) dstOptions.outHeight) / ((float) preScaledBitmap.getHeight()));
            }
            // The rotation is read from a file path rather than from the URI, so getFilePath has
            // to map the URI first.
            String path = getFilePath(uri, context);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
                int orientation = ExifUtil.getRotation(path);
                if (orientation != 0) {
                    // postRotate runs after postScale, so the rotation acts on the scaled image.
                    bitmapTransform.postRotate(orientation);
                }
            }
            // The final filter flag set to true gives bilinear filtering while the scale and
            // rotation are applied.
            return Bitmap.createBitmap(preScaledBitmap, 0, 0, preScaledBitmap.getWidth(), preScaledBitmap.getHeight(), bitmapTransform, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the "_data" column of the first row the content resolver returns for the URI. If the
     * query gives no cursor, the URI's path is used instead. Any exception, such as an empty
     * cursor or a missing column (index -1), returns the URI's full string.
     */
    public static String getFilePath(Uri contentUri, Context context) {
        try (Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null)) {
            if (cursor == null) {
                return contentUri.getPath();
            }
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("_data"));
        } catch (Exception e) {
            e.printStackTrace();
            return contentUri.toString();
        }
    }

    /**
     * Scales so that the longer source side becomes dstSize, rounding each side half up: 3000 by
     * 4000 with dstSize 1920 gives scale 0.48 and an output of 1440 by 1920.
     */
    private static BitmapFactory.Options createScaledOptions(int srcWidth, int srcHeight, int dstSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        float scale = srcWidth >= srcHeight ? ((float) dstSize) / ((float) srcWidth) : ((float) dstSize) / ((float) srcHeight);
        options.outWidth = (int) ((((float) srcWidth) * scale) + 0.5f);
        options.outHeight = (int) ((((float) srcHeight) * scale) + 0.5f);
        return options;
    }
}
