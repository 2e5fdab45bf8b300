/*
 * Routes log lines both to Android's Log and to a shared ImConfig writer. Each level method is
 * gated by LogConfig.isVerbose(): when that is false nothing is logged anywhere. When it is true,
 * Switches.isSupported() decides only whether Log also receives the line, and the writer always
 * gets it with a level prefix such as E: or W:. logException flattens a stack trace into one error
 * entry.
 */
package com.bralefen.comm.im;

import android.util.Log;

import com.bralefen.comm.util.ImConfig;
import com.bralefen.comm.util.LogConfig;
import com.bralefen.comm.util.Switches;

public class ImLogger extends ImConfig {
    /**
     * One static instance, created with the argument BG, serves every static call.
     */
    private static final ImConfig logger = new ImLogger();

    public ImLogger() {
        super("BG");
    }

    public static void log(String message) {
        // Unlike the level methods, log skips the isVerbose check.
        logger.printRaw(message);
    }

    public static void logError(String tag, String message) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.e(tag, message);
            }

            logger.write(tag, "E: " + message);
        }

    }

    public static void logInfo(String tag, String message) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.i(tag, message);
            }

            logger.write(tag, "I: " + message);
        }

    }

    public static void logDebug(String tag, String message) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.d(tag, message);
            }

            logger.write(tag, "D: " + message);
        }

    }

    public static void logVerbose(String tag, String message) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.v(tag, message);
            }

            logger.write(tag, "V: " + message);
        }

    }

    public static void logWarn(String tag, String message) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.w(tag, message);
            }

            logger.write(tag, "W: " + message);
        }

    }

    public static void logException(String tag, Exception exception) {
        // For an exception with message x and two frames, the text is --x-- followed by one
        // class.method:line line per frame; a null message shows as --null--.
        StringBuffer buffer = new StringBuffer("--" + exception.getMessage() + "--");
        StackTraceElement[] trace = exception.getStackTrace();
        int count = trace.length;

        for(int i = 0; i < count; ++i) {
            StackTraceElement element = trace[i];
            buffer.append("\n" + element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber());
        }

        logError(tag, buffer.toString());
    }
}
