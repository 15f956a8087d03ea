package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Nashville": pink-cream tint with lifted shadows.
 */
public class PhotoEffectFilter3 extends GPUImageFilter {

    static final String SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = color.rgb;\n"
            + "    c = mix(vec3(0.25, 0.1, 0.15), vec3(1.0, 0.92, 0.78), c);\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
            + "}";

    public PhotoEffectFilter3(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
