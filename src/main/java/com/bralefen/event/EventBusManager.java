/*
 * Hands out lazily built greenrobot EventBus instances, and each one runs its background and async
 * deliveries on a fixed thread pool from createExecutor. getMainBus, getNotifyBus, getChatBus and
 * getGameBus all return the default bus, so their subscribers share one registry and one pool.
 * getSmallPoolBus builds a separate bus.
 */
package com.bralefen.event;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 事件分发管理类
 */
public class EventBusManager {

    public static final int DEFAULT_HIGH_THREADS = 20;
    public static final int DEFAULT_LOW_THREADS = 10;

    private EventBus smallPoolBus;
    private EventBus defaultBus;
    private EventBus notifyBus;
    private EventBus gameBus;
    private EventBus fallbackBus;

    private int highThreads;
    private int lowThreads;

    private static EventBusManager instance;

    public EventBusManager() {
        highThreads = DEFAULT_HIGH_THREADS;
        lowThreads = DEFAULT_LOW_THREADS;
    }

    public static synchronized EventBusManager getInstance() {
        if (instance == null) {
            instance = new EventBusManager();
        }
        return instance;
    }

    /**
     * Core and maximum size are both highGroupThreads (20 by default) and the queue is unbounded,
     * so the pool stays at that size and extra tasks wait. lowGroupThreads is not a count but the
     * thread priority: 10 gives Thread.MAX_PRIORITY and 5 gives NORM_PRIORITY.
     */
    public static ThreadPoolExecutor createExecutor(int highGroupThreads, int lowGroupThreads) {
        BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue();
        return new ThreadPoolExecutor(highGroupThreads, highGroupThreads, 0, TimeUnit.MILLISECONDS, poolWorkQueue, createThreadFactory(lowGroupThreads, "event-pool-"));
    }

    private static ThreadFactory createThreadFactory(int priority, String lowerThreadNamePrefix) {
        return new NamedThreadFactory(priority, lowerThreadNamePrefix);
    }

    public synchronized EventBus getDefaultBus() {
        if (defaultBus == null) {
            defaultBus = EventBus.builder().executorService(createExecutor(highThreads, lowThreads)).build();
        }
        return defaultBus;
    }

    public EventBus getSmallPoolBus() {
        if (smallPoolBus == null) {
            // This bus has the same 20 threads as the default bus; only the thread priority
            // differs (5 instead of 10).
            smallPoolBus = EventBus.builder().executorService(createExecutor(highThreads, 5)).build();
        }
        return smallPoolBus;
    }

    public EventBus getMainBus() {
        return getDefaultBus();
    }

    public EventBus getNotifyBus() {
        return getDefaultBus();
    }

    public EventBus getChatBus() {
        return getDefaultBus();
    }

    public EventBus getGameBus() {
        return getDefaultBus();
    }
}
