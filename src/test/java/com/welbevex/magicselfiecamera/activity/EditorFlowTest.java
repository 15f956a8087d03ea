/*
 * Drives the editor screens as the app starts them, under Robolectric with a paused main looper:
 * cropping a picked photo, filtering it, adding stickers, saving, and backing out. Screens hand
 * their bitmap on through static fields (`CropActivity.sourceBitmap`, `AppConstants.sharedBitmap`,
 * `ImageFilterActivity.stickerView`), so each test seeds or reads these directly. Posted work runs
 * only when `idle` advances the looper clock, so assertions about rendering or navigation come
 * after an idle. Started activities are not launched; the test reads each intent off the
 * application's queue with `nextStarted` and builds the next screen itself when needed.
 */
package com.welbevex.magicselfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welbevex.magicselfiecamera.HostSetup;
import com.welbevex.magicselfiecamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import app.filter.PhotoEffectFilter3;

/** The editor: crop a picked photo, filter it, add a sticker, save, each started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class EditorFlowTest {

    @Before
    public void setUp() {
        HostSetup.prepare();
    }

    /** A JPEG on the device, as the picker hands it over. */
    static File photo(int w, int h, int exifOrientation) throws Exception {
        // The size goes into the name, so photos of different sizes get separate files, and a
        // second call with the same size overwrites the first.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + w + "x" + h + ".jpg");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A single flat color keeps JPEG loss from mattering to the pixel checks.
        b.eraseColor(Color.rgb(200, 140, 90));
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Bitmap.compress writes no orientation tag, so the tag is added afterwards and
        // saveAttributes rewrites the file in place.
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
        exif.saveAttributes();
        return f;
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task posted or due within
        // that time; without it, posted work never runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent nextStarted() {
        // Each call takes the next started intent off the queue, or returns null when none is
        // left, so a later call does not see the same intent again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static ImageFilterActivity filterScreen() {
        // Seeds the bitmap that the crop screen's done button leaves behind, here 300x200, before
        // the filter screen reads it in setup.
        AppConstants.sharedBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ImageFilterActivity a = Robolectric.buildActivity(ImageFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageFilterActivity.class)).setup().get();
        idle(50);
        return a;
    }

    private static void tapItem(RecyclerView list, int position, int viewId) {
        // The view holder exists only for a bound, laid-out item, so the position must be on
        // screen after setup.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle(50);
    }

    @Test
    public void cropsThePickedPhotoTurnedUpright() throws Exception {
        Uri picked = Uri.fromFile(photo(640, 480, ExifInterface.ORIENTATION_ROTATE_90));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent().setData(picked)).setup().get();
        idle(50);
        // Shrunk to the screen's longer side (470 on this device), then turned by the EXIF 90.
        assertEquals(353, CropActivity.sourceBitmap.getWidth());
        assertEquals(470, CropActivity.sourceBitmap.getHeight());

        crop.findViewById(R.id.done_crop).performClick();
        // Done hands on a bitmap of the same size as the source and starts the filter screen,
        // finishing the crop screen.
        assertEquals(353, AppConstants.sharedBitmap.getWidth());
        assertEquals(470, AppConstants.sharedBitmap.getHeight());
        assertEquals(ImageFilterActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void failedLoadEndsInThePickToast_backLeaves() throws Exception {
        // an earlier good pick leaves nothing behind for a pick that can't be read
        Robolectric.buildActivity(CropActivity.class, new Intent().setData(Uri.fromFile(photo(64, 48, ExifInterface.ORIENTATION_NORMAL)))).setup();
        Uri missing = Uri.fromFile(new File("/no/such/photo.jpg"));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent().setData(missing)).setup().get();
        // With nothing loaded, done shows the toast, starts nothing, and still finishes the
        // screen.
        crop.findViewById(R.id.done_crop).performClick();
        assertEquals("Please pick up an image", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        assertTrue(crop.isFinishing());

        CropActivity again = Robolectric.buildActivity(CropActivity.class, new Intent().setData(missing)).setup().get();
        // The back button finishes the screen even when the load failed.
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void filterThumbnailFiltersAndPreviews_tabsSwitchLists() {
        ImageFilterActivity a = filterScreen();
        tapItem(a.filterRecycler, 3, R.id.thumbnail);
        assertTrue(a.gpuImageView.getFilter() instanceof PhotoEffectFilter3);
        // The adapter keeps the selected position as a string.
        assertEquals("3", a.filterAdapter.selectedPosition);
        // Right after the tap, the renderer has not produced output yet, so the edited bitmap is
        // still the original.
        assertSame(a.originalBitmap, a.editedBitmap);
        idle(100);
        // The preview is the renderer's bitmap, shown in the image view.
        assertNotSame(a.originalBitmap, a.editedBitmap);
        assertSame(a.editedBitmap, ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap());

        SmartTabLayout tabs = a.findViewById(R.id.viewPagerBottomTab);
        tabs.getTabAt(1).performClick();
        // drawn frame by frame as on a phone, the pager settles on the tab and the underline follows
        View window = a.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            idle(500);
            window.draw(frame);
        }
        idle(50);
        ViewPager pager = a.findViewById(R.id.viewPagerBottom);
        assertEquals(1, pager.getCurrentItem());
        // The scroll state is private to ViewPager and is read reflectively; idle means no
        // settling scroll is still under way.
        assertEquals(ViewPager.SCROLL_STATE_IDLE, (int) ReflectionHelpers.getField(pager, "mScrollState"));
        assertEquals(View.VISIBLE, a.stickerRecycler.getVisibility());
        // The list that is switched away from is INVISIBLE, not GONE, so it keeps its layout
        // space.
        assertEquals(View.INVISIBLE, a.filterRecycler.getVisibility());
        tabs.getTabAt(0).performClick();
        idle(50);
        assertEquals(View.VISIBLE, a.filterRecycler.getVisibility());
        assertEquals(View.INVISIBLE, a.stickerRecycler.getVisibility());
    }

    @Test
    public void stickerCategoryFillsPagesAndTapAddsSticker() {
        ImageFilterActivity a = filterScreen();
        ((SmartTabLayout) a.findViewById(R.id.viewPagerBottomTab)).getTabAt(1).performClick();
        idle(50);
        tapItem(a.stickerRecycler, 0, R.id.sticker_img);
        idle(500);
        // "emoji" holds 12 images: two pages, the panel slid up.
        assertEquals(12, StickerPages.pageImages.size());
        assertEquals(2, a.stickerPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.stickerLayout.getVisibility());

        GridView grid = a.stickerPager.getChildAt(0).findViewById(R.id.gridView);
        // The first page shows 10 of the 12 images, so the second page holds the other 2.
        assertEquals(10, grid.getAdapter().getCount());
        grid.getChildAt(0).findViewById(R.id.imgGridItem).performClick();
        // `stickers` is a private field of the static sticker view, read reflectively to count
        // what the tap added.
        List<?> stickers = ReflectionHelpers.getField(ImageFilterActivity.stickerView, "stickers");
        assertEquals(1, stickers.size());
    }

    @Test
    public void doneSavesTheLayoutAndShowsItOnTheFinalScreen() {
        ImageFilterActivity a = filterScreen();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        File saved = new File(AppConstants.sharedImagePath);
        // The file is written into a folder named `appName` under external storage, and its path
        // is left in `AppConstants.sharedImagePath` for the final screen.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConstants.appName), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // After saving, the sticker view is left unlocked.
        assertFalse(ImageFilterActivity.stickerView.isLocked());

        Intent next = nextStarted();
        assertEquals(FinalImageSaveActivity.class.getName(), next.getComponent().getClassName());
        // The final screen is built from the exact intent the filter screen started, so whatever
        // it carries is what the app would pass.
        Activity last = Robolectric.buildActivity(FinalImageSaveActivity.class, next).setup().get();
        assertNotNull(((ImageView) last.findViewById(R.id.final_image)).getDrawable());
    }

    @Test
    public void aFailedSaveIsToldAndGoesNoFurther() throws Exception {
        ImageFilterActivity a = filterScreen();
        // a file stands where the photo folder goes
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.appName).createNewFile());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        // On failure no broadcast is sent at all.
        assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void backClosesThePanelThenAsksToLeave() {
        ImageFilterActivity a = filterScreen();
        // Opens the sticker panel, so the first back press has a panel to close.
        a.loadStickers(1);
        a.onBackPressed();
        assertEquals(View.GONE, a.stickerLayout.getVisibility());
        // While the panel is open, back only hides it and shows no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        // The negative button only dismisses the dialog; the screen stays and nothing is started.
        assertFalse(dialog.isShowing());
        assertEquals(null, nextStarted());

        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared for equality, so CLEAR_TOP must be the only flag set on the
        // intent that returns home.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }
}
