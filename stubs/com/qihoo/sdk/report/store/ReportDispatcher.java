/*
 * Stand-in for the statistics SDK's record store behind ReportStore (the SDK can't be had): the
 * records wait in a private preferences file, one JSON array per batch key, until an upload
 * removes them.
 */
package com.qihoo.sdk.report.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.config.ReportConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportDispatcher {

    private final SharedPreferences records;

    ReportDispatcher(Context context) {
        records = context.getSharedPreferences("qhstat_records", Context.MODE_PRIVATE);
    }

    public synchronized void saveData(Context context, JSONObject json, long tsp, QHStatAgent.DataUploadLevel level) {
        try {
            json.put("tsp", tsp);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        append("data@" + level, json);
    }

    public synchronized void saveRecord(Context context, String type, JSONObject json, QHStatAgent.DataUploadLevel level) {
        append(type + "@" + level, json);
    }

    public synchronized void saveNamedRecord(Context context, String type, String name, JSONObject json,
                                             QHStatAgent.DataUploadLevel level) {
        append(type + "/" + name + "@" + level, json);
    }

    /** True while records wait to be uploaded. */
    public synchronized boolean hasPendingData(Context context) {
        return !records.getAll().isEmpty();
    }

    /** One {"key", "records"} object per batch that waits to be uploaded. */
    public synchronized List getPendingReports(Context context) {
        List<JSONObject> reports = new ArrayList<JSONObject>();
        for (Map.Entry<String, ?> entry : records.getAll().entrySet()) {
            try {
                JSONObject report = new JSONObject();
                report.put("key", entry.getKey());
                report.put("records", new JSONArray((String) entry.getValue()));
                reports.add(report);
            } catch (JSONException e) {
                records.edit().remove(entry.getKey()).commit();
            }
        }
        return reports;
    }

    /** Drops one batch (after it was uploaded). */
    public synchronized void removeByKey(Context context, String key) {
        records.edit().remove(key).commit();
    }

    /** Drops every batch of a type, e.g. "event" or "activity". */
    public synchronized void clearByKey(Context context, String type) {
        SharedPreferences.Editor editor = records.edit();
        for (String key : records.getAll().keySet()) {
            if (key.startsWith(type + "@") || key.startsWith(type + "/")) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    /** The stand-in has no server-side settings to apply to its store. */
    public void applyConfig(Context context, ReportConfig config) {
    }

    private void append(String key, JSONObject json) {
        try {
            JSONArray batch = new JSONArray(records.getString(key, "[]"));
            batch.put(json);
            records.edit().putString(key, batch.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
