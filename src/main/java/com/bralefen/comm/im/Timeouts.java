/*
 * Collects timing constants, in milliseconds by their names, plus a retry limit of 5; for example,
 * HEARTBEAT_INTERVAL_MS 900000 is 15 minutes and SESSION_TIMEOUT_MS 300000 is 5 minutes.
 */
package com.bralefen.comm.im;

class Timeouts {
    public static final int REQUEST_TIMEOUT_MS = 10000;
    public static final int SHORT_TIMEOUT_MS = 5000;
    public static final long HEARTBEAT_INTERVAL_MS = 900000L;
    public static final int RETRY_INTERVAL_MS = 10000;
    public static final int MAX_RETRIES = 5;
    public static final int IDLE_TIMEOUT_MS = 120000;
    public static final int PING_TIMEOUT_MS = 10000;
    public static final int RECONNECT_DELAY_MS = 10000;
    public static final int LOGIN_TIMEOUT_MS = 20000;
    public static final int ACK_TIMEOUT_MS = 5000;
    public static final int SESSION_TIMEOUT_MS = 300000;

    public Timeouts() {
    }
}
