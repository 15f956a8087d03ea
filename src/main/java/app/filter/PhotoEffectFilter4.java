package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "B&W": black and white.
 */
public class PhotoEffectFilter4 extends GPUImageFilter {

    static final String SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = color.rgb;\n"
            + "    c = vec3(dot(c, vec3(0.299, 0.587, 0.114)));\n"
            + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
            + "}";

    public PhotoEffectFilter4(Context context) {
        super(NO_FILTER_VERTEX_SHADER, SHADER);
    }
}
