/*
 * Checks the paging arithmetic shared by PhotoPagerAdapter and ImageGridAdapter. Images are split
 * into pages of ten, each page fragment receives its first index and image count as arguments, and
 * the grid clamps the last page to what remains.
 */
package app.grid;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Sticker pages hold ten images each; the last one holds the rest. */
@RunWith(RobolectricTestRunner.class)
public class StickerPagingTest {

    /**
     * Builds n placeholder asset paths. Only their count matters to the adapters.
     */
    private static ArrayList<String> images(int n) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++)
            list.add("emoji/" + i + ".png");
        return list;
    }

    @Test
    public void pagerCountsPagesAndGridClampsTheLastOne() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = a.getSupportFragmentManager();
        // 23 images give ceil(23 / 10) = 3 pages. Exactly 20 give 2, with no empty third page.
        assertEquals(3, new PhotoPagerAdapter(fm, images(23), a.getResources()).getCount());
        assertEquals(2, new PhotoPagerAdapter(fm, images(20), a.getResources()).getCount());
        assertEquals(0, new PhotoPagerAdapter(fm, images(0), a.getResources()).getCount());
        PhotoPagerAdapter none = new PhotoPagerAdapter(fm, null, a.getResources());
        // A null list still yields one page, and that page starts at image 0.
        assertEquals(1, none.getCount());
        assertEquals(0, none.getItem(0).getArguments().getInt("firstImage"));
        PhotoPagerAdapter pages = new PhotoPagerAdapter(fm, images(23), a.getResources());
        // Page 2 of 23 images starts at 2 × 10 = 20 and holds 23 − 20 = 3 images.
        assertEquals(20, pages.getItem(2).getArguments().getInt("firstImage"));
        assertEquals(3, pages.getItem(2).getArguments().getInt("imageCount"));

        // Starting at 10 of 23 leaves a full page of 10, starting at 20 leaves 3, and starting at
        // 10 of 20 leaves exactly 10.
        assertEquals(10, new ImageGridAdapter(a, images(23), 10, 10).getCount());
        assertEquals(3, new ImageGridAdapter(a, images(23), 20, 10).getCount());
        assertEquals(10, new ImageGridAdapter(a, images(20), 10, 10).getCount());
    }
}
