package com.bralefen.network;

import com.bralefen.game.base.BaseApplication;
import com.bralefen.utils.LogUtils;

import e.bh;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

public class HttpClientHelper {
    public static final int TIMEOUT_MS = 10000;
    private static String cachedValue;
    private static HttpClientHelper instance;
    private e.ba client = createClient();

    public static HttpClientHelper getInstance() {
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
        if (request != null) {
            e.bg req = buildRequest(request);
            e.n call = getInstance().getClient().a(req);
            LogUtils.logVerbose("dev", "url--->" + req.a());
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
        e.n call = getInstance().getClient().a(buildRequest(request));
        try {
            return new ResponseWrapper(call.b());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public e.ba getClient() {
        return this.client;
    }

    private static e.ba createClient() {
        e.bc builder = new e.bc();
        builder.a((long) TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.b((long) TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.c((long) TIMEOUT_MS, TimeUnit.MILLISECONDS);
        builder.c(false);
        return builder.c();
    }

    private static e.bg buildRequest(HttpRequest request) {
        if (request == null) {
            return null;
        }
        bh reqBuilder = new bh();
        String url = request.getUrl();
        // method 0 sends the query string in the URL, method 1 sends a body
        if (request.method == 0) {
            url = url + request.getQueryString();
        }
        reqBuilder.a(url);
        reqBuilder.a(request.getTag());
        reqBuilder.a(request.getHeaders());
        switch (request.method) {
            case 0:
                reqBuilder.a();
                break;
            case 1:
                if (request.hasFileParams() || request.hasByteParams()) {
                    reqBuilder.a(request.getMultipartBody());
                    break;
                }
                reqBuilder.a(request.getFormBody());
                break;
            default:
                throw new RuntimeException("Unsupported http method.");
        }
        return reqBuilder.d();
    }

    // Loads an X.509 certificate from a raw resource
    private static X509Certificate loadCertificate(int resId) {
        InputStream is = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            is = BaseApplication.getInstance().getResources().openRawResource(resId);
            X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(is);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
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
