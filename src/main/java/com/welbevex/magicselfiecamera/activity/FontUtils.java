/*
 * Builds a new Typeface from the assets file named by AppConstants.fontFileName on every call,
 * with no caching.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's own font from assets.
 */
class FontUtils {

    static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), AppConstants.fontFileName);
    }
}
