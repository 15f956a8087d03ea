/*
 * Multiplies red by 1.15, green by 0.98 and blue by 0.75, so any red above about 0.87 clips at 1.
 */
package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Autumn": orange tones.
 */
public class PhotoEffectFilter6 extends GPUImageFilter {

    public PhotoEffectFilter6(Context context) {
        super(NO_FILTER_VERTEX_SHADER, PhotoEffectFilter1.colorShader("    c = c * vec3(1.15, 0.98, 0.75);\n"));
    }
}
