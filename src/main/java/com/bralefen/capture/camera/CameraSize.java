/*
 * Mutable width and height pair tied to the CameraPreview2 that made it.
 */
package com.bralefen.capture.camera;

public class CameraSize {
    public int height;
    final CameraPreview2 owner;
    public int width;

    public CameraSize(CameraPreview2 cameraPreview2) {
        owner = cameraPreview2;
    }
}
