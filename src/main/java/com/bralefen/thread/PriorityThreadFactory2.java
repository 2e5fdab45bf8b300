/*
 * Creates unstarted threads named PriorityThreadFactory#1, #2 and so on. Each runs its task
 * through PriorityRunnable, so the thread sets its own priority when it starts. The priority
 * defaults to background unless it is passed to the constructor.
 */
package com.bralefen.thread;

import android.os.Process;

import com.bralefen.utils.DebugUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 类描述：线程优先级
 */
public class PriorityThreadFactory2 implements ThreadFactory {
    /**
     * Package-visible so that PriorityRunnable can read it as each thread begins.
     */
    int priority = Process.THREAD_PRIORITY_BACKGROUND;

    public PriorityThreadFactory2() {
        super();
    }

    public PriorityThreadFactory2(int priority) {
        super();
        this.priority = priority;
    }

    /**
     * The counter belongs to each factory instance, so two factories each produce their own #1
     * thread.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        DebugUtils.setDebug(null != runnable);
        return createThread(runnable, "PriorityThreadFactory" + "#" + threadNumber.getAndIncrement());
    }

    public Thread createThread(Runnable r, String name) {
        Runnable runnable = new PriorityRunnable(this, r);
        return new Thread(runnable, name);
    }
}
