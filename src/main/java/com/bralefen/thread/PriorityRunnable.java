/*
 * Wraps a task so the thread running it first takes the priority held by the factory that built
 * it, and then runs the task.
 */
package com.bralefen.thread;

import android.os.Process;

import com.bralefen.utils.LogUtils2;

class PriorityRunnable implements Runnable {
    final PriorityThreadFactory2 factory;
    final Runnable delegate;

    PriorityRunnable(PriorityThreadFactory2 factory, Runnable delegate) {
        this.factory = factory;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        try {
            // The factory's priority is read when run starts, not at construction. If setting it
            // throws, the error is logged and the task still runs at the thread's current
            // priority.
            Process.setThreadPriority(factory.priority);
        } catch (Throwable e) {
            LogUtils2.logException(e);
        }
        delegate.run();
    }
}
