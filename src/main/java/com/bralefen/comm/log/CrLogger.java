/*
 * Static logging front end built on one CrLogger instance created with "CR". Each level method
 * does nothing unless LogConfig.isVerbose() is true. When it is, the method sends the message to
 * Android's Log if Switches.isSupported() is true, and always passes it to the shared instance's
 * write with a level prefix such as "E: ". print skips both checks and calls printRaw directly.
 */
package com.bralefen.comm.log;

import android.util.Log;

import com.bralefen.comm.util.ImConfig;
import com.bralefen.comm.util.LogConfig;
import com.bralefen.comm.util.Switches;

public class CrLogger extends ImConfig {
    private static final ImConfig logger;

    static {
        // Created once when the class loads, so every static call uses this same instance.
        logger = new CrLogger();
    }

    public CrLogger() {
        super("CR");
    }

    public static void print(String msg) {
        logger.printRaw(msg);
    }

    public static void error(String tag, String msg) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.e(tag, msg);
            }
            logger.write(tag, "E: " + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.i(tag, msg);
            }
            logger.write(tag, "I: " + msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.d(tag, msg);
            }
            logger.write(tag, "D: " + msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.v(tag, msg);
            }
            logger.write(tag, "V: " + msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (LogConfig.isVerbose()) {
            if (Switches.isSupported()) {
                Log.w(tag, msg);
            }
            logger.write(tag, "W: " + msg);
        }
    }
}
