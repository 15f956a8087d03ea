package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Valencia": warm and slightly faded.
 */
public class PhotoEffectFilter2 extends GPUImageFilter {

    static final String SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = color.rgb;\n"
            + "    c = c * vec3(1.08, 0.99, 0.9) * 0.92 + 0.06;\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
            + "}";

    public PhotoEffectFilter2(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
