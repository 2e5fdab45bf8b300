/*
 * Stand-in for the streaming SDK's com.qihoo.livecloud.recorder.input.BaseInput (the SDK can't be
 * had): the base of its capture inputs (the in-tree AudioInput), passing data and errors on.
 */
package com.qihoo.livecloud.recorder.input;

import android.content.Context;

import com.qihoo.livecloud.recorder.setting.MediaSettings;

public abstract class BaseInput {
    protected MediaSettings inputSetting;
    private InputCallBack inputCallBack;

    /** Receives the captured data and the capture errors of an input. */
    public interface InputCallBack {
        void onData(byte[] data, int size, int flags);

        void onError(int what, int extra);
    }

    public abstract boolean init(Context context, MediaSettings inputSetting);

    public abstract void unInit();

    public abstract void start();

    public abstract void stop();

    protected void doCallback(byte[] data, int size, int flags) {
        if (inputCallBack != null) {
            inputCallBack.onData(data, size, flags);
        }
    }

    protected void doErrorCallBack(int what, int extra) {
        if (inputCallBack != null) {
            inputCallBack.onError(what, extra);
        }
    }
}
