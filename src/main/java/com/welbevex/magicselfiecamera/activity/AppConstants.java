/*
 * App-wide static values: the app name and title, share text, store and developer links, font file
 * name and folder name, plus two mutable static slots for a bitmap and an image path.
 */
package com.welbevex.magicselfiecamera.activity;

import android.graphics.Bitmap;

public class AppConstants {
    public static String appName = "Magic Selfi Camera Beauti";
    /**
     * This copies appName's value once, when the class initializes, so reassigning appName later
     * leaves appTitle unchanged.
     */
    public static String appTitle = appName;
    public static Bitmap sharedBitmap;
    public static String sharedImagePath;
    public static String shareMessage = "Hey! Check Out Magic Selfi Camera Beauti - Express your style and personality with the newly upgraded AnimCamera available on B612 Selfie Camera Editor. ..!!!";
    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.example.selfiecamera";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
    public static String fontFileName = "appfont.ttf";
    public static String folderName = "Liveselfie";
}
