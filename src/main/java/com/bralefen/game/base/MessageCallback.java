package com.bralefen.game.base;

import android.os.Message;

/**
 * Receives the messages of a {@link CountdownHandler}.
 */
public interface MessageCallback {
    void handleMessage(Message msg);
}
