/*
 * Exercises CameraActivity end to end on a 1080x1920 xxhdpi device whose cameras come from
 * HostSetup, reading the activity's package-visible fields directly. Each test builds the screen
 * with start, drives it with clicks and synthetic touches, and moves the main looper forward by
 * hand. Animations, countdowns and focus timers therefore advance only when idle is called. The
 * later tests pin numeric rules: the ratio modes' frame heights, touch-to-metering mapping,
 * pinch-zoom steps, orientation bands, the flash and countdown cycles, and the choice of picture
 * size.
 */
package com.welbevex.magicselfiecamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welbevex.magicselfiecamera.HostSetup;
import com.selfie.app.camera.CameraProvider;
import com.welbevex.magicselfiecamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.filter.PhotoEffectFilter2;
import app.filter.PhotoEffectFilter4;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * The camera screen on a 1080x1920 phone: preview, controls, taking and saving a picture, then the
 * rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CameraActivityTest {

    /**
     * The screen under test, rebuilt by each call to start.
     */
    CameraActivity a;

    @Before
    public void prepare() {
        // Runs before every test, so each one builds its activity on a device where cameras, GLES
        // and storage are already set up.
        HostSetup.prepare();
        // frames follow the test's clock, so animations don't run time forward
        ShadowChoreographer.setPaused(true);
    }

    private void start() {
        // setup runs create, start and resume and makes the screen visible. The 100 ms idle then
        // lets work posted during setup run.
        a = Robolectric.buildActivity(CameraActivity.class).setup().get();
        idle(100);
    }

    /** The front camera's parameters, as the activity will find them when it opens it. */
    private static Camera.Parameters frontParameters() {
        return Camera.open(1).getParameters();
    }

    private static void idle(long ms) {
        // Moves only the test's clock. With frames paused, nothing runs unless it falls due within
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        // The click is dispatched synchronously, and the 50 ms idle then runs whatever the click
        // posted.
        a.findViewById(id).performClick();
        idle(50);
    }

    /**
     * Builds one event with a pointer for each x, all at the same y. Pointer ids follow the array
     * index, which the pinch test relies on.
     */
    private static MotionEvent event(long t, int action, float y, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
        }
        // Down time is 0 and event time is t. Meta state, buttons, edge flags and flags are 0 and
        // precision is 1x1, so only positions and the action carry meaning.
        return MotionEvent.obtain(0, t, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private void touch(MotionEvent... events) {
        // Events go to the GL surface, where the tests below find focus taps, filter swipes and
        // pinch zoom handled.
        for (MotionEvent e : events)
            a.glSurfaceView.dispatchTouchEvent(e);
    }

    private void tap(float x, float y) {
        // A down and an up 50 ms apart at one point, which is read as a tap rather than a swipe.
        touch(event(0, MotionEvent.ACTION_DOWN, y, x), event(50, MotionEvent.ACTION_UP, y, x));
    }

    private Bitmap result() {
        // The captured picture as shown in surfaceImage, which must hold a BitmapDrawable for the
        // cast to work.
        return ((BitmapDrawable) a.surfaceImage.getDrawable()).getBitmap();
    }

    @Test
    public void liveFilteredPreview() {
        start();
        Camera camera = a.cameraController.camera;
        // The front camera, id 1, opens first, and its 270° sensor gives ROTATION_270.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(Rotation.ROTATION_270, a.gpuImage.getRenderer().getRotation());
        // the renderer mirrors a turned camera image across its other axis
        assertTrue(a.gpuImage.getRenderer().isFlippedVertically());
        assertNotNull(camera);

        click(R.id.next);
        assertEquals(View.VISIBLE, a.filterPanel.getVisibility());
        idle(100);
        // Child 4 of the recycler is the thumbnail that selects filter "4", as asserted below.
        // After the idle, its bitmap is 150 px wide.
        ImageView thumb = a.filterRecycler.getChildAt(4).findViewById(R.id.thumbnail);
        assertEquals(150, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        thumb.performClick();
        assertEquals("4", a.selectedFilter);
        // The active filter is read from GPUImage's private field by reflection.
        assertTrue(ReflectionHelpers.getField(a.gpuImage, "filter") instanceof PhotoEffectFilter4);

        // A leftward fling closes the panel and goes forward a filter; a rightward one goes back.
        touch(event(0, MotionEvent.ACTION_DOWN, 900, 900), event(10, MotionEvent.ACTION_MOVE, 900, 700),
                event(20, MotionEvent.ACTION_MOVE, 900, 500), event(30, MotionEvent.ACTION_UP, 900, 300));
        // The swipe runs x from 900 to 300 over 30 ms at a fixed y of 900.
        assertEquals(View.GONE, a.filterPanel.getVisibility());
        assertEquals("5", a.selectedFilter);
        assertEquals("Lomo", a.filterTitleText.getText().toString());
        touch(event(0, MotionEvent.ACTION_DOWN, 900, 300), event(10, MotionEvent.ACTION_MOVE, 900, 500),
                event(20, MotionEvent.ACTION_MOVE, 900, 700), event(30, MotionEvent.ACTION_UP, 900, 900));
        assertEquals("4", a.selectedFilter);
        // Four 125 ms steps are enough for the title's shadow radius to rise above 0.
        for (int i = 0; i < 4; i++)
            idle(125); // one glow step each
        assertTrue(a.filterTitleText.getShadowRadius() > 0);
        // A further second without a swipe hides the title.
        idle(1000);
        assertEquals(View.GONE, a.filterTitleText.getVisibility());
    }

    @Test
    public void cameraControls() throws Exception {
        start();
        // flip: the front camera is released and the back one previews with its own picture size
        Camera front = a.cameraController.camera;
        click(R.id.flipBtn);
        assertTrue(shadowOf(front).isReleased());
        assertEquals(0, a.currentCameraId);
        assertNotSame(front, a.cameraController.camera);
        // The back camera's 90° sensor gives ROTATION_90, with no vertical flip.
        assertEquals(Rotation.ROTATION_90, a.gpuImage.getRenderer().getRotation());
        assertFalse(a.gpuImage.getRenderer().isFlippedVertically());

        // the ratio button's popup: each entry applies its mode and closes the popup
        click(R.id.resolutionBtn);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.preview1).performClick();
        idle(500);
        assertEquals(1, a.uiMode);
        assertEquals(View.VISIBLE, a.blurImg.getVisibility());
        assertFalse(popup.isShowing());

        // tap to focus: metering area set and the autofocus thread started; success cancels it
        Camera camera = a.cameraController.camera;
        tap(540, 960);
        assertEquals(View.VISIBLE, a.focusIndexView.getVisibility());
        // The tap sets exactly one metering area.
        assertEquals(1, camera.getParameters().getMeteringAreas().size());
        // Autofocus runs on a real AutoFocusThread rather than the looper, so the test joins that
        // thread instead of idling.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof AutoFocusThread)
                t.join();
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // 900 ms later the autofocus request has been cancelled and the focus ring hidden again.
        idle(900);
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
        assertEquals(View.INVISIBLE, a.focusIndexView.getVisibility());

        // exposure: progress is compensation shifted by the maximum, both ways
        assertEquals(12, a.exposureSeekBar.getMax());
        a.exposureSeekBar.setProgress(2);
        assertEquals(-4, camera.getParameters().getExposureCompensation());
        a.exposureSeekBar.setProgress(12);
        assertEquals(6, camera.getParameters().getExposureCompensation());

        // mode 1's overlay is a frame: the picture keeps the camera's colours in its middle
        click(R.id.takePicture);
        // The centre pixel is compared with the camera's colour, allowing 4 either way per
        // channel.
        int middle = result().getPixel(540, 960);
        assertEquals(160, Color.green(middle), 4);
        assertEquals(200, Color.blue(middle), 4);
    }

    @Test
    public void takePicture() {
        start();
        click(R.id.takePicture);
        // front camera, portrait: the 800x600 frame turns upright and fills the screen
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
        assertEquals(View.GONE, a.takePhotoPanel.getVisibility());
        assertEquals(View.GONE, a.cameraTopLayout.getVisibility());
        // The result matches the screen's 1080x1920, not the frame's 800x600.
        assertEquals(1080, result().getWidth());
        assertEquals(1920, result().getHeight());
        // The preview keeps running behind the result view.
        assertTrue(shadowOf(a.cameraController.camera).isPreviewing());
    }

    @Test
    public void saveOrDropThePicture() {
        start();
        click(R.id.takePicture);
        click(R.id.saveImage);
        // Saved photos go into one fixed folder at the root of external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "Magic Selfi Camera Beauti");
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // A name is "Selfie_", then eight digits, then three two-digit groups joined by
        // underscores, ending in .jpg.
        assertTrue(saved[0].getName().matches("Selfie_\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        assertTrue(saved[0].length() > 0);
        // The first broadcast asks the media scanner to index the new file by its path.
        Intent scan = shadowOf(a.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getAbsolutePath(), scan.getData().getPath());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

        click(R.id.takePicture);
        click(R.id.cancelSave);
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        // the picture goes with the post-capture view, uncovering the preview
        assertFalse(a.surfaceImage.isShown());
        assertEquals(View.VISIBLE, a.takePhotoPanel.getVisibility());
        assertEquals(View.VISIBLE, a.cameraTopLayout.getVisibility());

        // back: leaves the result, then closes the filter panel, then finishes
        click(R.id.takePicture);
        click(R.id.next);
        // The first Back dismisses the result and brings back topLayout, while the filter panel
        // stays open.
        a.onBackPressed();
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, a.topLayout.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, a.filterPanel.getVisibility());
        assertFalse(a.isFinishing());
        // Back finishes the activity only once there is nothing left to close.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedWritesAreToldAndNeitherShownNorScanned() throws Exception {
        start();
        // the temp file can't be written: no result view, the controls and the preview are back
        File temp = a.getTempFile();
        assertTrue(temp.mkdirs());
        click(R.id.takePicture);
        assertEquals("Image not captured", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, a.takePhotoPanel.getVisibility());
        assertTrue(shadowOf(a.cameraController.camera).isPreviewing());
        // The directory is removed so later captures can write again.
        assertTrue(temp.delete());

        // a file stands where the photo folder goes, then storage is unmounted
        click(R.id.takePicture);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Magic Selfi Camera Beauti").createNewFile());
        // The count is taken here so the test can show that the two failed saves add exactly two
        // toasts.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.saveImage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(R.id.saveImage);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // Nothing is broadcast for scanning after a failed save, and the result view stays up for
        // another try.
        assertTrue(shadowOf(a.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
    }

    @Test
    public void cameraHeldElsewhereOnResumeClosesTheScreen() {
        // Built through the controller so the test can pause and resume the same instance.
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class).setup();
        a = screen.get();
        screen.pause();
        // cameraProvider is swapped by reflection for one whose getCamera throws, as happens when
        // the camera cannot be reached.
        ReflectionHelpers.setField(a, "cameraProvider", new CameraProvider(a) {
            @Override
            public Camera getCamera(int id) {
                throw new RuntimeException("Fail to connect to camera service");
            }
        });
        screen.resume();
        assertTrue(a.isFinishing());
        assertEquals("Camera unavailable", ShadowToast.getTextOfLatestToast());
        // Runs the rest of the lifecycle so the finished screen is destroyed.
        screen.pause().stop().destroy();
    }

    @Test
    public void flashCyclesOffOnAutoAndSkipsAutoWhenUnsupported() {
        start();
        Camera camera = a.cameraController.camera;
        List<String> modes = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            click(R.id.flashBtn);
            // Each entry joins the camera's flash mode with the activity's state number, as in
            // "off3".
            modes.add(camera.getParameters().getFlashMode() + a.currentFlashState);
        }
        // the camera starts in auto
        assertEquals(Arrays.asList("off3", "on1", "auto2", "off3"), modes);
        assertEquals(R.drawable.cam_flash_off_white_selector, shadowOf(a.flashBtn.getDrawable()).getCreatedFromResId());

        // The first screen is finished before the front camera's parameters are changed for a
        // second screen.
        a.finish();
        // Without auto in the supported list, "on" goes straight to "off".
        frontParameters().set("flash-mode-values", "on,off");
        frontParameters().setFlashMode("on");
        start();
        // In mode 3 the flash icon becomes its grey version, as the asserted drawable shows.
        a.updateUiForMode(3);
        click(R.id.flashBtn);
        assertEquals("off", a.cameraController.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.cam_flash_off_grey_selector, shadowOf(a.flashBtn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void countdownCyclesZeroThreeFiveTen() {
        start();
        // Each click steps the timer 0 → 3 → 5 → 10 → 0, with a matching white icon.
        int[] seconds = {3, 5, 10, 0};
        int[] icons = {R.drawable.countdown_3_white_selector, R.drawable.countdown_5_white_selector,
                R.drawable.countdown_10_white_selector, R.drawable.cam_countdown_white_selector};
        for (int i = 0; i < 4; i++) {
            click(R.id.countdownBtn);
            assertEquals(seconds[i], a.countdownTime);
            assertEquals(icons[i], shadowOf(a.countdownBtn.getDrawable()).getCreatedFromResId());
        }
        // In mode 4 the countdown icon is the grey version.
        a.updateUiForMode(4);
        click(R.id.countdownBtn);
        assertEquals(R.drawable.countdown_3_grey_selector, shadowOf(a.countdownBtn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void modeThreeMasksACentredSquareAndCropsThePicture() {
        start();
        click(R.id.resolutionBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.preview3).performClick();
        idle(500);
        // 1920 - 1080 leaves 420 px above and below: 135 + 285 on top, 300 + 120 below
        assertEquals(3, a.uiMode);
        assertEquals(420, a.panelHeight);
        assertEquals(300, a.bottomFrame.getLayoutParams().height);
        assertEquals(135, a.topFrame.getLayoutParams().height);
        // The overlays sit inside the frames: the top overlay starts below the 135 px top frame,
        // and the bottom overlay ends above the 300 px bottom frame.
        FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) a.topOverlay.getLayoutParams();
        FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) a.bottomOverlay.getLayoutParams();
        assertEquals(285, top.height);
        assertEquals(135, top.topMargin);
        assertEquals(120, bottom.height);
        assertEquals(300, bottom.bottomMargin);
        assertEquals(R.drawable.cam_snap_grey_selector, shadowOf(a.takePictureBtn.getDrawable()).getCreatedFromResId());

        click(R.id.takePicture);
        // The picture is cropped to the 1080x1080 square.
        assertEquals(1080, result().getWidth());
        assertEquals(1080, result().getHeight());
    }

    @Test
    public void focusAreaMapsTheTouchAndPinsItAtTheEdges() {
        start();
        // the 1080x1920 surface maps onto -100..100 both ways, down to its lower right corner
        int[][] taps = {{540, 960}, {0, 0}, {1080, 1920}, {1000, 1800}};
        // Tap (1000, 1800) gives a centre of 1800/1920×200−100 = 87.5 across and 100−1000/1080×200
        // ≈ −85, so the area turns a quarter against the screen. Truncated, that gives (77, −95,
        // 97, −75). At the corners the rect is cut at ±100, leaving only 10 wide.
        Rect[] areas = {new Rect(-10, -10, 10, 10), new Rect(-100, 90, -90, 100),
                new Rect(90, -100, 100, -90), new Rect(77, -95, 97, -75)};
        for (int i = 0; i < taps.length; i++) {
            tap(taps[i][0], taps[i][1]);
            Camera.Area area = a.cameraController.camera.getParameters().getMeteringAreas().get(0);
            assertEquals(areas[i], area.rect);
            // Every area gets a weight of 80.
            assertEquals(80, area.weight);
        }
        // The focus mode is still continuous-picture after all the taps.
        assertEquals("continuous-picture", a.cameraController.camera.getParameters().getFocusMode());
    }

    @Test
    public void pinchZoomStepsAndClamps() {
        // Zoom support and a max-zoom of 3 are set on the front camera's parameters before the
        // screen reads them.
        frontParameters().set("zoom-supported", "true");
        frontParameters().set("max-zoom", "3");
        start();
        Camera.Parameters p = a.cameraController.camera.getParameters();
        // Two pointers at x 400 and 500, on y 900, start 100 px apart.
        touch(event(0, MotionEvent.ACTION_DOWN, 900, 400),
                event(0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 900, 400, 500));
        // spacing 100 -> 250 is one step in per move; the level stops at max-zoom
        touch(event(10, MotionEvent.ACTION_MOVE, 900, 400, 650));
        // Spacing 250 against 100 is more than 100 % growth, giving one step up from 0.
        assertEquals(1, p.getZoom());
        touch(event(20, MotionEvent.ACTION_MOVE, 900, 400, 650), event(30, MotionEvent.ACTION_MOVE, 900, 400, 650),
                event(40, MotionEvent.ACTION_MOVE, 900, 400, 650));
        // Three more moves at the same spacing would give one step each, but max-zoom 3 stops the
        // level.
        assertEquals(3, p.getZoom());
        // 100 -> 80 is two steps out; growth under 100 % does nothing; the level stops at 0
        touch(event(50, MotionEvent.ACTION_MOVE, 900, 400, 480));
        assertEquals(1, p.getZoom());
        // Each move is judged against the 100 px spacing from the pointer-down: 80 removes two
        // steps, while 150 is only 50 % growth and adds none.
        touch(event(60, MotionEvent.ACTION_MOVE, 900, 400, 550));
        assertEquals(1, p.getZoom());
        // Another 80 would take the level from 1 to −1, so it stops at 0.
        touch(event(70, MotionEvent.ACTION_MOVE, 900, 400, 480));
        assertEquals(0, p.getZoom());
    }

    @Test
    public void countdownTicksWithSoundAndFadeThenShoots() {
        start();
        // A single click sets a 3 s countdown.
        click(R.id.countdownBtn);
        // Clicked without click's idle, so the first tick is sampled 50 ms in.
        a.findViewById(R.id.takePicture).performClick();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            idle(50);
            shown.add(a.captionText.getText().toString());
            assertNotNull(a.captionText.getAnimation());
            // The result view stays hidden for the whole countdown.
            assertEquals(View.GONE, a.bottomLayout.getVisibility());
            // On the first tick, the player in countdownView's private field has already started.
            if (i == 0)
                assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) ReflectionHelpers.getField(a.countdownView, "player")).getState());
            // The 950 ms here plus the 50 ms above make each round one second of clock, which is
            // one tick.
            idle(950);
        }
        assertEquals(Arrays.asList("3", "2", "1"), shown);
        // 100 ms after the third second the caption is gone and the picture has been taken.
        idle(100);
        assertEquals(View.GONE, a.captionText.getVisibility());
        assertEquals(View.VISIBLE, a.bottomLayout.getVisibility());
    }

    @Test
    public void glowBouncesBetweenItsBounds() {
        start();
        // selectFilter is called directly, without a swipe.
        a.selectFilter(2);
        assertTrue(ReflectionHelpers.getField(a.gpuImage, "filter") instanceof PhotoEffectFilter2);
        // the title animator glows 3..15 a step every 125 ms, from a random start in that range
        List<Integer> radii = new ArrayList<>();
        // 32 steps of at most 1 cover the 12-step range more than once whichever way the radius
        // starts, so both 3 and 15 must appear.
        for (int i = 0; i < 32; i++) {
            idle(125);
            radii.add((int) a.filterTitleText.getShadowRadius());
            assertTrue(radii.toString(), radii.get(i) >= 3 && radii.get(i) <= 15);
            assertTrue(radii.toString(), i == 0 || Math.abs(radii.get(i) - radii.get(i - 1)) <= 1);
        }
        assertTrue(radii.toString(), radii.contains(3) && radii.contains(15));
        // After stop, the radius holds its last value.
        a.captionAnimator.stop();
        idle(500);
        assertEquals((int) radii.get(31), (int) a.filterTitleText.getShadowRadius());
    }

    @Test
    public void orientationBandsTurnTheControlsAndDeadZonesKeepThem() {
        start();
        // The listener is fed angles directly instead of sensor events.
        DeviceOrientationListener listener = (DeviceOrientationListener) a.orientationListener;
        // The turn is always (90 − rotation) mod 360, so rotation 180 gives 270. The final −1, the
        // unknown-orientation value, leaves both at their last values.
        int[] angles = {100, 130, 200, 230, 270, 320, 10, 40, -1};
        int[] rotations = {180, 180, 270, 270, 0, 0, 90, 90, 90};
        int[] turns = {270, 270, 180, 180, 90, 90, 0, 0, 0};
        for (int i = 0; i < angles.length; i++) {
            listener.onOrientationChanged(angles[i]);
            assertEquals("rotation at " + angles[i], rotations[i], a.rotation);
            assertEquals("turn at " + angles[i], turns[i], (int) a.flashBtn.getRotation());
            // deviceRotation holds the same turn as a string.
            assertEquals(String.valueOf(turns[i]), a.deviceRotation);
        }
    }

    @Test
    public void pictureSizeIsTheLargestArea() {
        // The sizes are listed out of area order, so the choice must compare areas rather than
        // take the first or last.
        frontParameters().set("picture-size-values", "1024x768,1600x1200,1280x960");
        start();
        Camera.Parameters p = a.cameraController.camera.getParameters();
        assertEquals(1600, p.getPictureSize().width);
        // The supported list itself keeps its given order.
        assertEquals(1024, p.getSupportedPictureSizes().get(0).width);
        PreviewSizeComparator comparator = new PreviewSizeComparator(a);
        Camera camera = a.cameraController.camera;
        // 640x480 and 480x640 compare equal, so orientation does not count, and 800x600 sorts
        // before 640x480, larger first.
        assertEquals(0, comparator.compare(camera.new Size(640, 480), camera.new Size(480, 640)));
        assertTrue(comparator.compare(camera.new Size(800, 600), camera.new Size(640, 480)) < 0);
    }
}
