/*
 * Exercises the screens that list saved photos, reaching each one as a user would. The tests write
 * small JPEG files into the app's folder on external storage, click through from the home screen,
 * and build every next activity from the intent the previous one started. Image loading finishes
 * off the main thread, so idle() alternates real sleeps with main-looper time before any row,
 * drawable or adapter count is read. Delete flows are answered through the latest AlertDialog's
 * buttons. The tests then check the files on disk, the adapters' counts and what each screen
 * shows.
 */
package com.welbevex.magicselfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welbevex.magicselfiecamera.HostSetup;
import com.welbevex.magicselfiecamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.gallery.AppConstants;

/**
 * My creations, the full-screen photo, the gallery and the viewer, on photo files written into the
 * app's folder, started from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPhotosTest {

    /**
     * The app's photo folder, created by setUp before each test; photo() writes into it.
     */
    private File dir;

    @Before
    public void setUp() {
        HostSetup.prepare();
        // Named from AppConstants.appName, the same folder name the share test expects at the end
        // of the provider URI's path.
        dir = new File(Environment.getExternalStorageDirectory(), AppConstants.appName);
        // mkdirs returns false when the folder already exists; that is ignored, since only its
        // existence matters.
        dir.mkdirs();
    }

    /**
     * Writes a 40x30 bitmap as JPEG at quality 90 whatever the extension, so b.png also holds JPEG
     * bytes; the file is returned for path and existence checks.
     */
    private File photo(String name) throws Exception {
        File f = new File(dir, name);
        // try-with-resources closes the stream, so the file is complete before any screen reads
        // it.
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps the view on the top activity and starts the activity the app asked for. */
    private static <T extends Activity> T open(View tap, Class<T> cls) {
        tap.performClick();
        // Read from the application's shadow rather than one activity's, so the intent is found
        // whichever activity started it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built from that very intent, so its extras reach the new activity as they would on a
        // device.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static <T extends Activity> T fromHome(int button, Class<T> cls) {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clearNextStartedActivities(); // the home screen's permission request
        return open(home.findViewById(button), cls);
    }

    /** Lets Glide's loader threads finish and the main looper run their results. */
    private static void idle() throws InterruptedException {
        // Eight rounds of 30 ms real sleep plus 100 ms of looper time, about 240 ms of wall time,
        // give loads started on other threads time to post their results; a slower load leaves
        // views empty and the drawable checks fail.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void answer(int which) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private static View item(GridView grid, int position, int id) throws InterruptedException {
        // getChildAt counts on-screen children only; with these few small photos, that index
        // equals the adapter position.
        idle();
        return grid.getChildAt(position).findViewById(id);
    }

    /** Home → my creations → the first row's image. */
    private static Full_Screen_Image_Activity fullScreen() {
        ListView list = fromHome(R.id.btn_creations, MyCreation_Activity.class).findViewById(R.id.creation_list);
        // Only the looper is idled, since just the row's view is tapped, not its loaded image.
        shadowOf(Looper.getMainLooper()).idle();
        return open(list.getChildAt(0).findViewById(R.id.Iv_details_img), Full_Screen_Image_Activity.class);
    }

    @Test
    public void myCreationsListsPhotosAndOpensOne() throws Exception {
        // Two files, so two rows; the test expects a before b, putting b at row 1.
        File a = photo("a.jpg"), b = photo("b.png");
        MyCreation_Activity creations = fromHome(R.id.btn_creations, MyCreation_Activity.class);
        ListView list = creations.findViewById(R.id.creation_list);
        idle();
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        // The row shows the file's full path, not just its name.
        assertEquals(b.getPath(), ((TextView) row.findViewById(R.id.tv_photoname)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.Iv_details_img)).getDrawable());
        assertEquals(View.GONE, creations.findViewById(R.id.ad_view).getVisibility());
        Full_Screen_Image_Activity full = open(row.findViewById(R.id.Iv_details_img), Full_Screen_Image_Activity.class);
        assertEquals(b.getPath(), full.imagePath);
        // Opening a photo leaves the other files on disk.
        assertTrue(a.exists());
    }

    @Test
    public void fullScreenShowsPhotoAndBackLeaves() throws Exception {
        File a = photo("a.jpg");
        Full_Screen_Image_Activity full = fullScreen();
        assertEquals(a.getPath(), full.imagePath);
        idle();
        assertNotNull(((ImageView) full.findViewById(R.id.full_image)).getDrawable());
        // Back finishes the screen instead of going elsewhere.
        full.onBackPressed();
        assertTrue(full.isFinishing());
    }

    @Test
    public void shareGoesToWhatsAppOnlyWhenInstalled() throws Exception {
        photo("a.jpg");
        Full_Screen_Image_Activity full = fullScreen();
        View share = full.findViewById(R.id.share_button);
        share.performClick();
        // No WhatsApp activity is known to the package manager yet, so the app only shows this
        // toast and starts nothing.
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(full).getNextStartedActivity());

        // Registering a launcher activity with a MAIN/LAUNCHER filter under com.whatsapp lets the
        // second click pass the app's install check.
        ComponentName launcher = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(full.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(full.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        share.performClick();
        Intent sent = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/jpeg", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo is sent as a content URI with this file provider authority, not as a bare file
        // path; its path still ends in the folder and file name.
        assertEquals("com.welbevex.magicselfiecamera.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(AppConstants.appName + "/a.jpg"));
    }

    @Test
    public void galleryDeletesAfterConfirmAndOpensViewer() throws Exception {
        // a lands at grid position 0 and b at 1.
        File a = photo("a.jpg"), b = photo("b.jpg");
        GalleryActivity gallery = fromHome(R.id.btn_gallery, GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        assertNotNull(((ImageView) item(grid, 1, R.id.gallery_image)).getDrawable());
        item(grid, 0, R.id.gallery_delete).performClick();
        // Cancelling must keep both the file and its entry.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        assertEquals(2, grid.getAdapter().getCount());
        item(grid, 0, R.id.gallery_delete).performClick();
        // Confirming deletes a; with b left, the empty view stays hidden.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, gallery.emptyView.getVisibility());
        // The snackbar's text view carries the Material library's id, not the app's.
        TextView snackbar = gallery.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Photo deleted successfully", snackbar.getText().toString());
        // After the delete, b has moved to position 0; tapping it opens the viewer on b and
        // finishes the gallery.
        PhotoSelectActivity viewer = open(item(grid, 0, R.id.gallery_image), PhotoSelectActivity.class);
        assertTrue(gallery.isFinishing());
        assertEquals(b.getPath(), viewer.imagePaths.get(viewer.viewPager.getCurrentItem()));
    }

    @Test
    public void galleryDeleteDropsEntryEvenWhenFileIsGoneAndShowsEmptyViewAtLast() throws Exception {
        File a = photo("a.jpg");
        GalleryActivity gallery = fromHome(R.id.btn_gallery, GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        item(grid, 0, R.id.gallery_delete).performClick();
        // The file vanishes between opening the dialog and confirming, so the app's delete finds
        // nothing; the entry must still go and, being the last, bring up the empty view.
        assertTrue(a.delete());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());
    }

    @Test
    public void viewerStartsAtTappedPhotoAndDeletesItAfterConfirm() throws Exception {
        // Tapping position 1 picks b, the middle of three.
        File a = photo("a.jpg"), b = photo("b.jpg"), c = photo("c.jpg");
        GalleryActivity gallery = fromHome(R.id.btn_gallery, GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        PhotoSelectActivity viewer = open(item(grid, 1, R.id.gallery_image), PhotoSelectActivity.class);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        View delete = viewer.findViewById(R.id.delete_button);
        delete.performClick();
        // Cancelling keeps b and leaves the viewer open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.exists());
        assertFalse(viewer.isFinishing());
        delete.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only b is removed; the viewer finishes rather than staying on a deleted page.
        assertFalse(b.exists());
        assertTrue(a.exists() && c.exists());
        assertTrue(viewer.isFinishing());
        // The viewer restarts itself over the remaining photos, still at the same page.
        Intent again = shadowOf(viewer).getNextStartedActivity();
        PhotoSelectActivity restarted = Robolectric.buildActivity(PhotoSelectActivity.class, again).setup().get();
        assertEquals(2, restarted.imagePaths.size());
        // Page 1 now holds c, which moved into b's place.
        assertEquals(c.getPath(), restarted.imagePaths.get(restarted.viewPager.getCurrentItem()));
    }
}
