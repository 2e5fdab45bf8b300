/*
 * openCamera calls these after a successful setup, or when opening or setup fails.
 */
package com.bralefen.capture.camera;

public interface CameraStateListener {
    void onCameraError();

    void onCameraOpened();
}
