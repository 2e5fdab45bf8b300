/*
 * Posted by ChatFlushTask every 500 ms. With a listener set and a non-empty chat list, it passes
 * the list to onChats and clears it while holding the list's lock.
 */
package com.bralefen.event;

class ChatFlushRunnable implements Runnable {
    final ChatFlushTask task;

    ChatFlushRunnable(ChatFlushTask task) {
        this.task = task;
    }

    public void run() {
        if (task.dispatcher.listener != null) {
            synchronized (task.dispatcher.chatList) {
                if (!task.dispatcher.chatList.isEmpty()) {
                    task.dispatcher.listener.onChats(task.dispatcher.chatList);
                    task.dispatcher.chatList.clear();
                }
            }
        }
    }
}
