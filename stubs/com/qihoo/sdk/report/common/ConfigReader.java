/*
 * Stand-in for the statistics SDK's settings (the SDK can't be had): read from its private
 * preferences file, the caller's default when unset.
 */
package com.qihoo.sdk.report.common;

import android.content.Context;

public class ConfigReader {

    public static long getLong(Context context, String name, long fallback) {
        return context.getSharedPreferences("qhstat_config", Context.MODE_PRIVATE).getLong(name, fallback);
    }
}
