/*
 * Describes a scheduled callback: a type, an interval, an IntCallback, and a lastRun time in
 * milliseconds taken at construction. Repeating tasks start active, while one-shot tasks start
 * inactive until setActive is called. Nothing here runs on its own; callers decide when to invoke
 * notifyHandler and may update the public lastRun directly.
 */
package com.bralefen.comm.util;

import android.util.Log;

public class TimedTask {
    private static final String TAG = "T";
    private int type = 0;
    private int interval = 0;

    public long lastRun = 0;

    private boolean repeat = false;
    private boolean active = false;

    private IntCallback handler;

    public TimedTask(int type, int interval, IntCallback callback, boolean repeat) {
        this.type = type;
        this.interval = interval;
        this.handler = callback;
        lastRun = System.currentTimeMillis();
        this.repeat = repeat;

        if (this.repeat) {
            this.active = true;
        }
    }

    public TimedTask(int type, int interval, IntCallback callback) {
        this(type, interval, callback, false);
    }

    public int getType() {
        return type;
    }

    public int getInterval() {
        return interval;
    }

    public void notifyHandler(int telapse) {
        handler.onValue(telapse);
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setInterval(int interval) {
        // A non-positive value is logged and ignored, so the old interval stays. The constructor
        // does not apply this check.
        if (interval <= 0) {
            Log.e(TAG, "interval is invalid: " + interval);
            return;
        }

        this.interval = interval;
    }
}
