package com.bralefen.capture;

import com.bralefen.logs.Analytics;
import com.bralefen.network.HttpException;
import com.bralefen.network.request.ResponseCallback;
import com.lidroid.xutils.BaseBean;

/** The reply of /live/stop; the live has already ended on this side, so it is only logged. */
class StopLiveCallback implements ResponseCallback<BaseBean> {
    final CaptureActivity activity;

    StopLiveCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean result) {
        Analytics.getInstance().record(CaptureActivity.TAG + "/live/stop ok " + activity.liveInfo.liveId);
    }

    @Override
    public void onError(HttpException error, int errno, String errmsg, BaseBean result) {
        Analytics.getInstance().record(CaptureActivity.TAG + "/live/stop failed " + errno + " " + errmsg);
    }
}
