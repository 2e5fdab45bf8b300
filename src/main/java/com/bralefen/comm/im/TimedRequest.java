/*
 * Wraps an outgoing Packet with timing and retry bookkeeping: createdTime comes from
 * SystemClock.elapsedRealtime, markSent records the send time, and markResponded counts retries.
 * The no-argument form builds a type 11 message that starts active with a 10000 ms timeout. The
 * Packet form builds an inactive type 12 message with the given timeout, or 120000 ms when that is
 * zero or negative.
 */
package com.bralefen.comm.im;

import android.os.SystemClock;

import com.bralefen.comm.protocol.messages.Packet;

class TimedRequest extends ImMessage {
    protected Packet request;
    protected int retryCount;
    protected long sentTime;
    protected long createdTime;
    protected int timeoutMs;
    protected boolean responded;
    protected boolean persistent;
    protected boolean active;

    public TimedRequest() {
        super((byte)11);
        this.request = null;
        this.retryCount = 0;
        this.sentTime = 0L;
        // elapsedRealtime counts from boot and includes deep sleep, so time differences are
        // unaffected by wall-clock changes.
        this.createdTime = SystemClock.elapsedRealtime();
        this.timeoutMs = 0;
        this.responded = false;
        this.persistent = false;
        this.active = false;
        this.active = true;
        this.timeoutMs = 10000;
    }

    public TimedRequest(Packet request, int timeoutMs, boolean persistent) {
        super((byte)12);
        this.request = null;
        this.retryCount = 0;
        this.sentTime = 0L;
        this.createdTime = SystemClock.elapsedRealtime();
        this.timeoutMs = 0;
        this.responded = false;
        this.persistent = false;
        this.active = false;
        this.request = request;
        this.timeoutMs = timeoutMs;
        // For example, timeoutMs of 0 or -5 becomes 120000, while 3000 is kept.
        if(this.timeoutMs <= 0) {
            this.timeoutMs = 120000;
        }

        this.persistent = persistent;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public int getTimeout() {
        return this.timeoutMs;
    }

    public Packet getRequest() {
        return this.request;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPersistent() {
        return this.persistent;
    }

    public boolean isResponded() {
        return this.responded;
    }

    public void markResponded(boolean responded) {
        this.responded = responded;
        // Only a true flag increments retryCount, so clearing the flag leaves the count unchanged.
        if(responded) {
            ++this.retryCount;
        }

    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getSentTime() {
        return this.sentTime;
    }

    public void markSent() {
        this.sentTime = SystemClock.elapsedRealtime();
    }
}
