/*
 * Stand-in for the statistics SDK's timer settings (the SDK can't be had).
 */
package com.qihoo.sdk.report.common;

import android.content.Context;

public class ReportSettings {

    /** The longest first delay (seconds) the upload timer waits before it gives up for now. */
    public static long getMaxInterval(Context context) {
        return ConfigReader.getLong(context, "maxInterval", 30);
    }
}
