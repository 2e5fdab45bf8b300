package com.bralefen.capture;

import android.os.Message;

import com.qihoo.livecloud.recorder.callback.RecorderCallBack;

/** Hands the push SDK's events to the capture screen's handler as message 1. */
class CloudCallback implements RecorderCallBack {
    final CaptureActivity activity;

    CloudCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecorderEvent(int event, int netType, int index) {
        Message msg = activity.handler.obtainMessage(1, event, netType, Integer.valueOf(index));
        activity.handler.sendMessage(msg);
    }
}
