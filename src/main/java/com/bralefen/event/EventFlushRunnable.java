/*
 * Runs for each EventFlushTask tick and flushes two lists in turn: events to onEvents, then
 * notifications to onNotifications. A list is skipped when empty and is locked only for its own
 * call and clear, so adding to one list never waits on the other's callback.
 */
package com.bralefen.event;

class EventFlushRunnable implements Runnable {
    final EventFlushTask task;

    EventFlushRunnable(EventFlushTask task) {
        this.task = task;
    }

    public void run() {
        if (task.dispatcher.listener != null) {
            synchronized (task.dispatcher.eventList) {
                if (!task.dispatcher.eventList.isEmpty()) {
                    task.dispatcher.listener.onEvents(task.dispatcher.eventList);
                    task.dispatcher.eventList.clear();
                }
            }
            synchronized (task.dispatcher.notifyList) {
                if (!task.dispatcher.notifyList.isEmpty()) {
                    task.dispatcher.listener.onNotifications(task.dispatcher.notifyList);
                    task.dispatcher.notifyList.clear();
                }
            }
        }
    }
}
