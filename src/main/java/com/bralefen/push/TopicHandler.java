/*
 * Handler that answers any message by calling joinCurrentTopic on its runnable's manager, acting
 * as a join-retry timer.
 */
package com.bralefen.push;

import android.os.Handler;
import android.os.Message;

class TopicHandler extends Handler {
    final TopicLooperRunnable task;

    TopicHandler(TopicLooperRunnable task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        task.topicManager.joinCurrentTopic();
    }
}
