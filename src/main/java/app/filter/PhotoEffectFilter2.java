/*
 * Tints, scales each channel by 0.92 and adds 0.06, so black lifts to 0.06 and white's blue falls
 * to about 0.89.
 */
package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Valencia": warm and slightly faded.
 */
public class PhotoEffectFilter2 extends GPUImageFilter {

    public PhotoEffectFilter2(Context context) {
        super(NO_FILTER_VERTEX_SHADER, PhotoEffectFilter1.colorShader("    c = c * vec3(1.08, 0.99, 0.9) * 0.92 + 0.06;\n"));
    }
}
