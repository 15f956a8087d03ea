// Stand-in for GPUImage's renderer on the Robolectric host, which has no EGL: the filter is not
// drawn, so the bitmap comes back as a copy of the image it was given.
package com.welbevex.magicselfiecamera.host;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @RealObject
    private GPUImage realGPUImage;

    @Implementation
    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(ReflectionHelpers.getField(realGPUImage, "currentBitmap"));
    }

    @Implementation
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
