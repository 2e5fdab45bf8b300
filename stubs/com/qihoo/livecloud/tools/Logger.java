/*
 * Stand-in for the streaming SDK's com.qihoo.livecloud.tools.Logger (the SDK can't be had): logs
 * through android.util.Log when enabled.
 */
package com.qihoo.livecloud.tools;

import android.util.Log;

public class Logger {
    public static boolean LOG_ENABLE = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
