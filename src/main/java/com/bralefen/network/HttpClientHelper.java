/*
 * Sends HttpRequest objects through one shared OkHttpClient, held by a lazily created singleton.
 * execute converts the request, creates an OkHttp Call and hands it to a new HttpCall, with the
 * request as its listener. executeForBody instead runs the call synchronously and wraps the
 * response in a ResponseWrapper. buildRequest picks GET or POST from request.method and, for POST,
 * chooses a multipart or form body. loadCertificate reads an X.509 certificate through the
 * application's resources.
 */
package com.bralefen.network;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.LogUtils;

import com.bralefen.network.request.HttpRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

public class HttpClientHelper {
    public static final int TIMEOUT_MS = 10000;
    private static String cachedValue;
    /**
     * Volatile is needed so the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile HttpClientHelper instance;
    /**
     * The field initializer builds this client once per instance, so every request shares its
     * connection pool and timeouts.
     */
    private OkHttpClient client = createClient();

    public static HttpClientHelper getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (HttpClientHelper.class) {
                if (instance == null) {
                    instance = new HttpClientHelper();
                }
            }
        }
        return instance;
    }

    public static HttpCall execute(HttpRequest request) {
        HttpCall httpCall = null;
        // A null request gives back a null HttpCall, so callers must check the result.
        if (request != null) {
            Request req = buildRequest(request);
            Call call = getInstance().getClient().newCall(req);
            // For GET, the logged URL already includes the query string that buildRequest
            // appended.
            LogUtils.logVerbose("dev", "url--->" + req.url());
            httpCall = new HttpCall();
            httpCall.setListener(request);
            httpCall.attachCall(call);
        }
        return httpCall;
    }

    public static ResponseWrapper executeForBody(HttpRequest request) {
        if (request == null) {
            return null;
        }
        Call call = getInstance().getClient().newCall(buildRequest(request));
        try {
            // OkHttp's execute blocks until a response arrives or a TIMEOUT_MS limit is hit. Any
            // IOException, timeouts included, is printed and becomes null, so null means either no
            // request or a failed call.
            return new ResponseWrapper(call.execute());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public OkHttpClient getClient() {
        return this.client;
    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each time out separately after 10000 ms.
        builder.connectTimeout((long) TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.readTimeout((long) TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.writeTimeout((long) TIMEOUT_MS, TimeUnit.MILLISECONDS);
        // With retries off, a failed connection comes back as an error at once instead of being
        // attempted again by OkHttp.
        builder.retryOnConnectionFailure(false);
        return builder.build();
    }

    private static Request buildRequest(HttpRequest request) {
        if (request == null) {
            return null;
        }
        Request.Builder reqBuilder = new Request.Builder();
        String url = request.getUrl();
        // method 0 sends the query string in the URL, method 1 sends a body
        if (request.method == 0) {
            // The query string is concatenated with no separator added here, so it must itself
            // begin with whatever joins it to the URL.
            url = url + request.getQueryString();
        }
        reqBuilder.url(url);
        reqBuilder.tag(request.getTag());
        reqBuilder.headers(request.getHeaders());
        switch (request.method) {
            case 0:
                reqBuilder.get();
                break;
            case 1:
                // Any file or byte parameter turns the whole POST into a multipart body; otherwise
                // the parameters go out as a form body.
                if (request.hasFileParams() || request.hasByteParams()) {
                    reqBuilder.post(request.getMultipartBody());
                    break;
                }
                reqBuilder.post(request.getFormBody());
                break;
            default:
                // Any method value other than 0 or 1 fails here, before a Call is created.
                throw new RuntimeException("Unsupported http method.");
        }
        return reqBuilder.build();
    }

    // Loads an X.509 certificate from a raw resource
    private static X509Certificate loadCertificate(int resId) {
        InputStream is = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            is = BaseApplication.getInstance().getResources().openRawResource(resId);
            // The stream is closed on every path: after success, after a caught Exception, and
            // before any other Throwable is rethrown.
            X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(is);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // A failed close still returns the certificate that was already parsed.
                    return x509Certificate;
                }
            }
            return x509Certificate;
        } catch (Exception cert) {
            cert.printStackTrace();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                }
            }
            // Any Exception while opening or parsing, such as a missing resource or malformed
            // data, is printed and gives null.
            return null;
        } catch (Throwable th) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                }
            }
            throw th;
        }
    }
}
