/*
 * GPUImageFilter that saturates and warms each pixel. Its colorShader also builds the fragment
 * shader for the other numbered filters, wrapping one GLSL snippet between the texture read and
 * the clamped write.
 */
package app.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * "Tropic": warm, saturated colours.
 */
public class PhotoEffectFilter1 extends GPUImageFilter {

    /**
     * A fragment shader that reads the pixel into c, runs step on it and writes c back, clamped.
     */
    static String colorShader(String step) {
        // step is pasted in verbatim, so it must be complete GLSL statements; it may read and
        // change c, and read color and textureCoordinate.
        return "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 c = color.rgb;\n"
                + step
                + "    gl_FragColor = vec4(clamp(c, 0.0, 1.0), color.a);\n"
                + "}";
    }

    public PhotoEffectFilter1(Context context) {
        // mix with 1.4 pushes each channel 40 percent further from gray: 0.6 over a gray of 0.5
        // becomes 0.64, and then red gains 8 percent and blue loses 10.
        super(NO_FILTER_VERTEX_SHADER, colorShader("    vec3 gray = vec3(dot(c, vec3(0.299, 0.587, 0.114)));\n"
                + "    c = mix(gray, c, 1.4) * vec3(1.08, 1.02, 0.9);\n"));
    }
}
