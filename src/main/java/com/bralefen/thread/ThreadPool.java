/*
 * Offers one shared fixed-size executor whose threads run at background priority, plus a shortcut
 * to ThreadUtils for work on the main thread.
 */
package com.bralefen.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPool {
    /**
     * The pool holds twice the processor count, so 4 cores give 8 threads. Extra tasks wait in the
     * executor's unbounded queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new PriorityThreadFactory2());

    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }

    public static Future<?> submit(Runnable runnable) {
        // A null task yields a null Future instead of the NullPointerException that
        // ExecutorService.submit would throw.
        return null != runnable ? executor.submit(runnable) : null;
    }
}
