/*
 * Replaces every channel with one weighted gray; the weights sum to 1, so white stays 1.0 and pure
 * green gives 0.587.
 */
package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "B&W": black and white.
 */
public class PhotoEffectFilter4 extends GPUImageFilter {

    public PhotoEffectFilter4(Context context) {
        super(NO_FILTER_VERTEX_SHADER, PhotoEffectFilter1.colorShader("    c = vec3(dot(c, vec3(0.299, 0.587, 0.114)));\n"));
    }
}
