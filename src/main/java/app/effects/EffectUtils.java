/*
 * Supplies the menu data and filter objects for photo effects: fixed lists of filter and
 * sticker-pack entries, a scan of an asset folder for PNG paths, and a factory that maps a filter
 * index to a GPUImage filter. getFilterItems returns 21 entries and createFilter handles indexes 0
 * to 20, so any position in that list is in the factory's range. Indexes 8 to 20 all return the
 * one shared lookupFilter after loading a different lookup bitmap into it.
 */
package app.effects;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import app.filter.PhotoEffectFilter1;
import app.filter.PhotoEffectFilter2;
import app.filter.PhotoEffectFilter3;
import app.filter.PhotoEffectFilter4;
import app.filter.PhotoEffectFilter5;
import app.filter.PhotoEffectFilter6;
import app.filter.PhotoEffectFilter7;
import app.model.FilterItem;

import com.welbevex.magicselfiecamera.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

public class EffectUtils {

   /**
    * Shared by every lookup case in createFilter: each such call loads its bitmap into this same
    * instance and returns it, so a later call with another lookup index changes the bitmap of the
    * filter that was returned earlier.
    */
   static  GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();

    /**
     * Builds a new list on every call. Order matters: position n here matches createFilter index
     * n, and the first entry pairs with index 0, the unmodified GPUImageFilter, which passes the
     * image through unchanged.
     */
    public static ArrayList<FilterItem> getFilterItems() {
        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(R.drawable.filter_1, "Original"));
        items.add(new FilterItem(R.drawable.filter_2, "Tropic"));
        items.add(new FilterItem(R.drawable.filter_3, "Valencia"));
        items.add(new FilterItem(R.drawable.filter_4, "Nashville"));
        items.add(new FilterItem(R.drawable.filter_5, "B&W"));
        items.add(new FilterItem(R.drawable.filter_6, "Lomo"));
        items.add(new FilterItem(R.drawable.filter_7, "Autumn"));
        items.add(new FilterItem(R.drawable.filter_8, "Fresh"));
        items.add(new FilterItem(R.drawable.filter_9, "Elegance"));
        items.add(new FilterItem(R.drawable.filter_10, "Mellow"));
        items.add(new FilterItem(R.drawable.filter_11, "Time"));
        items.add(new FilterItem(R.drawable.filter_12, "Earlybird"));
        items.add(new FilterItem(R.drawable.filter_13, "Dark"));
        items.add(new FilterItem(R.drawable.filter_14, "Retro"));
        items.add(new FilterItem(R.drawable.filter_15, "Twilight"));
        items.add(new FilterItem(R.drawable.filter_16, "Inkwell"));
        items.add(new FilterItem(R.drawable.filter_17, "Rise"));
        items.add(new FilterItem(R.drawable.filter_18, "Myth"));
        items.add(new FilterItem(R.drawable.filter_19, "Soft"));
        items.add(new FilterItem(R.drawable.filter_20, "Sweet"));
        items.add(new FilterItem(R.drawable.filter_21, "Forest"));
        return items;
    }

    /**
     * Eleven sticker packs, listed in the same order and with the same names as getStickerNames,
     * so a position means the same pack in either list.
     */
    public static ArrayList<FilterItem> getStickerItems() {
        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem(R.drawable.s_icon_1, "emoji"));
        items.add(new FilterItem(R.drawable.s_icon_2, "cartoon"));
        items.add(new FilterItem(R.drawable.s_icon_3, "christmas"));
        items.add(new FilterItem(R.drawable.s_icon_4, "cute"));
        items.add(new FilterItem(R.drawable.s_icon_5, "fresh"));
        items.add(new FilterItem(R.drawable.s_icon_6, "funny"));
        items.add(new FilterItem(R.drawable.s_icon_7, "love"));
        items.add(new FilterItem(R.drawable.s_icon_8, "makeup"));
        items.add(new FilterItem(R.drawable.s_icon_10, "snap"));
        items.add(new FilterItem(R.drawable.s_icon_11, "summer"));
        items.add(new FilterItem(R.drawable.s_icon_12, "writing"));
        return items;
    }

    /**
     * The same eleven names as getStickerItems, in the same order, for callers that need only the
     * strings.
     */
    public static ArrayList<String> getStickerNames() {
        ArrayList<String> items = new ArrayList<>();
        items.add("emoji");
        items.add("cartoon");
        items.add("christmas");
        items.add("cute");
        items.add("fresh");
        items.add("funny");
        items.add("love");
        items.add("makeup");
        items.add("snap");
        items.add("summer");
        items.add("writing");
        return items;
    }

    /**
     * Lists the entries directly under an assets folder and returns the PNG ones as paths relative
     * to the assets root. That is the form AssetManager.open takes, which is how ImageGridAdapter
     * reads them. IOException from the listing is passed to the caller.
     */
    public static ArrayList<String> listAssetImages(String path, Context context) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        String files[] = assets.list(path);
        ArrayList<String> imageList = new ArrayList<String>();
        // A folder with no listing yields an empty list rather than an error.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // A substring test, not a suffix test: any name containing ".png" anywhere is
                // kept.
                if (files[i].contains(".png")) {
                    // For path "emoji" and file "e1.png" this adds "emoji/e1.png".
                    imageList.add(path + File.separator + files[i]);
                }
            }
        }
        return imageList;
    }

    /**
     * Indexes 1 to 7 build a new effect filter on each call from the given activity. Indexes 8 to
     * 20 reconfigure the shared lookupFilter.
     */
    public static GPUImageFilter createFilter(int ind, Activity con){
        switch(ind)
        {
            case 0: return new GPUImageFilter();
            case 1: return new PhotoEffectFilter1(con);
            case 2: return new PhotoEffectFilter2(con);
            case 3: return new PhotoEffectFilter3(con);
            case 4: return new PhotoEffectFilter4(con);
            case 5: return new PhotoEffectFilter5(con);
            case 6: return new PhotoEffectFilter6(con);
            case 7: return new PhotoEffectFilter7(con);
            // Decodes the lookup image from resources on every call. For example, index 10 loads
            // pf6 into the shared filter.
            case 8: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf2)); return lookupFilter;
            case 9: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf3)); return lookupFilter;
            case 10: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf6)); return lookupFilter;
            case 11: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf8)); return lookupFilter;
            case 12: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf10)); return lookupFilter;
            case 13: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf11)); return lookupFilter;
            case 14: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf12)); return lookupFilter;
            case 15: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf14)); return lookupFilter;
            case 16: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf17)); return lookupFilter;
            case 17: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf18)); return lookupFilter;
            case 18: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf24)); return lookupFilter;
            case 19: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf28)); return lookupFilter;
            case 20: lookupFilter.setBitmap(BitmapFactory.decodeResource(con.getResources(), R.drawable.pf32)); return lookupFilter;
        }

        // Any index outside 0 to 20 gives null, so callers must check the result before using it.
        return null;
    }
}
