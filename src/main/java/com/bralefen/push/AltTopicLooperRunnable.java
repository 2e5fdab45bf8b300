/*
 * Prepares a looper on its thread, publishes an AltTopicHandler into the manager's handler field,
 * then runs the message loop.
 */
package com.bralefen.push;

import android.os.Looper;

class AltTopicLooperRunnable implements Runnable {
    final PushTopicManager topicManager;

    AltTopicLooperRunnable(PushTopicManager topicManager) {
        this.topicManager = topicManager;
    }

    @Override
    public void run() {
        Looper.prepare();
        topicManager.handler = new AltTopicHandler(this);
        Looper.loop();
    }
}
