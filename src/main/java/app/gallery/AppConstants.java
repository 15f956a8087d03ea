/*
 * Holds the app's display name as a mutable public static string.
 */
package app.gallery;

@SuppressWarnings("WeakerAccess")
public class AppConstants {

    public static String appName = "Magic Selfi Camera Beauti";

}
