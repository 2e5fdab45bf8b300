package com.bralefen.live.prepare;

import com.bralefen.utils.ToastUtils;

/** Tells the streamer how the cover upload ended; the url itself is kept in the photo bean. */
class CoverUploadCallback implements UploadCallback {
    final PrepareLiveActivity activity;

    CoverUploadCallback(PrepareLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadSuccess() {
        ToastUtils.showToast(activity, "封面上传成功");
    }

    @Override
    public void onUploadFailure() {
        ToastUtils.showToast(activity, "封面上传失败，请重试");
    }
}
