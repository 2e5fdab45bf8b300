/*
 * Logging helpers plus a per-thread stopwatch: startTimer stores the current time under the name
 * joined with the thread id, and stopTimer removes that entry and returns the elapsed
 * milliseconds.
 */
package com.bralefen.utils;

import java.util.Hashtable;

public class LogUtils
{
	public static void logMessage(String body) {
    }
	
	public static void logVerbose(String tag, String body) {
    }

    public static void logInfo(String tag, String body) {
    }

    public static void logWarn(String tag, String body) {
    }

    public static void logError(String tag, String body) {
    }

    public static void logDebug(String tag, String body) {
    }

    public static void logFormat(String format, Object... args) {
    }

    public static void logDefault(String tag, String body) {
        LogUtils.logVerbose(tag, body);
    }
    
    /**
     * Hashtable is synchronized, so threads can start and stop timers at the same time; the
     * appended thread id keeps their keys apart.
     */
    private static final Hashtable<String, Long> startTimes = new Hashtable<String, Long>();

    public static final void startTimer(String name) {
            startTimes.put(name + Thread.currentThread().getId(), System.currentTimeMillis());
    }

    /** 单位:毫秒 */
    public static final long stopTimer(String name) {
            Long l = startTimes.remove(name + Thread.currentThread().getId());
            // Long.MAX_VALUE marks a stop with no matching start, such as a second stop for the
            // same name on the same thread.
            return (l == null) ? Long.MAX_VALUE : System.currentTimeMillis() - l.longValue();
    }
    
    public static final void logElapsed(String tag, String name) {
            LogUtils.logVerbose(tag, ""+stopTimer(name));
    }
}
