/*
 * Stand-in for the statistics SDK's upload policy helpers (the SDK can't be had): settings come
 * from ConfigReader; an upload runs on the SDK's own ReportTimer.
 */
package com.qihoo.sdk.report.common;

import android.content.Context;
import android.util.Log;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.timer.ReportTimer;

public class ReportHelper {

    /** 1: upload as soon as a record is stored; any other mode leaves records for later. */
    public static int getReportPolicyMode(Context context) {
        return (int) ConfigReader.getLong(context, "reportPolicy", 1);
    }

    /** Seconds between uploads of records of this level. */
    public static long getUploadInterval(Context context, QHStatAgent.DataUploadLevel level) {
        return ConfigReader.getLong(context, "uploadInterval" + level, level == QHStatAgent.DataUploadLevel.L9 ? 60 : 5);
    }

    public static boolean isUploadEnabled(Context context) {
        return ConfigReader.getLong(context, "enableUpload", 1) != 0;
    }

    /** Starts the upload timer: one tick, or ticking on when keepRunning. */
    public static void startUpload(Context context, boolean keepRunning) {
        ReportTimer.getInstance(context).start(keepRunning ? Long.MAX_VALUE : 1);
    }

    public static void log(String tag, String message) {
        if (QHStatAgent.isLoggingEnabled()) {
            Log.d("QHStat." + tag, message);
        }
    }
}
