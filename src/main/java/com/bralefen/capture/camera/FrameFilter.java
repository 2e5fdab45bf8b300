/*
 * consumeFrame may claim raw frames synchronously; onFrame receives converted frames on the
 * executor.
 */
package com.bralefen.capture.camera;

public interface FrameFilter {
    boolean consumeFrame(byte[] data, int width, int height);

    void onFrame(byte[] data, int width, int height);
}
