package com.bralefen.capture.recorder;

/** Size, bitrate, key-frame interval (seconds) and profile of the video encoder. */
public class EncoderConfig {
    public final int width;
    public final int height;
    public final int bitrate;
    public final int keyFrameInterval;
    public final int profile;

    public EncoderConfig(int width, int height, int bitrate, int keyFrameInterval, int profile) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.keyFrameInterval = keyFrameInterval;
        this.profile = profile;
    }
}
