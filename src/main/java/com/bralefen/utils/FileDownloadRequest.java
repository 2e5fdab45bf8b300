/*
 * Download request bound to one local path: getTargetFile builds a new File from the path given at
 * construction on every call, and onProgress does nothing with the progress it receives.
 */
package com.bralefen.utils;

import com.bralefen.network.HttpCallback;
import com.bralefen.network.request.DownloadRequest;

import java.io.File;

final class FileDownloadRequest extends DownloadRequest {
    final String filePath;

    /**
     * filePath is the download target returned by getTargetFile.
     */
    FileDownloadRequest(String url, HttpCallback callback, String filePath) {
        super(url, callback);
        this.filePath = filePath;
    }

    @Override
    public File getTargetFile() {
        return new File(filePath);
    }

    @Override
    public void onProgress(long transferredBytes, long totalSize, boolean isDownloading) {
    }
}
