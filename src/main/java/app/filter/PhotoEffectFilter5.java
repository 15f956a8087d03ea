package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Lomo": strong contrast with dark corners.
 */
public class PhotoEffectFilter5 extends GPUImageFilter {

    static final String SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = color.rgb;\n"
            + "    c = (c - 0.5) * 1.3 + 0.5;\n"
            + "    c *= 1.0 - 0.8 * dot(textureCoordinate - 0.5, textureCoordinate - 0.5);\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
            + "}";

    public PhotoEffectFilter5(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
