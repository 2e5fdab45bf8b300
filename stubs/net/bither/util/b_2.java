/*
 * Stand-in for the listener of Bither's native JPEG compressor (net.bither.util, not served):
 * a(Bitmap,String) gets the compressed file, a(String) the failure message.
 */
package net.bither.util;

import android.graphics.Bitmap;

public interface b_2 {
    void a(Bitmap bitmap, String compressedPath);

    void a(String message);
}
