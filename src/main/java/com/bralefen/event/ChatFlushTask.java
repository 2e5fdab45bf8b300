package com.bralefen.event;

import com.bralefen.thread.ThreadPool;

import java.util.TimerTask;

/**
 * Only hands the work to the main thread, keeping the Timer thread free of listener work.
 */
class ChatFlushTask extends TimerTask {
    final ChatDispatcher dispatcher;

    ChatFlushTask(ChatDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void run() {
        ThreadPool.runOnUiThread(new ChatFlushRunnable(this));
    }
}
