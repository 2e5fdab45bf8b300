/*
 * Posted by addMessage when the batch list passes its threshold; with a listener set, it passes
 * the list to onMessages and clears it under the list's lock.
 */
package com.bralefen.event;

class BatchFlushRunnable implements Runnable {
    final ChatDispatcher dispatcher;

    BatchFlushRunnable(ChatDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void run() {
        if (dispatcher.listener != null) {
            synchronized (dispatcher.batchList) {
                dispatcher.listener.onMessages(dispatcher.batchList);
                dispatcher.batchList.clear();
            }
        }
    }
}
