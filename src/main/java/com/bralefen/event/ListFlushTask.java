/*
 * Fired every 200 ms by the list timer. Each run only posts a new ListFlushRunnable via
 * ThreadPool.runOnUiThread.
 */
package com.bralefen.event;

import com.bralefen.thread.ThreadPool;

import java.util.TimerTask;

class ListFlushTask extends TimerTask {
    final ChatDispatcher dispatcher;

    ListFlushTask(ChatDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void run() {
        ThreadPool.runOnUiThread(new ListFlushRunnable(this));
    }
}
