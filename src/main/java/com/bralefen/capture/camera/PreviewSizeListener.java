/*
 * Receives the preview size after rotation, with width and height swapped at 90 or 270 degrees.
 */
package com.bralefen.capture.camera;

public interface PreviewSizeListener {
    void onPreviewSizeChanged(int width, int height);
}
