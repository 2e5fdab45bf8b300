package com.bralefen.capture.recorder;

import android.opengl.EGLContext;

/** Where FrameProcessor encodes to: the encoder config, drawn with a context sharing the preview's. */
public class RecorderOutput {
    final EGLContext sharedContext;
    final EncoderConfig config;

    public RecorderOutput(EGLContext sharedContext) {
        this.sharedContext = sharedContext;
        this.config = RecorderManager.getInstance().getEncoderConfig();
    }
}
