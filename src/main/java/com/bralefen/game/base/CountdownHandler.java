package com.bralefen.game.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that forwards each message to its callback, held weakly so a pending
 * message does not keep a finished screen alive.
 */
public class CountdownHandler extends Handler {
    private final WeakReference<MessageCallback> callback;

    public CountdownHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<MessageCallback>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
