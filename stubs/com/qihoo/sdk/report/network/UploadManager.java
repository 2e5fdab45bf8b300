/*
 * Stand-in for the statistics SDK's uploader (the SDK can't be had): posts each waiting batch of
 * ReportStore as JSON to the stats server and drops the batch once the server took it. The server
 * is the app's host setting (system property bralefen.host) when set.
 */
package com.qihoo.sdk.report.network;

import android.content.Context;

import com.bralefen.network.HostSetting;
import com.qihoo.sdk.report.store.ReportStore;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadManager {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void upload() {
        if (context == null) {
            return;
        }
        String url = "http://" + System.getProperty(HostSetting.PROPERTY, "stat.example") + "/stat/upload";
        for (Object item : ReportStore.getPendingReports(context)) {
            JSONObject report = (JSONObject) item;
            try {
                if (post(url, report.toString().getBytes("UTF-8"))) {
                    ReportStore.removeByKey(context, report.optString("key"));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private static boolean post(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            return connection.getResponseCode() / 100 == 2;
        } finally {
            connection.disconnect();
        }
    }
}
