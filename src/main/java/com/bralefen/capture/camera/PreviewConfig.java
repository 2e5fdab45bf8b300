package com.bralefen.capture.camera;

/** The preview size asked for, the one the camera gives, and the size of the frames sent on. */
public class PreviewConfig {
    public int requestWidth = 1280;
    public int requestHeight = 720;
    public int outputWidth = 1280;
    public int outputHeight = 720;
    public int previewWidth;
    public int previewHeight;
    public int frameWidth;
    public int frameHeight;
}
