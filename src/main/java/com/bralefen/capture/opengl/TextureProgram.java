/*
 * Compiles and links a vertex and fragment shader pair in the constructor, so it must be built on
 * a thread with a current GLES 2 context, and throws RuntimeException when compiling or linking
 * fails. draw binds the given texture to unit 0, passes in the texture matrix and a full-viewport
 * quad, then resets the program, the attributes and the texture binding. setMirrored swaps the
 * texture-coordinate buffer that the next draw uses. createTexture makes a texture of this
 * program's target.
 */
package com.bralefen.capture.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A GLES 2 program drawing one texture (2D or external OES) over the whole viewport, with the
 * texture's transform matrix. TEXTURE_EXT_BW draws in grey.
 */
public class TextureProgram {
    /**
     * The texture matrix multiplies the texture coordinate, and this is how a SurfaceTexture's
     * transform reaches the picture.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    /**
     * External OES textures, as a SurfaceTexture fills them from a camera or a display, need this
     * extension and the samplerExternalOES type.
     */
    private static final String FRAGMENT_EXT =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    /**
     * Grey is a weighted sum of the channels, 0.3 R + 0.59 G + 0.11 B; pure red (1, 0, 0) becomes
     * grey 0.3 with full alpha.
     */
    private static final String FRAGMENT_EXT_BW =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    vec4 tc = texture2D(sTexture, vTextureCoord);\n"
                    + "    float c = tc.r * 0.3 + tc.g * 0.59 + tc.b * 0.11;\n"
                    + "    gl_FragColor = vec4(c, c, c, 1.0);\n"
                    + "}\n";
    /**
     * Corners in strip order bottom-left, bottom-right, top-left, top-right, covering clip space
     * from -1 to 1.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * The mirrored set swaps u between 0 and 1 on each row, which flips the picture left to right
     * and keeps it upright.
     */
    private static final float[] TEX_COORDS_MIRRORED = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};

    private final int textureTarget;
    private int program;
    private final int positionLoc;
    private final int texCoordLoc;
    private final int texMatrixLoc;
    private final FloatBuffer vertices = floatBuffer(VERTICES);
    /**
     * Not final because setMirrored replaces it with a new buffer.
     */
    private FloatBuffer texCoords = floatBuffer(TEX_COORDS);
    int texWidth;
    int texHeight;

    public TextureProgram(TextureType type) {
        String fragment;
        if (type == TextureType.TEXTURE_2D) {
            textureTarget = GLES20.GL_TEXTURE_2D;
            fragment = FRAGMENT_2D;
        } else {
            textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            // Every type other than TEXTURE_2D uses the external target; only TEXTURE_EXT_BW picks
            // the grey shader.
            fragment = type == TextureType.TEXTURE_EXT_BW ? FRAGMENT_EXT_BW : FRAGMENT_EXT;
        }
        program = createProgram(VERTEX_SHADER, fragment);
        // The locations are read once after linking and reused on every draw.
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLoc = GLES20.glGetAttribLocation(program, "aTextureCoord");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "uTexMatrix");
    }

    public void setTexSize(int width, int height) {
        texWidth = width;
        texHeight = height;
    }

    public void setMirrored(boolean mirrored) {
        texCoords = floatBuffer(mirrored ? TEX_COORDS_MIRRORED : TEX_COORDS);
    }

    int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(textureTarget, textures[0]);
        // Linear filtering and clamp-to-edge wrapping; external OES textures allow only
        // clamp-to-edge, so these settings also suit them.
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    void draw(int textureId, float[] texMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        // Two floats per vertex with an 8-byte stride; the buffers are direct and in native order,
        // as glVertexAttribPointer needs for client arrays.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    void release() {
        GLES20.glDeleteProgram(program);
        // -1 marks the program as released.
        program = -1;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float; the position is reset to 0 so that GL reads from the first value.
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        // Shaders may be deleted once they are linked; the program keeps them until it is deleted
        // itself.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("could not link program: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On failure the shader is deleted and its log goes into the exception, so a failing
        // vertex shader stops createProgram before the fragment shader is made.
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("could not compile shader " + type + ": " + log);
        }
        return shader;
    }
}
