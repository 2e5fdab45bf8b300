/*
 * Turns the image host's reply into a state change on one PreparePhotoBean. On success it parses
 * the url from the data JSON, stores it and reports success, or reports failure when no url is
 * found; on error it reports failure. Both handlers clear the uploading flag, but only while the
 * bean's source path still matches the one captured at construction.
 */
package com.bralefen.live.prepare;

import android.text.TextUtils;

import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.lidroid.xutils.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/** The upload's reply: data {url}, which the photo bean keeps. */
class PhotoUploadCallback implements ResponseCallback<BaseBean> {
    final PreparePhotoBean bean;
    final UploadCallback callback;
    final String sourcePath;

    PhotoUploadCallback(PreparePhotoBean bean, UploadCallback callback) {
        this.bean = bean;
        this.callback = callback;
        // Captured at construction so isStale can compare it with the bean's source at reply time.
        this.sourcePath = bean.getSourcePath();
    }

    /** A picture chosen after this upload started replaces it, so its reply is dropped. */
    private boolean isStale() {
        return !TextUtils.equals(sourcePath, bean.getSourcePath());
    }

    @Override
    public void onSuccess(BaseBean result) {
        if (isStale()) {
            return;
        }
        bean.setIsUploading(false);
        String url = null;
        try {
            // optString with a null fallback gives null when the key is absent, and a null data
            // string or invalid JSON throws, also leaving url null, so all three count as failure.
            url = new JSONObject(result.data).optString("url", null);
        } catch (JSONException | NullPointerException ignored) {
        }
        if (url == null) {
            callback.onUploadFailure();
            return;
        }
        bean.setHttpUrl(url);
        callback.onUploadSuccess();
    }

    @Override
    public void onError(HttpException error, int errno, String errmsg, BaseBean result) {
        if (isStale()) {
            return;
        }
        bean.setIsUploading(false);
        callback.onUploadFailure();
    }
}
