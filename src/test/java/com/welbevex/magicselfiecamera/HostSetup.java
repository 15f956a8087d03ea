/*
 * Static helper that tests call before building an activity. It registers two cameras, reports
 * GLES 2 support, marks external storage as mounted, and gives every media source a fixed length,
 * all through Robolectric shadows. AppStart calls it once at the start, and CameraActivityTest
 * calls it before every test.
 */
package com.welbevex.magicselfiecamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Camera;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Gives the Robolectric device what the app needs of a phone: a back and a front camera, GLES 2
 * for GPUImage, media info for the countdown tick and mounted external storage. The renderer and camera stand-ins of
 * stubs/host are named in robolectric.properties.
 */
public final class HostSetup {

    /**
     * Private constructor, since the class holds only static setup.
     */
    private HostSetup() {
    }

    public static void prepare() {
        // Id 0 faces back with a 90° sensor and id 1 faces front with 270°, which the camera tests
        // rely on for their rotations.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        ConfigurationInfo gles = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16,
        // so this value means OpenGL ES 2.0.
        gles.reqGlEsVersion = 0x20000;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setDeviceConfigurationInfo(gles);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every source reports a 1000 ms length and no preparation delay, so a media player can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Registers one camera's facing and sensor orientation under the given id, for Camera.open and
     * getCameraInfo to report.
     */
    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }
}
