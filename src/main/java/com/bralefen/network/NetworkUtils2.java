/*
 * Answers connectivity questions through the system ConnectivityManager and builds the strings
 * that requests carry. isNetworkAvailable and getNetworkType2 both read the active network through
 * getActiveNetwork, and getNetworkType turns getNetworkType2's number into a word.
 * appendQueryParams and buildCommonParams percent-encode keys and values with the one UTF-8 encode
 * helper, which turns null into an empty value. No state is kept, and every method reads the
 * context or build values at call time.
 */
package com.bralefen.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.bralefen.info.AppInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Connection state and the query/header values every backend call carries. */
public class NetworkUtils2 {

    /**
     * False when the service or the active network is missing, and also when a network exists but
     * is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /** url + "?"/"&" + the encoded params. */
    public static String appendQueryParams(String url, Map<String, String> params) {
        // Null or empty params return the url unchanged, with no separator added.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Example: "a?x=1" gets '&', while "a" gets '?'.
        char separator = url.contains("?") ? '&' : '?';
        // A url already ending in "?" or "&" needs no separator before the first pair. The value 0
        // means "none" and is skipped by the check in the loop.
        if (url.endsWith("?") || url.endsWith("&")) {
            separator = 0;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (separator != 0) {
                builder.append(separator);
            }
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            // Every pair after the first is joined with '&'. Example: "a" with {k=v, m=n} gives
            // "a?k=v&m=n", in the map's iteration order.
            separator = '&';
        }
        return builder.toString();
    }

    /** The parameters added to every request's query: app version, channel and system. */
    public static String buildCommonParams() {
        // No leading "?" or "&" is included, so the caller adds it. Each value is encoded, and a
        // null value becomes an empty one.
        return "ver=" + encode(AppInfo.getVersionName())
                + "&channel=" + encode(AppInfo.getChannel())
                + "&os=android&osver=" + encode(Build.VERSION.RELEASE)
                + "&model=" + encode(Build.MODEL);
    }

    public static String getUserAgent() {
        // Unlike the query values, these parts are not URL-encoded.
        return "bralefen/" + AppInfo.getVersionName() + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /** The connection type as a word: none, wifi, 2g, 3g, 4g or unknown. */
    public static String getNetworkType(Context context) {
        // Code 1 and any other unlisted value both become "unknown".
        switch (getNetworkType2(context)) {
            case 0:
                return "none";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "wifi";
            case 5:
                return "4g";
            default:
                return "unknown";
        }
    }

    /** 0 none, 2 = 2G, 3 = 3G, 4 wifi, 5 = 4G, 1 another mobile network. */
    public static int getNetworkType2(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that is present but not connected counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any wifi connection returns 4, whatever its subtype.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 4;
        }
        // For other types the telephony subtype picks the generation, and any subtype not listed
        // returns 1.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            default:
                return 1;
        }
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        // A missing service gives null, which the callers treat as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static String encode(String value) {
        try {
            // Null encodes as an empty string, so a null key or value gives an empty part rather
            // than the text "null".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; the
            // checked exception becomes an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
