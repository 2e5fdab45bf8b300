/*
 * Fired every 100 ms by ChatDispatcher's event timer. Each run just posts a new EventFlushRunnable
 * through ThreadPool.runOnUiThread.
 */
package com.bralefen.event;

import com.bralefen.thread.ThreadPool;

import java.util.TimerTask;

class EventFlushTask extends TimerTask {
    final ChatDispatcher dispatcher;

    EventFlushTask(ChatDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void run() {
        ThreadPool.runOnUiThread(new EventFlushRunnable(this));
    }
}
