/*
 * Timed counterpart of BatchFlushRunnable. On each 200 ms tick it passes a non-empty batch list to
 * onMessages and clears it, holding the list's lock throughout.
 */
package com.bralefen.event;

class ListFlushRunnable implements Runnable {
    final ListFlushTask task;

    ListFlushRunnable(ListFlushTask task) {
        this.task = task;
    }

    public void run() {
        if (task.dispatcher.listener != null) {
            synchronized (task.dispatcher.batchList) {
                if (!task.dispatcher.batchList.isEmpty()) {
                    task.dispatcher.listener.onMessages(task.dispatcher.batchList);
                    task.dispatcher.batchList.clear();
                }
            }
        }
    }
}
