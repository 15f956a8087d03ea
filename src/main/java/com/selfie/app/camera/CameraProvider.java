/*
 * Thin layer over android.hardware.Camera. getCamera opens a camera by id, getCameraInfo copies
 * its facing and orientation into the nested CameraInfo, and getDisplayOrientation combines that
 * with the current display rotation. hasFrontCamera and isCameraSupported each query the camera
 * count afresh.
 */
package com.selfie.app.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Opens cameras by id and tells how their image must be turned for the screen.
 */
public class CameraProvider {

    /**
     * Keeps no state: every answer comes from android.hardware.Camera.
     */
    public CameraProvider(Activity activity) {
    }

    public Camera getCamera(int id) {
        // Camera.open throws a RuntimeException when the camera cannot be connected, and the
        // caller owns and must release the returned Camera.
        return Camera.open(id);
    }

    public void getCameraInfo(int id, CameraInfo cameraInfo) {
        // Each call fills a new platform CameraInfo, and only facing and orientation are copied
        // into the caller's object.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        cameraInfo.facing = info.facing;
        cameraInfo.orientation = info.orientation;
    }

    /**
     * Degrees the camera image is turned to stand upright on the current display: the sensor's
     * orientation less the display rotation for a back camera, plus it for a front one.
     */
    public int getDisplayOrientation(Activity activity, int id) {
        int degrees = 0;
        // ROTATION_0 and any value not listed leave degrees at 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        CameraInfo info = new CameraInfo();
        getCameraInfo(id, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: a sensor at 270 with the display at 90 gives (270 + 90) % 360 = 0.
            return (info.orientation + degrees) % 360;
        }
        // Back camera: a sensor at 90 with the display at 270 gives (90 - 270 + 360) % 360 = 180;
        // adding 360 keeps the result from going negative.
        return (info.orientation - degrees + 360) % 360;
    }

    public boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One info object is reused across ids; the loop returns at the first front-facing camera,
        // and with zero cameras the answer is false.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the device has any camera to open.
     */
    public boolean isCameraSupported() {
        return Camera.getNumberOfCameras() > 0;
    }

    public static class CameraInfo {
        public int facing;
        public int orientation;
    }
}
