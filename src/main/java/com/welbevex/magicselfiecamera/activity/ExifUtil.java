/*
 * Maps a file's EXIF orientation tag to a clockwise angle of 0, 90, 180 or 270.
 */
package com.welbevex.magicselfiecamera.activity;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads how far a photo must be turned to stand upright.
 */
class ExifUtil {

    /**
     * Degrees clockwise from the file's EXIF orientation; 0 when there is none or the file cannot
     * be read (a content Uri string, for one).
     */
    static int getRotation(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL; mirrored and transposed values also fall
            // to the default, giving 0, so flips are not undone.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // The failure is only logged, so callers get the same 0 for an unreadable file as for
            // an upright one.
            e.printStackTrace();
            return 0;
        }
    }
}
