/*
 * Stand-in for the statistics SDK's facade QHStatAgent (the SDK can't be had): the members the app
 * calls. Each call becomes a JSON record handed to the SDK's own store (ReportStore, in the tree),
 * whose upload timer (ReportTimer, in the tree) sends it through UploadManager.
 */
package com.qihoo.sdk.report;

import android.content.Context;

import com.qihoo.sdk.report.network.UploadManager;
import com.qihoo.sdk.report.store.ReportStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class QHStatAgent {

    /** How soon a record must go out: L5 with the regular upload, L9 may wait. */
    public enum DataUploadLevel {
        L5, L9
    }

    /** The sampling plan a record is taken under; A takes every record. */
    public enum SamplingPlan {
        A
    }

    private static boolean loggingEnabled = false;
    private static boolean activityDurationTrack = true;
    private static String tags = "";
    private static String channel = "";
    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private static final Map<String, Long> activityStarts = new HashMap<String, Long>();

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        UploadManager.init(app);
        ReportStore.init(app);
    }

    public static void openActivityDurationTrack(Context context, boolean open) {
        activityDurationTrack = open;
    }

    public static void setTags(Context context, String value) {
        tags = value == null ? "" : value;
    }

    public static void setChannel(Context context, String value) {
        channel = value == null ? "" : value;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void onEvent(Context context, String key) {
        onEvent(context, key, null, 1, DataUploadLevel.L5, SamplingPlan.A);
    }

    public static void onEvent(Context context, String key, int count) {
        onEvent(context, key, null, count, DataUploadLevel.L5, SamplingPlan.A);
    }

    public static void onEvent(Context context, String key, HashMap<String, String> params) {
        onEvent(context, key, params, 1, DataUploadLevel.L5, SamplingPlan.A);
    }

    public static void onEvent(Context context, String key, HashMap<String, String> params, int count) {
        onEvent(context, key, params, count, DataUploadLevel.L5, SamplingPlan.A);
    }

    public static void onEvent(Context context, String key, HashMap<String, String> params, int count,
                               DataUploadLevel level, SamplingPlan plan) {
        if (context == null || key == null) {
            return;
        }
        JSONObject record = record(key);
        put(record, "count", count);
        put(record, "plan", plan.name());
        if (params != null) {
            put(record, "params", new JSONObject(params));
        }
        ReportStore.recordEvent(context, record, true, level);
    }

    public static void onPushEvent(Context context, String id, int type) {
        onPushEvent(context, id, type, null);
    }

    public static void onPushEvent(Context context, String id, int type, String label) {
        if (context == null) {
            return;
        }
        JSONObject record = record("push");
        put(record, "id", id);
        put(record, "type", type);
        put(record, "label", label);
        ReportStore.recordEvent(context, record, true, DataUploadLevel.L5);
    }

    public static void onPageStart(Context context, String page) {
        synchronized (pageStarts) {
            pageStarts.put(page, System.currentTimeMillis());
        }
    }

    public static void onPageEnd(Context context, String page) {
        Long start;
        synchronized (pageStarts) {
            start = pageStarts.remove(page);
        }
        if (context != null && start != null) {
            recordDuration(context, "page", page, start);
        }
    }

    public static void onResume(Context context) {
        if (activityDurationTrack && context != null) {
            synchronized (activityStarts) {
                activityStarts.put(context.getClass().getName(), System.currentTimeMillis());
            }
        }
    }

    public static void onPause(Context context) {
        if (!activityDurationTrack || context == null) {
            return;
        }
        Long start;
        synchronized (activityStarts) {
            start = activityStarts.remove(context.getClass().getName());
        }
        if (start != null) {
            recordDuration(context, "activity", context.getClass().getName(), start);
        }
    }

    private static void recordDuration(Context context, String kind, String name, long start) {
        JSONObject record = record(kind);
        put(record, "name", name);
        put(record, "start", start);
        put(record, "duration", System.currentTimeMillis() - start);
        ReportStore.recordActivity(context, name, record, DataUploadLevel.L5);
    }

    private static JSONObject record(String key) {
        JSONObject record = new JSONObject();
        put(record, "key", key);
        put(record, "time", System.currentTimeMillis());
        put(record, "tags", tags);
        put(record, "channel", channel);
        return record;
    }

    private static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
