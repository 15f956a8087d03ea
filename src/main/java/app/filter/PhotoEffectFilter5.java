/*
 * Stretches contrast by 1.3 around 0.5, then darkens by squared distance from the centre: the
 * corners lose 40 percent and the centre loses nothing.
 */
package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Lomo": strong contrast with dark corners.
 */
public class PhotoEffectFilter5 extends GPUImageFilter {

    public PhotoEffectFilter5(Context context) {
        super(NO_FILTER_VERTEX_SHADER, PhotoEffectFilter1.colorShader("    c = (c - 0.5) * 1.3 + 0.5;\n"
                + "    c *= 1.0 - 0.8 * dot(textureCoordinate - 0.5, textureCoordinate - 0.5);\n"));
    }
}
