/*
 * Streams a reply body to a file chosen by the subclass and reports progress as it goes. The
 * request is built as method 0 with no ResponseCallback, and onResponse replaces the parent's
 * parsing. It copies the body to getTargetFile in 8 KB chunks on the calling thread, calls
 * onProgress after each chunk and once more with downloading false, then posts onSuccess(file) to
 * the main thread. A non-2xx status or an I/O error goes through onFailure, which posts onError
 * instead.
 */
package com.bralefen.network.request;

import com.bralefen.network.HttpCallback;
import com.bralefen.network.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/** A GET whose reply body is written to {@link #getTargetFile()}; then onSuccess(file) or onError. */
public abstract class DownloadRequest extends HttpRequest<File> {

    private final HttpCallback<File> downloadCallback;

    public DownloadRequest(String url, HttpCallback<File> callback) {
        // Method 0 is GET. The parent's callback is null because results go to downloadCallback.
        super(0, url, null);
        this.downloadCallback = callback;
    }

    public abstract File getTargetFile();

    /**
     * Called on the thread that runs onResponse, not on the main thread.
     */
    public abstract void onProgress(long transferred, long total, boolean downloading);

    @Override
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            onFailure(new HttpException("HTTP " + response.code(), response.code()));
            return;
        }
        final File target = getTargetFile();
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing folders are created before the file stream opens.
            parent.mkdirs();
        }
        // OkHttp gives -1 when the length is unknown, so total may be -1 in onProgress.
        long total = response.body().contentLength();
        long transferred = 0;
        // try-with-resources closes both streams before the final progress call and the success
        // post.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                transferred += n;
                onProgress(transferred, total, true);
            }
        } catch (IOException e) {
            // Returning here means the final onProgress(false) and onSuccess are never reached.
            onFailure(new HttpException(e));
            return;
        }
        onProgress(transferred, total, false);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (downloadCallback != null) {
                    downloadCallback.onSuccess(target);
                }
            }
        });
    }

    @Override
    public void onFailure(final HttpException error) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (downloadCallback != null) {
                    downloadCallback.onError(error);
                }
            }
        });
    }
}
