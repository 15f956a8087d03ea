/*
 * Holds key strings as mutable public statics; KEY_FILE_PATH starts as null.
 */
package app.effects;

@SuppressWarnings("WeakerAccess")
public class PrefKeys {
	public static String KEY_IMG_LIST = "imgList";
	public static String KEY_FILE_PATH = null;
	public static String KEY_STORE_PATH = "storePath";	
		
}
