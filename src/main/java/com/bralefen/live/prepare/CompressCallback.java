/*
 * Receives a photo's original path and the path to use afterwards.
 */
package com.bralefen.live.prepare;

public interface CompressCallback {
    void onPhotoReady(String sourcePath, String compressPath);
}
