package com.bralefen.capture.opengl;

/** Draws textures with one TextureProgram. */
public class GlRenderer {
    private TextureProgram program;

    public GlRenderer(TextureProgram program) {
        this.program = program;
    }

    public int createTextureObject() {
        return program.createTexture();
    }

    public void drawFrame(int textureId, float[] texMatrix) {
        program.draw(textureId, texMatrix);
    }

    /** Frees the program when a GL context is still current. */
    public void release(boolean contextCurrent) {
        if (program != null) {
            if (contextCurrent) {
                program.release();
            }
            program = null;
        }
    }

    public TextureProgram getProgram() {
        return program;
    }
}
