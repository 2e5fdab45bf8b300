/*
 * Download request whose output always goes to the path fixed at construction. Its progress
 * callback is empty, so the transfer runs without reporting progress.
 */
package com.bralefen.cloudcontrol;

import com.bralefen.network.HttpCallback;
import com.bralefen.network.request.DownloadRequest;

import java.io.File;

class DownloadDbTask extends DownloadRequest {
    DownloadDbTask(CoverManager o,String url, HttpCallback cb, String path) {
        super(url, cb);
        this.owner=o;
        this.path=path;
    }
    final String path;
    final CoverManager owner;

    @Override
    public File getTargetFile() {
        return new File(path);
    }

    @Override
    public void onProgress(long progress, long total, boolean updated) {
    }
}
