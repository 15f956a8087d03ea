/*
 * Robolectric tests that pin two EffectUtils contracts: how createFilter maps an index to a
 * GPUImage filter, and which asset paths listAssetImages returns for a folder. Each test builds a
 * real Activity, so the calls get a Context with the app's assets.
 */
package app.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

@RunWith(RobolectricTestRunner.class)
public class EffectUtilsTest {

    @Test
    public void createFilterMapsTheIndex() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 gives the base GPUImageFilter class exactly, not a subclass.
        assertSame(GPUImageFilter.class, EffectUtils.createFilter(0, a).getClass());
        // Indices 1 to 7 each map to their own numbered class. They are checked by name, so none
        // of them is imported here.
        for (int i = 1; i <= 7; i++)
            assertEquals("app.filter.PhotoEffectFilter" + i, EffectUtils.createFilter(i, a).getClass().getName());
        // 8 to 20 reuse one lookup filter.
        GPUImageFilter lookup = EffectUtils.createFilter(8, a);
        assertSame(GPUImageLookupFilter.class, lookup.getClass());
        // assertSame shows that 8 and 20 return the very same instance, not a new filter for each
        // index.
        assertSame(lookup, EffectUtils.createFilter(20, a));
        assertNull(EffectUtils.createFilter(21, a));
        // Both out-of-range ends, 21 and −1, return null rather than throwing.
        assertNull(EffectUtils.createFilter(-1, a));
    }

    @Test
    public void listAssetImagesKeepsOnlyPngs() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Paths carry the folder prefix and come back in this order.
        assertEquals(Arrays.asList("love/1.png", "love/2.png", "love/3.png"), EffectUtils.listAssetImages("love", a));
        // The root holds the app's font beside PNGs of the device: only the PNGs are kept.
        assertTrue(Arrays.asList(a.getAssets().list("")).contains("appfont.ttf"));
        for (String path : EffectUtils.listAssetImages("", a))
            assertTrue(path, path.endsWith(".png"));
        // A folder that does not exist gives an empty list, not null.
        assertEquals(0, EffectUtils.listAssetImages("nothing", a).size());
    }
}
