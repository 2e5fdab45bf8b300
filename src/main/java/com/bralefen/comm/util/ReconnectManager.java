package com.bralefen.comm.util;

import com.bralefen.comm.im.ImConfig;
import com.bralefen.network.HostConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Global reconnect switch of the long connection, and the check that asks the chat host whether
 * messages were lost since a date.
 */
public class ReconnectManager {
    private static volatile boolean autoReconnect = true;

    public static void setAutoReconnect(boolean enabled) {
        autoReconnect = enabled;
    }

    public static boolean isAutoReconnect() {
        return autoReconnect;
    }

    /** True when the chat host answers "1" to /get?date=...; false on any other answer or error. */
    public static boolean checkMessageLoss(String date, int connectTimeout, int readTimeout) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(String.format(ImConfig.URL_TEMPLATE, HostConfig.CHAT_HOST,
                    "date=" + URLEncoder.encode(date, "UTF-8")));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (connection.getResponseCode() != 200) {
                return false;
            }
            InputStream in = connection.getInputStream();
            int first = in.read();
            in.close();
            return first == '1';
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
