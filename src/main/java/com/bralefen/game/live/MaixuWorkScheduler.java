/*
 * Singleton that owns a started HandlerThread and a MaixuWorkHandler on its looper. schedule
 * replaces any pending work message with one for the given relate id after the given delay. pause
 * clears the active flag and drops the pending message, which also stops the handler from
 * rescheduling itself.
 */
package com.bralefen.game.live;

import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

public class MaixuWorkScheduler {

    private static MaixuWorkScheduler instance;

    public static MaixuWorkScheduler getInstance() {
        // Lazy creation under the class lock means only one instance, and so only one work thread,
        // is ever started.
        synchronized (MaixuWorkScheduler.class) {
            if (instance == null) {
                instance = new MaixuWorkScheduler();
            }
            return instance;
        }
    }

    private MaixuWorkScheduler() {
        workThread = new HandlerThread("maixuwork");
        workThread.start();
        workHandler = new MaixuWorkHandler(this, workThread.getLooper());
    }

    private HandlerThread workThread;

    private final int WORK_MESSAGE = 0x1001;
    private final int WORK_INTERVAL = 5 * 60 * 1000;

    /**
     * Volatile because the work thread reads these while callers write them under the instance
     * lock.
     */
    volatile boolean active = true;
    volatile String relateId;

    MaixuWorkHandler workHandler;

    public synchronized void pause() {
        active = false;
        workHandler.removeMessages(WORK_MESSAGE);
    }

    public synchronized void schedule(String relate_id, long delay) {
        // An empty id is ignored, leaving the active flag and any pending message as they were.
        if (!TextUtils.isEmpty(relate_id)) {
            active = true;
            relateId = relate_id;
            // Removing first keeps at most one run queued; schedule(id, 0) with a five-minute run
            // pending replaces it with an immediate one.
            workHandler.removeMessages(WORK_MESSAGE);
            Message message = workHandler.obtainMessage(WORK_MESSAGE);
            workHandler.sendMessageDelayed(message, delay);
        }
    }
}
