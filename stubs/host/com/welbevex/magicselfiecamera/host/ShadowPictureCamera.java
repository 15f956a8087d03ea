// Stand-in for the camera device on the Robolectric host: takePicture hands the JPEG callback the
// bytes of the image file named by the system property "camera.picture", or of a plain frame of
// the camera's picture size when none is named, and autoFocus reports success as a device does.
package com.welbevex.magicselfiecamera.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(Camera.class)
public class ShadowPictureCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Both callbacks run at once on the calling thread and the raw callback is never called,
        // unlike a real Camera, which calls them back later through its event handler.
        if (shutter != null)
            shutter.onShutter();
        if (jpeg != null)
            jpeg.onPictureTaken(pictureBytes(), camera);
    }

    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAutoFocus(true, camera));
    }

    private byte[] pictureBytes() {
        String path = System.getProperty("camera.picture");
        try {
            if (path != null && !path.isEmpty())
                return Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read camera.picture " + path, e);
        }
        Camera.Size size = getParameters().getPictureSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(120, 160, 200));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
