/*
 * Collects chat beans in four lists and a level queue, then hands them in batches to one
 * ChatListener. setListener starts four Timers (event 100 ms, chat 500 ms, list 200 ms, level 100
 * ms). Each tick only posts a flush runnable through ThreadPool.runOnUiThread, and that runnable
 * calls the listener and empties its list. Events and notifications share the event timer, and
 * addMessage can flush the batch list early. reset clears everything, cancels the timers and drops
 * the listener, and a later setListener starts fresh timers.
 */
package com.bralefen.event;

import com.bralefen.push.bean.ChatBean;
import com.bralefen.thread.ThreadPool;
import com.bralefen.utils.NumberFormatUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatDispatcher {
    /**
     * Periods are in milliseconds, and each timer also waits one full period before its first run.
     */
    private final int chatPeriod = 500;
    private final int eventPeriod = 100;
    private final int listPeriod = 200;
    /**
     * addMessage posts an immediate flush once the batch list holds more than 20 entries, that is
     * on the 21st message, instead of waiting for the 200 ms list timer.
     */
    private final int batchThreshold = 20;
    private final int levelPeriod = 100;

    private static ChatDispatcher instance;
    private Timer chatTimer;
    private Timer eventTimer;
    private Timer listTimer;
    private TimerTask chatTask;
    private TimerTask eventTask;
    private TimerTask listTask;

    /**
     * Each element is {anchor level, anchor uid} as built by enqueueLevels, and the level flush
     * removes one element per tick.
     */
    final ConcurrentLinkedQueue<long[]> levelQueue = new ConcurrentLinkedQueue();
    /**
     * Every flush runnable reads this. While it is null, flushes leave the lists untouched, so
     * items pile up until clearLists or reset.
     */
    ChatListener listener;
    private Timer levelTimer;
    private TimerTask levelTask;

    final CopyOnWriteArrayList<ChatBean> chatList = new CopyOnWriteArrayList();
    final CopyOnWriteArrayList<ChatBean> batchList = new CopyOnWriteArrayList();
    final CopyOnWriteArrayList<ChatBean> eventList = new CopyOnWriteArrayList();
    final CopyOnWriteArrayList<ChatBean> notifyList = new CopyOnWriteArrayList();

    public static synchronized ChatDispatcher getInstance() {
        if (instance == null) {
            instance = new ChatDispatcher();
        }
        return instance;
    }

    private ChatDispatcher() {
    }

    /**
     * Cancelling drops any pending runs. Nulling the fields lets startTimers build new Timer
     * objects, because a cancelled Timer cannot schedule again.
     */
    public void stopTimers() {
        if (chatTimer != null) {
            chatTimer.cancel();
            chatTimer = null;
        }
        if (chatTask != null) {
            chatTask.cancel();
            chatTask = null;
        }
        if (eventTimer != null) {
            eventTimer.cancel();
            eventTimer = null;
        }
        if (eventTask != null) {
            eventTask.cancel();
            eventTask = null;
        }
        if (listTimer != null) {
            listTimer.cancel();
            listTimer = null;
        }
        if (listTask != null) {
            listTask.cancel();
            listTask = null;
        }
        if (levelTimer != null) {
            levelTimer.cancel();
            levelTimer = null;
        }
        if (levelTask != null) {
            levelTask.cancel();
            levelTask = null;
        }
    }

    /**
     * A timer is created only when its field is null, so calling setListener again does not stack
     * duplicate timers.
     */
    private void startTimers() {
        if(eventTimer == null) {
            eventTimer = new Timer();
            eventTask = new EventFlushTask(this);
            eventTimer.schedule(this.eventTask, eventPeriod, eventPeriod);
        }
        if(chatTimer == null) {
            chatTimer = new Timer();
            chatTask = new ChatFlushTask(this);
            chatTimer.schedule(this.chatTask, chatPeriod, chatPeriod);
        }
        if(listTimer == null) {
            listTimer = new Timer();
            listTask = new ListFlushTask(this);
            listTimer.schedule(this.listTask, listPeriod, listPeriod);
        }
        if(levelTimer == null) {
            levelTimer = new Timer();
            levelTask = new LevelFlushTask(this);
            levelTimer.schedule(this.levelTask, levelPeriod, levelPeriod);
        }
    }

    public void addEvent(final ChatBean bean) {
        // Each adder locks the same list object that the flush runnable locks, so an add cannot
        // land between the listener call and clear() and be discarded unseen.
        synchronized (eventList) {
            eventList.add(bean);
        }
    }

    public void addChat(final ChatBean bean) {
        synchronized (chatList) {
            chatList.add(bean);
        }
    }

    public void enqueueLevels(final ChatBean bean) {
        // Adds one entry per unit of bean.num. For example, num 3 yields three identical entries,
        // delivered over three level ticks (about 300 ms). A uid that fails to parse becomes 0,
        // and a num of 0 or less adds nothing.
        for (int i = 0; i < bean.num; i++) {
            levelQueue.add(new long[]{bean.anchorBean.level, NumberFormatUtils.parseLongOrDefault(bean.anchorBean.uid, 0L)});
        }
    }

    public void addNotify(final ChatBean bean) {
        synchronized (notifyList) {
            notifyList.add(bean);
        }
    }

    public void addMessage(final ChatBean bean) {
        synchronized (batchList) {
            batchList.add(bean);
        }
        if (batchList.size() > batchThreshold) {
            ThreadPool.runOnUiThread(new BatchFlushRunnable(this));
        }
    }

    public void clearLists() {
        // These clears skip the list locks; each clear on a CopyOnWriteArrayList is atomic by
        // itself.
        batchList.clear();
        chatList.clear();
        levelQueue.clear();
        eventList.clear();
        notifyList.clear();
    }

    /**
     * Lists are cleared first, and the listener is nulled last, so a flush already queued on the
     * main thread finds no listener and delivers nothing.
     */
    public void reset() {
        clearLists();
        stopTimers();
        listener = null;
    }

    public void setListener(ChatListener listener) {
        // The listener is stored before the timers start, so the first flush already sees it.
        this.listener = listener;
        startTimers();
    }
}
