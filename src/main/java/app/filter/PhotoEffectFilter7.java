/*
 * Cools by raising blue and lowering red, then adds 0.05 to every channel, so black becomes a 0.05
 * gray.
 */
package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Fresh": bright and cool.
 */
public class PhotoEffectFilter7 extends GPUImageFilter {

    public PhotoEffectFilter7(Context context) {
        super(NO_FILTER_VERTEX_SHADER, PhotoEffectFilter1.colorShader("    c = c * vec3(0.97, 1.03, 1.1) + 0.05;\n"));
    }
}
