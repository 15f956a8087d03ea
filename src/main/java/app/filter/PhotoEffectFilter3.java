/*
 * Maps each channel linearly between a dark and a light tint: black becomes (0.25, 0.1, 0.15) and
 * white becomes (1.0, 0.92, 0.78).
 */
package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Nashville": pink-cream tint with lifted shadows.
 */
public class PhotoEffectFilter3 extends GPUImageFilter {

    public PhotoEffectFilter3(Context context) {
        super(NO_FILTER_VERTEX_SHADER, PhotoEffectFilter1.colorShader("    c = mix(vec3(0.25, 0.1, 0.15), vec3(1.0, 0.92, 0.78), c);\n"));
    }
}
