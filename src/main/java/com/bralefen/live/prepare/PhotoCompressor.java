/*
 * Decides whether a picked photo needs compressing and reports the path to use through a
 * CompressCallback. Photos with no rotation and at most 307200 bytes are reported unchanged at
 * once; the rest get a quality option by size and are passed with a CompressListener to
 * NativeBitmapUtil.a. CompressListener reads the sourcePath, callback and compressStartTime stored
 * here when it reports, so one instance serves one compression at a time: a second compress call
 * replaces them.
 */
package com.bralefen.live.prepare;

import android.text.TextUtils;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.BitmapUtils;
import com.bralefen.utils.FileUtils;
import com.bralefen.utils.LogUtils;

import java.io.File;

import net.bither.util.NativeBitmapUtil;

public class PhotoCompressor {
    /**
     * 307200 is 300 × 1024; compress compares against the same literal.
     */
    public static final int MAX_UNCOMPRESSED_BYTES = 307200;
    public static final int ONE_MEGABYTE = 1048576;
    long compressStartTime;
    String sourcePath = "";
    CompressCallback compressCallback = null;
    private net.bither.util.b_2 compressListener = new CompressListener(this);

    public void compress(String sourcePath, CompressCallback compressCallback) {
        this.compressCallback = compressCallback;
        this.sourcePath = sourcePath;
        if (BitmapUtils.getImageDegree(sourcePath) == 0 && new File(sourcePath).length() <= 307200L) {
            if (this.compressCallback != null) {
                this.compressCallback.onPhotoReady(this.sourcePath, sourcePath);
            }
        } else {
            int compressOption;
            long sourceFileSize;
            sourceFileSize = new File(sourcePath).length();
            // Larger files get a lower quality setting
            if (sourceFileSize < 1048576L) {
                // Tiers by bytes: under 1 MiB gives 80, under 2 MiB 75, under 3 MiB 60, under 5
                // MiB 50, else 30; a 1572864-byte file gets 75, and a small but rotated photo
                // lands here and gets 80.
                compressOption = 80;
            } else if (sourceFileSize >= 1048576L && sourceFileSize < 2097152L) {
                compressOption = 75;
            } else if (sourceFileSize >= 2097152L && sourceFileSize < 3145728L) {
                compressOption = 60;
            } else if (sourceFileSize >= 3145728L && sourceFileSize < 5242880L) {
                compressOption = 50;
            } else {
                compressOption = 30;
            }
            this.compressStartTime = System.currentTimeMillis();
            NativeBitmapUtil.a(sourcePath, compressOption, FileUtils.getImageCacheDir(BaseApplication.getContext()), this.compressListener);
            LogUtils.logVerbose("dev", "压缩前图片大小=" + getFileSizeMb(sourcePath) + " || compressOption=" + compressOption);
        }
    }

    /**
     * Returns 0 for an empty or missing path, else the length over 1048576; 524288 bytes gives
     * 0.5.
     */
    public static float getFileSizeMb(String path) {
        float fileSizeMb = !TextUtils.isEmpty(path) && (new File(path)).exists() ? (float) (new File(path)).length() / 1048576.0F : 0.0F;
        return fileSizeMb;
    }
}
