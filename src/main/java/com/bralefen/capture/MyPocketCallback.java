package com.bralefen.capture;

import com.bralefen.logs.Analytics;
import com.bralefen.network.request.ResponseCallback;
import com.lidroid.xutils.BaseBean;

/** The reply of the pocket request made before a live: its data is only logged. */
class MyPocketCallback implements ResponseCallback<BaseBean> {
    final CaptureActivity activity;

    MyPocketCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseBean result) {
        Analytics.getInstance().record(CaptureActivity.TAG + " pocket " + result.data);
    }
}
