/*
 * Stand-in for the statistics SDK's settings refresh (the SDK can't be had). Its settings are the
 * local ones of ConfigReader; there is no settings server to ask.
 */
package com.qihoo.sdk.report.config;

import android.content.Context;

public class ConfigUpdater {

    public static void update(Context context) {
    }
}
