/*
 * Stand-in for the statistics SDK's store factory (the SDK can't be had): one ReportDispatcher per
 * process.
 */
package com.qihoo.sdk.report.store;

import android.content.Context;

public class DispatcherFactory {

    private static ReportDispatcher dispatcher;

    public static synchronized void init(Context context) {
        if (dispatcher == null) {
            dispatcher = new ReportDispatcher(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
    }

    public static synchronized ReportDispatcher getDispatcher() {
        return dispatcher;
    }
}
