/*
 * Every step reads and writes fields of the camera activity. uiMode selects the colors, the
 * rotation strategy, the crop, the uiMode 1 overlay and the final view layout. rotation is the
 * value DeviceOrientationListener sets. currentCameraId 1 moves the filter to the start and adds a
 * closing 180° turn. capturedBitmap is reassigned step after step, so the order matters: the crop
 * offsets assume the bitmap is already rotated and scaled to screen size, and the back camera's
 * filter runs after the overlay.
 */
package com.welbevex.magicselfiecamera.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welbevex.magicselfiecamera.R;

import app.effects.BitmapUtils;

import java.io.FileOutputStream;

/**
 * Runs once per capture. It writes the raw bytes to a temp file, decodes them, then rotates,
 * resizes, crops, overlays and shows the result, and restarts the preview. A failed write shows no
 * result. Each step is wrapped
 * against OutOfMemoryError; on failure the bitmap from the previous step is kept.
 */
class PictureSaveCallback implements Camera.PictureCallback {
    final CameraActivity activity;

    PictureSaveCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // layouts visibiliy
        CameraActivity cameraActivity = activity;
        // This switches from the shooting UI to the save UI. ShowControlsClickListener brings the
        // shooting panels back and hides the bottom layout again.
        cameraActivity.topLayout.setVisibility(View.GONE);
        cameraActivity.bottomLayout.setVisibility(View.VISIBLE);
        cameraActivity.takePhotoPanel.setVisibility(View.GONE);
        cameraActivity.filterPanel.setVisibility(View.GONE);
        cameraActivity.frameOverlay.setVisibility(View.GONE);
        cameraActivity.cameraTopLayout.setVisibility(View.GONE);
        cameraActivity.surfaceImage.setImageBitmap(null);

        // This uses the same split as the other camera controls: uiMode 1 and 2 get the white
        // cancel icon and white text, while every other mode gets grey and Font_Color.
        if (cameraActivity.uiMode == 1 || cameraActivity.uiMode == 2) {
            cameraActivity.cancelSaveBtn
                    .setImageResource(R.drawable.cancel_white_selector);
            cameraActivity.savePicText.setTextColor(ContextCompat.getColor(cameraActivity.getApplicationContext(),
                    R.color.white));
        } else {
            cameraActivity.cancelSaveBtn
                    .setImageResource(R.drawable.cancel_grey_selector);
            cameraActivity.savePicText.setTextColor(ContextCompat.getColor(cameraActivity.getApplicationContext(),
                    R.color.Font_Color));
        }

        // create a picture file
        cameraActivity.tempFile = cameraActivity.getTempFile();
        Log.d("pictureFile", cameraActivity.tempFile + "");
        // A failed write (or no temp file, storage unmounted) leaves nothing to decode: the
        // controls come back as on cancel and the preview restarts.
        try (FileOutputStream fos = new FileOutputStream(
                cameraActivity.tempFile)) {
            // The bytes are written exactly as received, and the bitmap is then decoded back from
            // this file rather than from the array.
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(cameraActivity, "Image not captured", Toast.LENGTH_SHORT).show();
            // The show-controls handler never reads its view argument, so it is called directly
            // with null to restore the shooting UI.
            new ShowControlsClickListener(cameraActivity).onClick(null);
            // android.hardware.Camera stops the preview after takePicture, so this failure path
            // must restart it as the normal path does at the end.
            cameraActivity.cameraController.camera.startPreview();
            return;
        }

        // decode file path to bitmap
        cameraActivity.capturedBitmap = BitmapFactory.decodeFile(cameraActivity.tempFile.getPath());

        // set render mode for images processing
        cameraActivity.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // apply filter before rotating for front camera
        if (cameraActivity.currentCameraId == 1) {
            // The front camera (id 1) is filtered on the freshly decoded bitmap, before any
            // rotation or resize, while other cameras are filtered near the end. On
            // OutOfMemoryError the unfiltered bitmap carries on.
            try {
                cameraActivity.capturedBitmap = cameraActivity.gpuImage
                        .getBitmapWithFilterApplied(cameraActivity.capturedBitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // rotate image according to device rotation
        if (cameraActivity.uiMode == 4
                || cameraActivity.uiMode == 3) {
            // In uiMode 3 and 4, a landscape rotation (0 or 180) is turned only 90° here, so the
            // crop below always works on a bitmap turned by 90 or 270. The rest of the turn is
            // applied after cropping. For example, rotation 180 gets 90 now and 90 more later, 180
            // in total, just as the other modes get it at once.
            if (cameraActivity.rotation == 90 || cameraActivity.rotation == 270) {
                try {
                    cameraActivity.capturedBitmap = BitmapUtils
                            .rotate(cameraActivity.capturedBitmap,
                                    cameraActivity.rotation);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else if (cameraActivity.rotation == 0 || cameraActivity.rotation == 180) {
                try {
                    cameraActivity.capturedBitmap = BitmapUtils
                            .rotate(cameraActivity.capturedBitmap, 90);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Other modes turn by the full rotation in one step: 90 for portrait, 270 upside down,
            // and 0 or 180 in landscape.
            try {
                cameraActivity.capturedBitmap = BitmapUtils
                        .rotate(cameraActivity.capturedBitmap, cameraActivity.rotation);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // Both paths scale to the screen's width and height. resizeCompat is taken on API 17
        // (JELLY_BEAN_MR1) and below.
        final int sdkVersion = android.os.Build.VERSION.SDK_INT;
        try {
            if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                cameraActivity.capturedBitmap = BitmapUtils
                        .resize(cameraActivity.capturedBitmap,
                                cameraActivity.getScreenWidth(),
                                cameraActivity.getScreenHeight());
            } else {
                cameraActivity.capturedBitmap = BitmapUtils
                        .resizeCompat(cameraActivity.capturedBitmap,
                                cameraActivity.getScreenWidth(),
                                cameraActivity.getScreenHeight());
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // crop bitmap for ratio selective view
        if (cameraActivity.uiMode == 3) {
            // This cuts panelHeight rows from the top and the same number from the bottom. For
            // example, a 1080×1920 bitmap with panelHeight 420 keeps rows 420 to 1499, giving
            // 1080×1080.
            try {
                cameraActivity.capturedBitmap = Bitmap.createBitmap(
                        cameraActivity.capturedBitmap, 0, cameraActivity.panelHeight,
                        cameraActivity.capturedBitmap.getWidth(),
                        cameraActivity.capturedBitmap.getHeight()
                                - cameraActivity.panelHeight - cameraActivity.panelHeight);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else if (cameraActivity.uiMode == 4) {
            try {
                // uiMode 4 trims panelHeight from the top but ratioPanelHeight from the bottom.
                // For example, height 1920 with 135 and 300 leaves 1485 rows. The two bands must
                // sum to less than the bitmap height, otherwise createBitmap throws
                // IllegalArgumentException, which is not an OutOfMemoryError.
                cameraActivity.capturedBitmap = Bitmap.createBitmap(
                        cameraActivity.capturedBitmap, 0, cameraActivity.panelHeight,
                        cameraActivity.capturedBitmap.getWidth(),
                        cameraActivity.capturedBitmap.getHeight()
                                - cameraActivity.panelHeight - cameraActivity.ratioPanelHeight);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // rotate bitmap back for the ratio modes
        if (cameraActivity.uiMode == 3
                || cameraActivity.uiMode == 4) {
            try {
                // This completes the split turn: rotation 0 is turned back by -90 (90 - 90 = 0),
                // and rotation 180 gets another 90 (90 + 90 = 180). Rotations 90 and 270 were
                // already turned in full and take neither branch.
                if (cameraActivity.rotation == 0) {
                    try {
                        cameraActivity.capturedBitmap = BitmapUtils
                                .rotate(
                                        cameraActivity.capturedBitmap, -90);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                } else if (cameraActivity.rotation == 180) {
                    try {
                        cameraActivity.capturedBitmap = BitmapUtils
                                .rotate(
                                        cameraActivity.capturedBitmap, 90);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // rotate bitmap by 180 degrees for front camera
        if (cameraActivity.currentCameraId == 1) {
            // The front camera's result gets a further 180° turn only after all cropping and ratio
            // rotation are done.
            try {
                cameraActivity.capturedBitmap = BitmapUtils
                        .rotate(cameraActivity.capturedBitmap, 180);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        /*
         * convert the layout into bitmap and draw this bitmap over the
         * captured image
         */
        if (cameraActivity.uiMode == 1) {
            // In uiMode 1 only, this snapshots mainLayout through its drawing cache and paints it
            // stretched over the whole captured bitmap, mapping the layout's full rect onto the
            // bitmap's full rect.
            try {
                Paint paint = new Paint();
                Canvas canvas = new Canvas(cameraActivity.capturedBitmap);
                // The cache is enabled just long enough to copy the layout's pixels and is
                // switched off again before drawing.
                cameraActivity.mainLayout.setDrawingCacheEnabled(true);
                cameraActivity.processedBitmap = Bitmap
                        .createBitmap(cameraActivity.mainLayout.getDrawingCache());
                cameraActivity.mainLayout.setDrawingCacheEnabled(false);
                canvas.drawBitmap(
                        cameraActivity.processedBitmap,
                        new Rect(0, 0, cameraActivity.processedBitmap.getWidth(),
                                cameraActivity.processedBitmap.getHeight()),
                        new RectF(0, 0, cameraActivity.capturedBitmap.getWidth(),
                                cameraActivity.capturedBitmap.getHeight()), paint);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // apply filter to camera captured image
        if (cameraActivity.currentCameraId != 1) {
            // Non-front cameras are filtered only now, after the overlay, so in uiMode 1 the
            // painted layout is filtered together with the photo.
            try {
                cameraActivity.capturedBitmap = cameraActivity.gpuImage
                        .getBitmapWithFilterApplied(cameraActivity.capturedBitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        // setting bitmap to imageview
        cameraActivity.surfaceImage.setImageBitmap(cameraActivity.capturedBitmap);
        // tempBitmap's pixels are freed once the new result is set, and tempBitmap must not be
        // drawn again after this.
        if (cameraActivity.tempBitmap != null) {
            cameraActivity.tempBitmap.recycle();
        }

        // setting default size of image according to device resolution
        try {
            // Each mode sizes the result view to the full screen; modes 3 and 4 then shrink it
            // with margins to the visible band.
            if (cameraActivity.uiMode == 1
                    || cameraActivity.uiMode == 2) {
                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                        cameraActivity.getScreenWidth(), cameraActivity.getScreenHeight());
                llp.addRule(RelativeLayout.CENTER_IN_PARENT);
                cameraActivity.surfaceImage.setLayoutParams(llp);
            } else if (cameraActivity.uiMode == 3) {
                // uiMode 3 centers a square: the margin is half of the height left over after the
                // width. For example, a 1080×1920 screen gives 840, so 420 px above and 420 px
                // below.
                int h = cameraActivity.getScreenHeight() - cameraActivity.getScreenWidth();
                int margin = h / 2;

                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                        cameraActivity.getScreenWidth(),
                        cameraActivity.getScreenHeight());
                llp.addRule(RelativeLayout.CENTER_IN_PARENT);
                llp.setMargins(0, margin, 0, margin);
                cameraActivity.surfaceImage.setLayoutParams(llp);
            } else if (cameraActivity.uiMode == 4) {
                // uiMode 4 pins the view to the top with fixed 45 dp above and 100 dp below,
                // converted with the system density. For example, density 3.0 gives 135 px and 300
                // px.
                float dpi = Resources.getSystem().getDisplayMetrics().density;

                int bottom = (int) (100 * dpi);
                int top = (int) (45 * dpi);

                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                        cameraActivity.getScreenWidth(),
                        cameraActivity.getScreenHeight());
                llp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                llp.setMargins(0, top, 0, bottom);
                cameraActivity.surfaceImage.setLayoutParams(llp);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // start preview again
        cameraActivity.cameraController.camera.startPreview();
        // This restores continuous rendering, undoing the RENDERMODE_WHEN_DIRTY setting made
        // before the bitmap work.
        cameraActivity.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
}
