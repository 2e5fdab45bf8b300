/*
 * Delivers at most one level entry per tick. It polls the queue head and passes it to onLevel if
 * the entry holds two values, so five queued entries take about five 100 ms ticks.
 */
package com.bralefen.event;

class LevelFlushRunnable implements Runnable {
    final LevelFlushTask task;

    LevelFlushRunnable(LevelFlushTask task) {
        this.task = task;
    }

    public void run() {
        if (task.dispatcher.listener != null) {
            synchronized (task.dispatcher.levelQueue) {
                if (!task.dispatcher.levelQueue.isEmpty()) {
                    long[] info = task.dispatcher.levelQueue.poll();
                    if (info != null && info.length >= 2) {
                        task.dispatcher.listener.onLevel(info);
                    }
                }
            }
        }
    }
}
