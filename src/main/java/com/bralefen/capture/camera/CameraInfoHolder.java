package com.bralefen.capture.camera;

/** Facing and sensor orientation of one camera, filled by CameraPreview2.fillCameraInfo. */
public class CameraInfoHolder {
    public int facing;
    public int orientation;
}
