/*
 * Forwards compression outcomes to the owning PhotoCompressor's compressCallback, reading the
 * sourcePath and compressStartTime that compress stores first. The Bitmap method reports the
 * compressed path and logs its size in megabytes with the elapsed milliseconds; the String method
 * reports the source path as both paths.
 */
package com.bralefen.live.prepare;

import android.graphics.Bitmap;

import com.bralefen.utils.LogUtils;

class CompressListener implements net.bither.util.b_2 {
    final PhotoCompressor owner;

    CompressListener(PhotoCompressor owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(Bitmap bitmap, String compressedPath) {
        if (this.owner.compressCallback != null) {
            this.owner.compressCallback.onPhotoReady(this.owner.sourcePath, compressedPath);
        }

        LogUtils.logVerbose("dev", "压缩前图片大后=" + PhotoCompressor.getFileSizeMb(compressedPath) + " || 压缩时间=" + (System.currentTimeMillis() - this.owner.compressStartTime));
    }

    @Override
    public void a(String message) {
        // Compression failed: fall back to the original file
        if (this.owner.compressCallback != null) {
            this.owner.compressCallback.onPhotoReady(this.owner.sourcePath, this.owner.sourcePath);
        }

    }
}
