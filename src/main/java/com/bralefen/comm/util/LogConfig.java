/*
 * Process-wide logging switches kept in static fields, set from a bit mask and read through static
 * getters, plus a buffer limit that defaults to 500.
 */
package com.bralefen.comm.util;

import java.util.Locale;

public class LogConfig {
    private static boolean verbose = true;
    private static boolean debug = false;
    private static boolean trace = false;

    private static int bufferLimit = 500;

    public static void applyFlags(int flags) {
        verbose = ((flags & 1) > 0);
        // Bit 2 sets trace and bit 4 sets debug: flags 6 turns both on, and flags 2 turns on trace
        // only.
        trace = ((flags & 2) > 0);
        debug = ((flags & 4) > 0);

        verbose = true;

        android.util.Log.i("HJFS", String.format(Locale.US, "set %d", flags));
    }

    public static void setBufferLimit(int limit) {
        // A zero or negative limit is ignored, and the previous value is kept.
        if (limit > 0) {
            bufferLimit = limit;
        }
    }

    public static int getBufferLimit() {
        return bufferLimit;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isTrace() {
        return trace;
    }

}
