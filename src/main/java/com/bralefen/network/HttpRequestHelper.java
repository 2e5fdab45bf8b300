/*
 * Prepares HttpRequest objects before passing them to HttpClientHelper. It appends the shared
 * query parameters from NetworkUtils2 to the URL and adds a token cookie and a User-Agent header.
 * The async methods return the HttpCall from execute, and the sync methods block and return a
 * ResponseWrapper. Preparation changes the request in place, so syncRawRequest is the only path
 * that sends the request untouched.
 */
package com.bralefen.network;

import android.text.TextUtils;

import com.bralefen.network.request.HttpRequest;
import com.bralefen.user.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestHelper {
    /**
     * The instance is created eagerly, but every method shown here is static.
     */
    private static HttpRequestHelper INSTANCE = new HttpRequestHelper();

    public static HttpRequestHelper getInstance() {
        return INSTANCE;
    }

    public static HttpCall asyncRequest(HttpRequest request) {
        return HttpClientHelper.execute(applyCommonParams(request));
    }

    public static HttpCall asyncRequestWithOptions(HttpRequest request, boolean addCommonParams) {
        // When addCommonParams is false, only the headers are added and the URL stays as given.
        return HttpClientHelper.execute(applyParams(request, addCommonParams));
    }

    public static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap();
        // The Cookie header is present only when UserPrefs holds a non-empty token, so a request
        // without a token carries just the User-Agent.
        if (!TextUtils.isEmpty(UserPrefs.getToken())) {
            headers.put("Cookie", "token=" + UserPrefs.getToken());
        }
        headers.put("User-Agent", NetworkUtils2.getUserAgent());
        return headers;
    }

    public static ResponseWrapper syncRequest(HttpRequest request) {
        return HttpClientHelper.executeForBody(applyCommonParams(request));
    }

    public static ResponseWrapper syncRawRequest(HttpRequest request) {
        return HttpClientHelper.executeForBody(request);
    }

    private static HttpRequest applyParams(HttpRequest request, boolean addCommonParams) {
        // A null request passes through as null, which makes HttpClientHelper return null too.
        if (request == null) {
            return null;
        }
        if (addCommonParams) {
            appendQueryParams(request);
        }
        addHeaders(request);
        return request;
    }

    private static HttpRequest applyCommonParams(HttpRequest request) {
        if (request == null) {
            return null;
        }
        appendQueryParams(request);
        addHeaders(request);
        return request;
    }

    private static void appendQueryParams(HttpRequest request) {
        String url = request.getUrl();
        // A null or empty URL is left unchanged.
        if (!TextUtils.isEmpty(url)) {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(url);
            if (!url.contains("?")) {
                urlBuilder.append("?");
            }
            String current = urlBuilder.toString();
            if (!(current.endsWith("&") || current.endsWith("?"))) {
                urlBuilder.append("&");
            }
            String commonParams = NetworkUtils2.buildCommonParams();
            // A leading "?" in the common parameters is dropped because the separator has already
            // been written above.
            if (commonParams.indexOf("?") == 0) {
                commonParams = commonParams.substring(1);
            }
            urlBuilder.append(commonParams);
            // Each call appends again, so preparing the same request twice repeats the parameters.
            request.setUrl(urlBuilder.toString());
        }
    }

    private static void addHeaders(HttpRequest request) {
        Map<String, String> headers = buildHeaders();
        // Entries with an empty key are skipped, and values are passed on as they are.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = (String) entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    request.addHeader(key, (String) entry.getValue());
                }
            }
        }
    }
}
