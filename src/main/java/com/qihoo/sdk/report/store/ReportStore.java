/*
 * Static front door to report storage: it obtains a dispatcher from DispatcherFactory and forwards
 * every save, query and removal to it. Each method calls init when the dispatcher is still null,
 * so callers need no separate setup step. Records are saved under a fixed category string such as
 * "event" or "exception". Some record methods then call checkReportPolicy, which starts an upload
 * only when the helper reports policy mode 1.
 */
package com.qihoo.sdk.report.store;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.common.ReportHelper;
import com.qihoo.sdk.report.config.ReportConfig;

import java.util.List;

import org.json.JSONObject;

public class ReportStore {
    /**
     * Null until init runs. Every public method except checkReportPolicy fills it on first use.
     */
    private static ReportDispatcher dispatcher = null;

    /**
     * DispatcherFactory.init runs before getDispatcher, and the field is replaced on each call.
     */
    public static void init(Context context) {
        DispatcherFactory.init(context);
        dispatcher = DispatcherFactory.getDispatcher();
    }

    public static boolean isInitialized() {
        return (dispatcher != null);
    }

    public static void recordEventOfType(Context context, JSONObject json,
                                         long tsp, QHStatAgent.DataUploadLevel level) {
        if (dispatcher == null) {
            init(context);
        }

        dispatcher.saveData(context, json, tsp, level);
        // A tsp of exactly 1 saves the data without a policy check. Any other value checks right
        // after saving.
        if (tsp != 1) {
            checkReportPolicy(context);
        }
    }

    public static void recordEvent(Context context, JSONObject json, boolean aheadOfRepiort, QHStatAgent.DataUploadLevel level) {


        if (dispatcher == null) {
            init(context);
        }
        // The policy check runs only when aheadOfRepiort is true. Otherwise the event waits for a
        // later check or upload.
        dispatcher.saveRecord(context, "event", json, level);
        if (aheadOfRepiort) {
            checkReportPolicy(context);
        }

    }

    public static void recordSocial(Context context, JSONObject json) {
        if (dispatcher == null) {
            init(context);
        }

        // Social records always use level L5 and always trigger a policy check.
        dispatcher.saveRecord(context, "social", json, QHStatAgent.DataUploadLevel.L5);
        checkReportPolicy(context);

    }

    public static void recordException(Context context, String reportName,
                                       JSONObject json, boolean aheadOfRepiort) {
        if (dispatcher == null) {
            init(context);
        }

        // The exception is stored under reportName inside the "exception" category, at level L5.
        dispatcher.saveNamedRecord(context, "exception", reportName, json, QHStatAgent.DataUploadLevel.L5);
        if (aheadOfRepiort) {
            checkReportPolicy(context);
        }

    }

    public static void recordTerminate(Context context, JSONObject json) {
        if (dispatcher == null) {
            init(context);
        }
        dispatcher.saveRecord(context, "terminate", json, QHStatAgent.DataUploadLevel.L5);
        checkReportPolicy(context);

    }

    public static void recordActivity(Context context, String fileName, JSONObject json, QHStatAgent.DataUploadLevel level) {
        if (dispatcher == null) {
            init(context);
        }
        // Unlike recordEvent, the level is passed in by the caller and the policy check is not
        // optional.
        dispatcher.saveNamedRecord(context, "activity", fileName, json, level);
        checkReportPolicy(context);
    }

    public static boolean hasPendingData(Context context) {
        if (dispatcher == null) {
            init(context);
        }
        return dispatcher.hasPendingData(context);
    }

    public static List getPendingReports(Context context) {
        if (dispatcher == null) {
            init(context);
        }
        return dispatcher.getPendingReports(context);
    }

    public static void removeByKey(Context context, String key) {
        if (dispatcher == null) {
            init(context);
        }
        dispatcher.removeByKey(context, key);
    }

    public static void clearByKey(Context context, String key) {
        if (dispatcher == null) {
            init(context);
        }
        dispatcher.clearByKey(context, key);
    }

    public static void applyConfig(Context context, ReportConfig cfg) {
        if (dispatcher == null) {
            init(context);
        }
        dispatcher.applyConfig(context, cfg);
    }

    /**
     * Any failure while reading the mode or starting the upload is caught. The stack trace is
     * printed only when logging is on. Modes other than 1 do nothing here.
     */
    public static void checkReportPolicy(Context context) {
        try {
            int mode = ReportHelper.getReportPolicyMode(context);
            ReportHelper.log("QHStore", "getReportPolicyMode=" + mode);
            if (mode == 1) {
                ReportHelper.startUpload(context, false);
            }
        } catch (Exception e) {
            if (QHStatAgent.isLoggingEnabled()) e.printStackTrace();
        }
    }

}
