/*
 * Tells the caller whether a photo upload succeeded or failed.
 */
package com.bralefen.live.prepare;

public interface UploadCallback {
    void onUploadSuccess();

    void onUploadFailure();
}
