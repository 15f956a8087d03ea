/*
 * Runs a full-screen filtered camera. An inner CameraController opens a camera through
 * CameraProvider and hands it to GPUImage, which draws the preview on a GL surface with the filter
 * picked from a horizontal list. onCreate binds views, builds helpers, wires listeners and loads
 * filters, in that order; onResume opens the camera and onPause releases it. Touch handling sets
 * focus areas and pinch zoom, while toggleFlash, updateUiForMode and the countdown share fields
 * such as uiMode, currentFlashState, countdownTime and parameters. Capture runs from
 * focusThenCapture to takePhoto, and saveImage writes capturedBitmap to external storage.
 */
package com.welbevex.magicselfiecamera.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevex.magicselfiecamera.R;
import com.popup.widget.QuickPopup;
import com.selfie.app.camera.CameraProvider;
import com.selfie.app.camera.CameraProvider.CameraInfo;
import app.effects.BitmapUtils;
import app.effects.CountdownView;
import app.effects.CountdownView.OnCountdownFinishListener;
import app.effects.EffectUtils;
import app.effects.GlowyTextAnimator;
import app.model.FilterItem;
import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CameraActivity extends AppCompatActivity implements OnCountdownFinishListener, View.OnTouchListener {

    public static int sInstanceCount;
    GLSurfaceView glSurfaceView;
    Bitmap capturedBitmap;
    Bitmap processedBitmap;
    ImageView takePictureBtn;
    ImageView flashBtn;
    ImageView flipBtn;
    ImageView zoomLevelImg;
    ImageView blurImg;
    TextView captionText;
    TextView filterTitleText;
    TextView savePicText;
    ImageView countdownBtn;
    ImageView backBtn;
    TextView zoomLevelText;
    SeekBar exposureSeekBar;
    RelativeLayout filterPanel;
    RelativeLayout topLayout;
    RelativeLayout bottomLayout;
    FrameLayout frameOverlay;
    FrameLayout topFrame;
    FrameLayout topOverlay;
    FrameLayout bottomFrame;
    FrameLayout bottomOverlay;
    RelativeLayout cameraTopLayout;
    ImageView nextBtn;
    RelativeLayout zoomLayout;
    RelativeLayout takePhotoPanel;
    ImageView cancelSaveBtn;
    ImageView saveImage;
    RelativeLayout mainLayout;
    RelativeLayout captureLayout;
    ImageView surfaceImage;
    ImageView resolutionBtn;
    View focusIndexView;
    GPUImage gpuImage;
    RecyclerView filterRecycler;
    LinearLayoutManager filterLayoutManager;
    AVLoadingIndicatorView loadingIndicator;
    OrientationEventListener orientationListener;
    File tempFile;
    Bitmap tempBitmap;
    CameraController cameraController;
    CountdownView countdownView;
    GlowyTextAnimator captionAnimator;
    GestureDetector gestureDetector;
    /**
     * Working copy of the camera parameters, shared across methods. focusAt, startCameraPreview
     * and startPreview refetch it from the camera. setFocusArea edits this copy in place, so it
     * must hold the current camera's values before that call.
     */
    Camera.Parameters parameters = null;
    /**
     * Picture size chosen once per open camera by pickPictureSize. releaseCamera resets it to null
     * so that the next camera opened, for example after a flip, picks a size of its own.
     */
    Camera.Size pictureSize = null;
    int colorRes;
    int ratioPanelHeight = 0;
    ArrayList<FilterItem> filters = new ArrayList<>();
    FilterAdapter filterAdapter;
    int maxExposureCompensation;
    /**
     * Position of the last ACTION_DOWN in GL surface pixels. showFocusIndex uses it both for the
     * metering area and for placing the focus marker.
     */
    float touchX, touchY;
    boolean cameraAvailable = false;
    int pendingCount = 0;
    int countdownTime = 0;
    int currentZoomLevel = 0;
    /**
     * Flash state shown by the flash icon: 1 on, 2 auto, 3 off. updateUiForMode also draws a
     * disabled icon for 4. It starts at 3 to match a camera whose flash is off.
     */
    int currentFlashState = 3;
    /**
     * Framing mode, 1 to 4. Modes 1 and 2 use white icons over transparent bars, and mode 1 also
     * shows blurImg. Modes 3 and 4 use grey icons on white bars and resize the bars in
     * updateUiForMode.
     */
    int uiMode = 2;
    int panelHeight = 0;
    int rotation = 90;
    /**
     * Angle written as decimal text and applied to each filter thumbnail row in onBindViewHolder.
     * While it is empty, rows are left unrotated.
     */
    String deviceRotation = "";
    String savedPath = "";
    /**
     * 1 for single-finger touch and 2 while a pinch zoom is active; onTouch switches between the
     * two.
     */
    int touchMode;
    /**
     * Finger spacing measured when the second finger went down. onTouch measures pinch scale
     * against this base.
     */
    float fingerDistanceBeforeZoom;
    Handler handler = new Handler();
    /**
     * Index of the current filter, stored as decimal text. selectPreviousFilter, selectNextFilter
     * and the adapter parse it back to an int. "0" selects the first entry.
     */
    String selectedFilter = "0";
    /**
     * Camera id used when opening; switchCamera toggles it between 0 and 1. startCameraPreview
     * also uses it for orientation and facing.
     */
    int currentCameraId = 1;
    float maxGlowRadius = 15f;
    float minGlowRadius = 3f;
    float startGlowRadius = 35f;
    private CameraProvider cameraProvider;


    /**
     * Builds the path temp.jpg in the app cache directory, creating the directory if needed. The
     * test is on external storage state: when that is not mounted the method returns null without
     * touching the cache, so callers must handle null.
     */
    final File getTempFile() {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDirPath = getBaseContext().getCacheDir();
            if (!cacheDirPath.exists()) {
                cacheDirPath.mkdirs();
            }
            file = new File(cacheDirPath.getPath() + "/" + "temp.jpg");
        }
        return file;
    }


    /**
     * Screen height in pixels from the default display's metrics. Mode 3 in updateUiForMode
     * combines it with getScreenWidth to size the bars around a square.
     */
    final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    final int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    /**
     * Reads the platform dimension resource for the status bar and returns its pixel size, or 0
     * when the resource id is not found. openQuickAction uses it to place the popup just below the
     * bar.
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }


    final void hideFilterPanel() {
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after bindViews, because it uses exposureSeekBar and captionText. It must also run
     * before setListeners, which queries the cameraProvider created here. The orientation listener
     * is enabled only when the device reports it can detect orientation; otherwise it stays built
     * but idle.
     */
    private void initCameraListeners() {
        exposureSeekBar.setOnSeekBarChangeListener(new ExposureSeekListener(this));


        cameraProvider = new CameraProvider(this);
        cameraController = new CameraController();
        // Countdown starts at 0 seconds and reports to this activity. Its end calls onFinish,
        // which runs focusThenCapture.
        countdownView = new CountdownView(captionText, 0, this);
        countdownView.setOnFinishListener(this);
        captionAnimator = new GlowyTextAnimator(this,
                getBaseContext(), captionText, minGlowRadius, maxGlowRadius, startGlowRadius, Color.WHITE, 5);
        orientationListener = new DeviceOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /**
     * Steps back one filter. For example, "3" becomes selectFilter(2). At index 0 nothing changes,
     * so the selection does not wrap.
     */
    final void selectPreviousFilter() {
        int selectedIndex = Integer.parseInt(selectedFilter);
        if (selectedIndex > 0) {
            selectedIndex--;
            selectFilter(selectedIndex);
        }
    }

    /**
     * Steps forward one filter. With 10 filters, "8" becomes selectFilter(9), and "9" stays put
     * because 9 is not below size - 1.
     */
    final void selectNextFilter() {
        int selectedIndex = Integer.parseInt(selectedFilter);
        if (selectedIndex < filters.size() - 1) {
            selectedIndex++;
            selectFilter(selectedIndex);
        }
    }


    /**
     * Focuses at the last touch point and plays a marker animation there. A focusing failure is
     * only printed, so the marker still shows even when the camera rejects the area.
     */
    final void showFocusIndex() {
        int duration = 800;

        try {
            focusAt((int) touchX, (int) touchY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams parameter = new RelativeLayout.LayoutParams(focusIndexView.getLayoutParams());
        // Sets the marker's top-left margin to 50 px up and left of the touch. For example, a
        // touch at (400, 700) gives margins (350, 650).
        parameter.setMargins((int) touchX - 50, (int) touchY - 50, 0, 0);
        focusIndexView.setLayoutParams(parameter);
        focusIndexView.setVisibility(View.VISIBLE);

        // Shrinks the marker from 3x to 1x about its own centre. HideViewRunnable is posted after
        // the same 800 ms, so it runs once the shrink has finished.
        ScaleAnimation scaleAnimation = new ScaleAnimation(3f, 1f, 3f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(duration);

        focusIndexView.startAnimation(scaleAnimation);
        handler.postDelayed(new HideViewRunnable(this), duration);

    }

    /**
     * Needs an open camera: with cameraController.camera null, the first call throws. It reapplies
     * the camera's current parameters, then captures with a shutter callback, no raw callback and
     * PictureSaveCallback for the JPEG data.
     */
    final void takePhoto() {
        cameraController.camera.setParameters(cameraController.camera.getParameters());
        cameraController.camera.takePicture(new ShutterSoundCallback(this), null, new PictureSaveCallback(this));
    }

    /**
     * Straight-line distance between pointers 0 and 1. For example, (0, 0) and (30, 40) give 50.
     * The event must carry at least two pointers; a null event yields 0.
     */
    private float getFingerSpacing(MotionEvent event) {
        if (event == null) {
            return 0.0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Cancels any running autofocus first, so the new area is not overridden by an old one. It
     * then refetches parameters, because setFocusArea edits that shared copy, and applies the
     * result before starting the AutoFocusThread.
     */
    private void focusAt(int x, int y) {
        cameraController.camera.cancelAutoFocus();
        parameters = cameraController.camera.getParameters();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setFocusArea(x, y);
        }
        cameraController.camera.setParameters(parameters);
        startBackgroundTask();
    }

    /**
     * The argument is not read. The size is picked on the first call after each release and reused
     * until the next release.
     */
    private void initPictureSize(Camera.Parameters cameraParameters) {
        if (pictureSize == null) {
            pictureSize = pickPictureSize();
        }
    }

    /**
     * Cycles the flash off to on to auto to off. When auto is unsupported, on goes straight to
     * off. Each getParameters call returns a fresh copy, so only the edits made to
     * cameraParameters are applied. Any other current mode, or a step the camera does not support,
     * leaves the flash and the icon unchanged. The icon is white in modes 1 and 2 and grey
     * otherwise.
     */
    void toggleFlash(Camera camera) {
        if (camera != null && camera.getParameters() != null) {
            if (camera.getParameters().getSupportedFlashModes() != null) {
                Camera.Parameters cameraParameters = camera.getParameters();
                String currentFlashMode = camera.getParameters().getFlashMode();
                List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();
                if ("off".equals(currentFlashMode) && supportedFlashModes.contains("on")) {
                    currentFlashState = 1;
                    cameraParameters.setFlashMode("on");
                    camera.setParameters(cameraParameters);
                    if (uiMode == 1 || uiMode == 2) {
                        flashBtn.setImageResource(R.drawable.cam_flash_on_white_selector);
                    } else {
                        flashBtn.setImageResource(R.drawable.cam_flash_on_grey_selector);
                    }
                } else if ("on".equals(currentFlashMode)) {
                    if (supportedFlashModes.contains("auto")) {
                        currentFlashState = 2;
                        cameraParameters.setFlashMode("auto");
                        if (uiMode == 1 || uiMode == 2) {
                            flashBtn.setImageResource(R.drawable.cam_flash_auto_white_selector);
                        } else {
                            flashBtn.setImageResource(R.drawable.cam_flash_auto_grey_selector);
                        }
                    } else if (supportedFlashModes.contains("off")) {
                        currentFlashState = 3;
                        cameraParameters.setFlashMode("off");
                        if (uiMode == 1 || uiMode == 2) {
                            flashBtn.setImageResource(R.drawable.cam_flash_off_white_selector);
                        } else {
                            flashBtn.setImageResource(R.drawable.cam_flash_off_grey_selector);
                        }
                    } else {
                        // Flash is on, and the camera lists neither auto nor off, so nothing is
                        // changed.
                        return;
                    }
                    // Applies the auto or off choice from either branch above.
                    camera.setParameters(cameraParameters);
                } else if ("auto".equals(currentFlashMode) && supportedFlashModes.contains("off")) {
                    currentFlashState = 3;
                    cameraParameters.setFlashMode("off");
                    camera.setParameters(cameraParameters);
                    if (uiMode == 1 || uiMode == 2) {
                        flashBtn.setImageResource(R.drawable.cam_flash_off_white_selector);
                    } else {
                        flashBtn.setImageResource(R.drawable.cam_flash_off_grey_selector);
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setFocusArea(int x, int y) {
        // Metering areas are set only when the camera reports at least one. Continuous-picture
        // focus is set in either case. Any failure while building the area is printed, and the
        // focus mode is still set.
        if (parameters.getMaxNumMeteringAreas() > 0) {
            try {
                // The touch axes are swapped and x is inverted, so screen y drives the area's
                // left/right and screen x drives its top/bottom. Example: on a 1080x1920 surface,
                // x = 540, y = 960 gives areaX = -540*200/1080 + 100 = 0 and areaY =
                // 960*200/1920 - 100 = 0, so the area is (-10, -10, 10, 10) with weight 80.
                List<Camera.Area> arrayList = new ArrayList<>();

                // map the touch point on the preview surface into the camera's -100..100 range
                int areaX = ((-x) * 200) / glSurfaceView.getWidth() + 100;
                int areaY = (y * 200) / glSurfaceView.getHeight() - 100;
                // Each side stays within -100..100 by clamping near the edges. For example, y = 0
                // on a 1920 px surface gives areaY = -100, so left is -100 rather than -110, and
                // right is -90.
                int left = areaY < -90 ? -100 : areaY - 10;
                int top = areaX >= -90 ? areaX - 10 : -100;
                int right = areaY > 90 ? 100 : areaY + 10;
                int bottom = areaX <= 90 ? areaX + 10 : 100;
                arrayList.add(new Camera.Area(new Rect(left, top, right, bottom), 80));
                parameters.setMeteringAreas(arrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        parameters.setFocusMode("continuous-picture");
    }

    /**
     * Adds i steps to currentZoomLevel and clamps the result to 0..getMaxZoom; for example, with a
     * maximum of 30, level 29 plus 3 becomes 30. The new level is applied by smooth zoom when
     * supported, otherwise by setZoom. Errors, including a camera that is not open, are printed
     * and ignored.
     */
    private void zoomBy(int i) {
        try {
            Camera.Parameters cameraParameters = cameraController.camera.getParameters();
            Log.e("Camera", "Is support Zoom " + cameraParameters.isZoomSupported());
            if (cameraParameters.isZoomSupported()) {
                currentZoomLevel += i;
                if (currentZoomLevel < 0) {
                    currentZoomLevel = 0;
                } else if (currentZoomLevel > cameraParameters.getMaxZoom()) {
                    currentZoomLevel = cameraParameters.getMaxZoom();
                }
                if (cameraParameters.isSmoothZoomSupported()) {
                    cameraController.camera.startSmoothZoom(currentZoomLevel);
                    // The label uses the zoom index from parameters read before the smooth zoom
                    // started, with 0 shown as 1. For example, index 4 shows "4.0x".
                    if (cameraParameters.getZoom() == 0) {
                        i = 1;
                    } else {
                        i = cameraParameters.getZoom();
                    }
                    zoomLevelText.setText(String.valueOf(i) + ".0x");
                    zoomLayout.setVisibility(View.VISIBLE);
                    // The zoom label is shown for 1000 ms, after which HideOverlayRunnable is
                    // posted. The early return skips setParameters, because startSmoothZoom
                    // already drives the zoom.
                    zoomLayout.postDelayed(new HideOverlayRunnable(this), 1000);
                    return;
                }
                // Without smooth zoom, the level is applied at once and no label is shown.
                cameraParameters.setZoom(currentZoomLevel);
                cameraController.camera.setParameters(cameraParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the mode and repaints bars and icons for it. Flash icons follow currentFlashState,
     * and countdown icons follow countdownTime, of which only 0, 3, 5 and 10 have an icon. Mode
     * values outside 1..4 just show frameOverlay, hide blurImg and make the overlays transparent.
     */
    final void updateUiForMode(int mode) {
        uiMode = mode;
        frameOverlay.setVisibility(View.VISIBLE);
        if (mode == 1) {
            blurImg.setVisibility(View.VISIBLE);
        } else {
            blurImg.setVisibility(View.GONE);
        }
        if (mode == 1 || mode == 2) {
            bottomFrame.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            topFrame.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            takePictureBtn.setImageResource(R.drawable.cam_snap_white_selector);
            backBtn.setImageResource(R.drawable.cancel_white_selector);
            nextBtn.setImageResource(R.drawable.cam_filter_white_selector);
            flipBtn.setImageResource(R.drawable.cam_flip_white_selector);
            if (currentFlashState == 1) {
                flashBtn.setImageResource(R.drawable.cam_flash_on_white_selector);
            } else if (currentFlashState == 2) {
                flashBtn.setImageResource(R.drawable.cam_flash_auto_white_selector);
            } else if (currentFlashState == 3) {
                flashBtn.setImageResource(R.drawable.cam_flash_off_white_selector);
            } else if (currentFlashState == 4) {
                flashBtn.setImageResource(R.drawable.camera_flash_disable);
            }
            if (countdownTime == 0) {
                countdownBtn.setImageResource(R.drawable.cam_countdown_white_selector);
            } else if (countdownTime == 3) {
                countdownBtn.setImageResource(R.drawable.countdown_3_white_selector);
            } else if (countdownTime == 5) {
                countdownBtn.setImageResource(R.drawable.countdown_5_white_selector);
            } else if (countdownTime == 10) {
                countdownBtn.setImageResource(R.drawable.countdown_10_white_selector);
            }
            if (mode == 1) {
                resolutionBtn.setImageResource(R.drawable.ratio_blur_white_selector);
            } else if (mode == 2) {
                resolutionBtn.setImageResource(R.drawable.ratio_9_16_white_selector);
            }
        } else if (mode == 3 || mode == 4) {
            bottomFrame.setBackgroundColor(getResources().getColor(R.color.white));
            topFrame.setBackgroundColor(getResources().getColor(R.color.white));
            takePictureBtn.setImageResource(R.drawable.cam_snap_grey_selector);
            backBtn.setImageResource(R.drawable.cancel_grey_selector);
            nextBtn.setImageResource(R.drawable.cam_filter_grey_selector);
            flipBtn.setImageResource(R.drawable.cam_flip_grey_selector);
            if (currentFlashState == 1) {
                flashBtn.setImageResource(R.drawable.cam_flash_on_grey_selector);
            } else if (currentFlashState == 2) {
                flashBtn.setImageResource(R.drawable.cam_flash_auto_grey_selector);
            } else if (currentFlashState == 3) {
                flashBtn.setImageResource(R.drawable.cam_flash_off_grey_selector);
            } else if (currentFlashState == 4) {
                flashBtn.setImageResource(R.drawable.camera_flash_disable_grey);
            }
            if (countdownTime == 0) {
                countdownBtn.setImageResource(R.drawable.cam_countdown_grey_selector);
            } else if (countdownTime == 3) {
                countdownBtn.setImageResource(R.drawable.countdown_3_grey_selector);
            } else if (countdownTime == 5) {
                countdownBtn.setImageResource(R.drawable.countdown_5_grey_selector);
            } else if (countdownTime == 10) {
                countdownBtn.setImageResource(R.drawable.countdown_10_grey_selector);
            }
            if (mode == 3) {
                resolutionBtn.setImageResource(R.drawable.ratio_1_1_grey_selector);
            } else if (mode == 4) {
                resolutionBtn.setImageResource(R.drawable.ratio_3_4_grey_selector);
            }
        }
        // Only mode 3 tints the overlays with White_Overlay. Every other mode makes them
        // transparent.
        if (mode == 3) {
            topOverlay.setBackgroundColor(getResources().getColor(R.color.White_Overlay));
            bottomOverlay.setBackgroundColor(getResources().getColor(R.color.White_Overlay));
        } else {
            topOverlay.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            bottomOverlay.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        if (mode == 3) {
            try {
                // Converts 100 dp for the bottom bar and 45 dp for the top bar to pixels using the
                // system density. At density 3, these give 300 px and 135 px.
                int convertedValue = (int) (100.0f * (Resources.getSystem().getDisplayMetrics().density));
                int convertedValue2 = (int) (45.0f * (Resources.getSystem().getDisplayMetrics().density));
                // Half the height left over when a screen-wide square is centred. For example,
                // 1080x1920 gives 420. The overlays then fill 420 - 300 = 120 px above the bottom
                // bar and 420 - 135 = 285 px below the top bar, leaving a 1080 px square between
                // them.
                int diff = (getScreenHeight() - getScreenWidth()) / 2;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, convertedValue);
                layoutParams.gravity = android.view.Gravity.BOTTOM;
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, convertedValue2);
                layoutParams2.gravity = android.view.Gravity.TOP;
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, diff - convertedValue);
                layoutParams3.setMargins(0, 0, 0, convertedValue);
                layoutParams3.gravity = android.view.Gravity.BOTTOM;
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, diff - convertedValue2);
                layoutParams4.setMargins(0, convertedValue2, 0, 0);
                layoutParams4.gravity = android.view.Gravity.TOP;
                bottomFrame.setLayoutParams(layoutParams);
                topFrame.setLayoutParams(layoutParams2);
                bottomOverlay.setLayoutParams(layoutParams3);
                topOverlay.setLayoutParams(layoutParams4);
                // In mode 3, panelHeight holds the full band height above and below the square.
                panelHeight = diff;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == 4) {
            // Mode 4 resizes only the two bars and leaves the overlay layout from any earlier mode
            // 3. Its overlays are already transparent from the step above.
            try {
                int convertedValue = (int) (100.0f * (Resources.getSystem().getDisplayMetrics().density));
                int convertedValue2 = (int) (45.0f * (Resources.getSystem().getDisplayMetrics().density));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, convertedValue);
                layoutParams.gravity = android.view.Gravity.BOTTOM;
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, convertedValue2);
                layoutParams2.gravity = android.view.Gravity.TOP;
                bottomFrame.setLayoutParams(layoutParams);
                topFrame.setLayoutParams(layoutParams2);
                // In mode 4, panelHeight is the top bar and ratioPanelHeight the bottom bar, both
                // in pixels.
                panelHeight = convertedValue2;
                ratioPanelHeight = convertedValue;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Starts a new AutoFocusThread on each tap focus.
     */
    private void startBackgroundTask() {
        new AutoFocusThread(this).start();
    }

    /**
     * gpuImage is bound to the GL surface here, before onResume opens the camera and hands it to
     * gpuImage. The filter list is horizontal.
     */
    private void bindViews() {
        // GPUImage is given the GL surface before glSurfaceView is stored. Both refer to the same
        // R.id.surfaceView.
        gpuImage = new GPUImage(this);
        gpuImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));
        glSurfaceView = (GLSurfaceView) findViewById(R.id.surfaceView);
        bottomFrame = (FrameLayout) findViewById(R.id.bottomFrame);
        topFrame = (FrameLayout) findViewById(R.id.topFrame);
        frameOverlay = (FrameLayout) findViewById(R.id.frameOverlay);
        topOverlay = (FrameLayout) findViewById(R.id.topFrameTrans);
        bottomOverlay = (FrameLayout) findViewById(R.id.bottomFrameTrans);
        exposureSeekBar = (SeekBar) findViewById(R.id.sbExposureSettingsCompensation);
        zoomLayout = (RelativeLayout) findViewById(R.id.layZoom);
        cameraTopLayout = (RelativeLayout) findViewById(R.id.camera_top);
        mainLayout = (RelativeLayout) findViewById(R.id.relLayout);
        zoomLevelText = (TextView) findViewById(R.id.txtZoomLevel);
        zoomLevelImg = (ImageView) findViewById(R.id.imgZoomLevel);
        filterTitleText = (TextView) findViewById(R.id.textViewFilterTitle);
        flashBtn = (ImageView) findViewById(R.id.flashBtn);
        flipBtn = (ImageView) findViewById(R.id.flipBtn);
        blurImg = (ImageView) findViewById(R.id.blurImg);
        focusIndexView = findViewById(R.id.focusIndex);
        takePictureBtn = (ImageView) findViewById(R.id.takePicture);
        nextBtn = (ImageView) findViewById(R.id.next);
        backBtn = (ImageView) findViewById(R.id.back);
        resolutionBtn = (ImageView) findViewById(R.id.resolutionBtn);
        takePhotoPanel = (RelativeLayout) findViewById(R.id.panel_take_photo);
        captureLayout = (RelativeLayout) findViewById(R.id.captureLayout);
        filterPanel = (RelativeLayout) findViewById(R.id.panel_filter);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        countdownBtn = (ImageView) findViewById(R.id.countdownBtn);
        captionText = (TextView) findViewById(R.id.textView);
        savePicText = (TextView) findViewById(R.id.savePicTxt);
        filterRecycler = (RecyclerView) findViewById(R.id.recyclerViewFilter);
        filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterLayoutManager);
        cancelSaveBtn = (ImageView) findViewById(R.id.cancelSave);
        surfaceImage = (ImageView) findViewById(R.id.surfaceImage);
        saveImage = (ImageView) findViewById(R.id.saveImage);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.loadingIndicatorView);
    }

    /**
     * Replaces the list with the one from EffectUtils and gives it to a new adapter. The field and
     * the adapter then share one list, so selectFilter's filters.get(position) reads the same
     * entries the adapter shows.
     */
    private void loadFilters() {
        filters.clear();
        filters = EffectUtils.getFilterItems();
        filterAdapter = new FilterAdapter(getApplicationContext(), filters);
        filterRecycler.setAdapter(filterAdapter);
    }

    /**
     * Needs cameraProvider from initCameraListeners. Flipping is offered only when a front camera
     * exists and the camera is reported as supported; any exception in that check leaves
     * cameraAvailable false and hides the flip button. The gesture detector is built before the
     * surface's touch listener is attached, because onTouch forwards every event to it.
     */
    private void setListeners() {
        resolutionBtn.setOnClickListener(new QuickActionClickListener(this));
        countdownBtn.setOnClickListener(new CountdownToggleClickListener(this));
        cancelSaveBtn.setOnClickListener(new ShowControlsClickListener(this));
        saveImage.setOnClickListener(new CaptureClickListener(this));
        nextBtn.setOnClickListener(new ToggleVisibilityClickListener(this));
        backBtn.setOnClickListener(new FinishClickListener(this));
        flashBtn.setOnClickListener(new FlashClickListener(this));
        try {
            cameraAvailable = cameraProvider.hasFrontCamera() && cameraProvider.isCameraSupported();
        } catch (Exception e) {
        }
        if (cameraAvailable) {
            flipBtn.setOnClickListener(new CameraClickListener(this));
        } else {
            flipBtn.setVisibility(View.GONE);
        }
        takePictureBtn.setOnClickListener(new TakePictureClickListener(this));
        gestureDetector = new GestureDetector(this, new CameraGestureListener(this));
        glSurfaceView.setOnTouchListener(this);
    }

    /**
     * Sorts a copy of the supported sizes with PreviewSizeComparator and takes the first. When the
     * list is empty, the camera's current picture size is used instead. Needs an open camera.
     */
    private Camera.Size pickPictureSize() {
        Camera.Parameters cameraParameters = cameraController.camera.getParameters();
        List<Camera.Size> supportedPictureSizes = cameraParameters.getSupportedPictureSizes();
        Camera.Size defaultSize = cameraParameters.getPictureSize();
        List<Camera.Size> sortedSizes = new ArrayList<>(supportedPictureSizes);
        Collections.sort(sortedSizes, new PreviewSizeComparator(this));
        if (sortedSizes.isEmpty()) {
            return defaultSize;
        }
        return sortedSizes.get(0);
    }

    /**
     * The countdown has ended, so focusing and capture start.
     */
    @Override
    public void onFinish(CountdownView recorder) {
        focusThenCapture();
    }

    /**
     * position must be a valid index into filters. The GPU filter changes first, then the stored
     * index, and then every row is redrawn so the border moves. The filter name appears at full
     * alpha and fades out over 1000 ms. The new animator replaces captionAnimator, so onDestroy
     * stops this one rather than the caption animator built in initCameraListeners.
     */
    public void selectFilter(int position) {
        gpuImage.setFilter(EffectUtils.createFilter(position, this));
        selectedFilter = String.valueOf(position);
        filterAdapter.notifyDataSetChanged();
        filterTitleText.setText(filters.get(position).getName());
        filterTitleText.setVisibility(View.VISIBLE);
        captionAnimator = new GlowyTextAnimator(this,
                getBaseContext(), filterTitleText, minGlowRadius, maxGlowRadius, startGlowRadius, Color.WHITE, 5);
        captionAnimator.setColor(Color.parseColor("#ff123456"));
        filterTitleText.setAlpha(1f);
        filterTitleText.animate().alpha(0f).setDuration(1000).setListener(new AnimationHideListener(this));
    }

    /**
     * Turns the flash, flip, back, next and countdown buttons, plus the caption, to the given
     * angle in degrees.
     */
    public void setControlsRotation(int rotation) {
        flashBtn.setRotation(rotation);
        flipBtn.setRotation(rotation);
        backBtn.setRotation(rotation);
        nextBtn.setRotation(rotation);
        countdownBtn.setRotation(rotation);
        captionText.setRotation(rotation);
    }

    /**
     * Back unwinds one level at a time. If the result layout is open, it returns to the camera
     * controls and redraws them for the current mode. Otherwise, an open filter panel is closed.
     * Only when neither is showing does the screen finish.
     */
    @Override
    public void onBackPressed() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            takePhotoPanel.setVisibility(View.VISIBLE);
            cameraTopLayout.setVisibility(View.VISIBLE);
            updateUiForMode(uiMode);
        } else if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        // The order matters: bindViews supplies the views, initCameraListeners creates
        // cameraProvider and the helpers, setListeners needs both, and loadFilters needs
        // filterRecycler.
        bindViews();
        initCameraListeners();
        setListeners();
        loadFilters();
    }

    /**
     * Stops only the animator currently held, which is the filter-title one once a filter has been
     * selected, and frees the countdown's sound.
     */
    @Override
    protected void onDestroy() {
        orientationListener.disable();
        captionAnimator.stop();
        countdownView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Releasing the camera here frees it while the screen is paused. It also clears
        // pictureSize, so onResume opens the camera afresh and picks a size again.
        cameraController.pauseCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraController.resumeCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2) {
                    float newDist = getFingerSpacing(event);
                    if (newDist > 10.0f) {
                        // Relative change from the base spacing, with shrinking scaled by 10 and
                        // the int cast truncating toward zero. With a base of 200: 500 gives 1.5,
                        // so zoomBy(1); 150 gives -0.25 * 10 = -2.5, so zoomBy(-2); 250 gives
                        // 0.25, so zoomBy(0). The base is not updated on move, so repeated moves
                        // at the same spread keep adding steps.
                        float scale = (newDist - fingerDistanceBeforeZoom) / fingerDistanceBeforeZoom;
                        if (scale < 0.0f) {
                            scale *= 10.0f;
                        }
                        zoomBy((int) scale);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                fingerDistanceBeforeZoom = getFingerSpacing(event);
                // Below 10 px the spacing is too small to use as a divisor base, so zoom mode is
                // not entered.
                if (getFingerSpacing(event) > 10.0f) {
                    touchMode = 2;
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 1;
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Opens the framing popup below the status bar at full width, with height equal to the screen
     * minus the bar. Popup colours are swapped between modes 1-2 and 3-4, and its option icons use
     * the opposite tone to the current mode. Each of the four rows gets a CameraModeListener that
     * receives the popup. If the popup has no dialog, no layout is set and no rows are wired.
     */
    public void openQuickAction(View v) {
        int colorTwo = R.color.Two;
        if (uiMode == 1 || uiMode == 2) {
            colorRes = R.color.One;
        } else {
            colorRes = R.color.Two;
            colorTwo = R.color.One;
        }
        QuickPopup openQuickAction = new QuickPopup(this);
        openQuickAction.setContentLayout(R.layout.quickpopup);
        openQuickAction.setBackgroundColor(getResources().getColor(colorRes));
        openQuickAction.setAnchorView(v);
        int[] animFlags = new int[]{1};
        float[] currentScreenDimen = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        openQuickAction.setShowAnimation(animFlags[0], 500, currentScreenDimen);
        openQuickAction.setAlphaAnimation(400, 1.0f, 0.0f);
        openQuickAction.setPosition(animFlags[0]);
        openQuickAction.setCancelable(true);
        openQuickAction.setOutsideTouchable(false);
        openQuickAction.setOffset(24, 24);
        // Dim colour with zero alpha, so the screen behind the popup is not darkened.
        openQuickAction.setDimColor(Color.parseColor("#00000000"));
        int screenHeight = getScreenHeight();
        int statusBarHeight = getStatusBarHeight();
        screenHeight -= statusBarHeight;
        if (openQuickAction.getDialog() != null) {
            WindowManager.LayoutParams lp = openQuickAction.getDialog().getWindow().getAttributes();
            lp.gravity = android.view.Gravity.TOP;
            lp.y = statusBarHeight;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = screenHeight;
            openQuickAction.getDialog().getWindow().setAttributes(lp);
        }
        // Window attributes are set before show. The option views are looked up after show, once
        // the dialog content exists.
        openQuickAction.show();
        if (openQuickAction.getDialog() != null) {
            LinearLayout preview1 = (LinearLayout) openQuickAction.getDialog().findViewById(R.id.preview1);
            LinearLayout preview2 = (LinearLayout) openQuickAction.getDialog().findViewById(R.id.preview2);
            LinearLayout preview3 = (LinearLayout) openQuickAction.getDialog().findViewById(R.id.preview3);
            LinearLayout preview4 = (LinearLayout) openQuickAction.getDialog().findViewById(R.id.preview4);
            View view1 = openQuickAction.getDialog().findViewById(R.id.view1);
            View view2 = openQuickAction.getDialog().findViewById(R.id.view2);
            View view3 = openQuickAction.getDialog().findViewById(R.id.view3);
            ImageView image1 = (ImageView) openQuickAction.getDialog().findViewById(R.id.image1);
            ImageView image2 = (ImageView) openQuickAction.getDialog().findViewById(R.id.image2);
            ImageView image3 = (ImageView) openQuickAction.getDialog().findViewById(R.id.image3);
            ImageView image4 = (ImageView) openQuickAction.getDialog().findViewById(R.id.image4);
            view1.setBackgroundColor(getResources().getColor(colorTwo));
            view2.setBackgroundColor(getResources().getColor(colorTwo));
            view3.setBackgroundColor(getResources().getColor(colorTwo));
            if (uiMode == 1 || uiMode == 2) {
                image1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ratio_blur_grey_selector));
                image2.setBackgroundDrawable(getResources().getDrawable(R.drawable.ratio_9_16_grey_selector));
                image3.setBackgroundDrawable(getResources().getDrawable(R.drawable.ratio_1_1_grey_selector));
                image4.setBackgroundDrawable(getResources().getDrawable(R.drawable.ratio_3_4_grey_selector));
            } else if (uiMode == 3 || uiMode == 4) {
                image1.setBackgroundDrawable(getResources().getDrawable(R.drawable.ratio_blur_white_selector));
                image2.setBackgroundDrawable(getResources().getDrawable(R.drawable.ratio_9_16_white_selector));
                image3.setBackgroundDrawable(getResources().getDrawable(R.drawable.ratio_1_1_white_selector));
                image4.setBackgroundDrawable(getResources().getDrawable(R.drawable.ratio_3_4_white_selector));
            }
            preview1.setOnClickListener(new CameraModeListener1(this, openQuickAction));
            preview2.setOnClickListener(new CameraModeListener2(this, openQuickAction));
            preview3.setOnClickListener(new CameraModeListener3(this, openQuickAction));
            preview4.setOnClickListener(new CameraModeListener4(this, openQuickAction));
        }
    }

    /**
     * If the camera is already in continuous-picture focus, it captures at once. Otherwise it runs
     * a one-shot autofocus and lets AutoFocusCallbackListener continue. Needs an open camera.
     */
    public void focusThenCapture() {
        if (cameraController.camera.getParameters().getFocusMode().equals("continuous-picture")) {
            takePhoto();
        } else {
            cameraController.camera.autoFocus(new AutoFocusCallbackListener(this));
        }
    }

    /**
     * The file is named to the second under a folder named after the app on external storage. Two
     * saves within one second share a name, so the later one overwrites the earlier. JPEG quality
     * is 100, and the media-scanner broadcast makes the file visible to gallery apps. With storage
     * unmounted (newFile null) or a failed write, it toasts so and leaves the result on screen.
     */
    public void saveImage() {
        File newFile = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File rootPath = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.app_name));
            if (!rootPath.exists()) {
                rootPath.mkdirs();
            }
            // The name is the save_image_name_1 string, an underscore, the local date and time to
            // the second as yyyyMMdd_HH_mm_ss, and .jpg.
            newFile = new File(rootPath.getAbsolutePath() + "/" + getResources().getString(R.string.save_image_name_1) + "_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date()) + ".jpg");
            savedPath = String.valueOf(newFile);
        }
        // newFile null makes the FileOutputStream constructor throw NullPointerException, which is
        // caught here like a write error.
        try (FileOutputStream outputStream = new FileOutputStream(newFile)) {
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
        Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
        // Brings back the camera controls and reapplies the current mode's bars and icons.
        topLayout.setVisibility(View.VISIBLE);
        takePhotoPanel.setVisibility(View.VISIBLE);
        cameraTopLayout.setVisibility(View.VISIBLE);
        updateUiForMode(uiMode);
    }


    /**
     * Shows one row per FilterItem: a processed thumbnail, the name, and a border on the selected
     * index. Rows are rotated by deviceRotation when it is set. A tap on a thumbnail goes to
     * ItemClickListener with that row's position.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

        ArrayList<FilterItem> filters;
        Context context;
        // ItemClickListener reaches the screen through this.
        final CameraActivity activity = CameraActivity.this;

        public FilterAdapter(Context context, ArrayList<FilterItem> filters) {
            this.filters = filters;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, final int position) {
            // Decodes the icon resource and runs BitmapUtils.process on every bind, on the UI
            // thread, with no caching between binds.
            holder.thumbnail.setImageBitmap(BitmapUtils.process(BitmapFactory.decodeResource(getResources(), filters.get(position).getIconRes())));
            holder.titleText.setText(filters.get(position).getName());
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.Header_Color));
            if (!deviceRotation.equals("")) {
                holder.mainView.setRotation(Float.parseFloat(deviceRotation));
            }

            // The empty check keeps Integer.parseInt from seeing empty text. Only the row whose
            // position matches shows the border, and INVISIBLE keeps the other rows' layout
            // unchanged.
            if (!selectedFilter.equals("") && position == Integer.parseInt(selectedFilter)) {
                holder.border.setVisibility(View.VISIBLE);
            } else {
                holder.border.setVisibility(View.INVISIBLE);
            }

            // A new listener per bind carries the current position, so a recycled holder reports
            // the row it now shows.
            holder.thumbnail.setOnClickListener(new ItemClickListener(this, position));
        }


        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView attaches the row itself.
            return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_camera_filter, parent, false));
        }

        /**
         * Caches the row's views so that binding avoids repeated findViewById calls.
         */
        public class FilterViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            RelativeLayout border;
            TextView titleText;
            LinearLayout mainView;

            public FilterViewHolder(View itemView) {
                super(itemView);
                this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                this.border = (RelativeLayout) itemView.findViewById(R.id.border);
                this.titleText = (TextView) itemView.findViewById(R.id.txtTitle);
                this.mainView = (LinearLayout) itemView.findViewById(R.id.mainView);
            }
        }
    }

    /**
     * Owns the one Camera handle for this screen; camera is null whenever none is open. Opening
     * goes through startCameraPreview and closing through releaseCamera. pauseCamera, resumeCamera
     * and switchCamera pair these two calls for the lifecycle and the flip button.
     */
    class CameraController {
        Camera camera;

        private CameraController() {
        }

        /**
         * Any exception from CameraProvider is printed and turned into a null return, which
         * startCameraPreview handles.
         */
        private Camera openCamera(int cameraId) {
            Camera camera = null;

            try {
                camera = cameraProvider.getCamera(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return camera;
        }

        /**
         * The exposure progress is the compensation shifted by the maximum, so compensation 0
         * shows as progress equal to the maximum. Front cameras are mirrored horizontally in the
         * GPUImage preview. A camera that cannot be opened, e.g. one held by another app, closes
         * the screen with a toast.
         */
        private void startCameraPreview(int cameraId) {
            camera = openCamera(cameraId);
            if (camera == null) {
                Toast.makeText(CameraActivity.this, "Camera unavailable", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            parameters = camera.getParameters();

            maxExposureCompensation = parameters.getMaxExposureCompensation();
            // For example, with a maximum of 12 and a current compensation of -2, the bar shows
            // progress 10 on a scale of 0..24.
            exposureSeekBar.setProgress(parameters.getExposureCompensation() + maxExposureCompensation);
            exposureSeekBar.setMax(maxExposureCompensation * 2);
            parameters.setPictureFormat(ImageFormat.JPEG);

            // Reuses the cached size, or picks one if a release cleared it.
            initPictureSize(parameters);

            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }

            // Continuous-picture focus is requested only if the camera lists it; otherwise the
            // camera's default focus mode stays.
            if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                parameters.setFocusMode("continuous-picture");
            }

            camera.setParameters(parameters);

            // Orientation and facing are read for currentCameraId, which is the id both
            // resumeCamera and switchCamera pass in.
            int cameraOrientation = cameraProvider.getDisplayOrientation(CameraActivity.this, currentCameraId);

            CameraInfo info = new CameraInfo();
            cameraProvider.getCameraInfo(currentCameraId, info);
            boolean flipHorizontal = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;


            gpuImage.setUpCamera(camera, cameraOrientation, flipHorizontal, false);
        }

        private void releaseCamera() {
            // stop and release camera; none is open when startCameraPreview could not open one
            if (camera == null) {
                return;
            }
            // The preview callback is cleared before release so that no frame is delivered to a
            // released camera.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;

            pictureSize = null;

        }

        /**
         * Needs an open camera. It applies the aqua colour effect, JPEG format, the cached picture
         * size and continuous-picture focus where supported, then starts the preview and cancels
         * any autofocus.
         */
        public void startPreview() {
            parameters = camera.getParameters();
            parameters.setColorEffect(Camera.Parameters.EFFECT_AQUA);
            parameters.setPictureFormat(ImageFormat.JPEG);
            initPictureSize(parameters);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }

            if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                parameters.setFocusMode("continuous-picture");
            }

            camera.setParameters(parameters);

            camera.startPreview();

            camera.cancelAutoFocus();
        }


        /**
         * The value is a compensation index applied straight to the camera. The preview is
         * restarted after the new parameters are set.
         */
        public void setExposureCompensation(int value) {
            Camera.Parameters p = camera.getParameters();
            p.setExposureCompensation(value);
            camera.setParameters(p);
            camera.startPreview();
        }

        public void pauseCamera() {
            releaseCamera();
        }

        public void resumeCamera() {
            startCameraPreview(currentCameraId);
        }

        /**
         * Flip: releases the open camera, takes the other id (0 back, 1 front) and previews again.
         */
        void switchCamera() {
            releaseCamera();
            // For example, front id 1 becomes back id 0, and 0 becomes 1; other camera ids are
            // never chosen.
            currentCameraId = currentCameraId == 1 ? 0 : 1;
            startCameraPreview(currentCameraId);
        }

        /**
         * A tap focus has settled: cancelling the one-shot autofocus hands focus back to the
         * continuous mode setFocusArea chose.
         */
        void onAutoFocusSuccess() {
            camera.cancelAutoFocus();
        }


    }


}
