/*
 * Holds one request's method, url, params, query params and headers, and exposes them as a query
 * string, a form or multipart body and Headers. It also receives the call's outcome. onResponse
 * turns a non-2xx status into onFailure; otherwise it passes the body text to handleBody.
 * handleBody parses that text with JsonUtils into the class found by resolveResultClass and posts
 * dispatchSuccess or dispatchError to the main thread. Subclasses override handleBody or
 * onResponse to read replies another way. Both param maps keep insertion order, and a repeated key
 * replaces its earlier value.
 */
package com.bralefen.network.request;

import android.os.Handler;
import android.os.Looper;

import com.bralefen.network.HttpException;
import com.bralefen.utils.JsonUtils;
import com.lidroid.xutils.BaseBean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One backend call: method 0 = GET (params go in the query), 1 = POST (params go in a form body).
 * It is also the listener of its {@link com.bralefen.network.HttpCall}: it parses its own reply
 * {errno, errmsg, time, consume, md5, data} into the result class and hands it to the callback on
 * the main thread.
 */
public class HttpRequest<T> {

    public int method;
    private String url;
    private ResponseCallback<T> callback;
    /**
     * A raw Class. It is used only when it is a BaseBean subtype; see resolveResultClass.
     */
    private Class resultClass;
    private boolean cacheEnabled = true;
    /**
     * These are sent as fields by getFormBody and getMultipartBody, and getQueryString also puts
     * them in the query.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    /**
     * These go only into the query string, after params.
     */
    private final Map<String, String> queryParams = new LinkedHashMap<String, String>();
    /**
     * The builder is kept so headers can be added until getHeaders builds a snapshot. add keeps
     * duplicate names.
     */
    private final Headers.Builder headers = new Headers.Builder();

    public HttpRequest(int method, String url, ResponseCallback<T> callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    public HttpRequest(String url, ResponseCallback<T> callback) {
        this(0, url, callback);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addQueryParam(String key, String value) {
        queryParams.put(key, value);
    }

    public void setParams(HashMap<String, String> params) {
        // Replaces every earlier param, and a null map just clears them.
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public void addHeader(String name, String value) {
        // Null becomes empty because OkHttp's Headers.Builder rejects null values.
        headers.add(name, value == null ? "" : value);
    }

    public void setCallback(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    public void setResultClass(Class resultClass) {
        this.resultClass = resultClass;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /** The params (and query params) to append to the url for a GET: "&k=v..." or "?k=v...", or "". */
    public String getQueryString() {
        StringBuilder query = new StringBuilder();
        appendEncoded(query, params);
        appendEncoded(query, queryParams);
        // With nothing to add, the empty string leaves the url as it is.
        if (query.length() == 0) {
            return "";
        }
        // A null url counts as empty, which gives a "?"-prefixed string.
        String current = url == null ? "" : url;
        if (!current.contains("?")) {
            // The query always starts with '&', and substring(1) drops it. Example: url "/a" with
            // params {k=v} gives "?k=v".
            return "?" + query.substring(1);
        }
        // Example: "/a?x=1" gives "&k=v", and "/a?" gives "k=v".
        return current.endsWith("?") || current.endsWith("&") ? query.substring(1) : query.toString();
    }

    private static void appendEncoded(StringBuilder out, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Every pair is prefixed with '&', and getQueryString drops or keeps the first one.
            out.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
    }

    static String encode(String value) {
        try {
            // Null keys and values encode as empty strings.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object getTag() {
        // Each request is its own tag.
        return this;
    }

    public Headers getHeaders() {
        // Builds a new immutable Headers each call, so a later addHeader does not change an
        // earlier result.
        return headers.build();
    }

    /** No caller adds file or byte parts, so POSTs go as forms. */
    public boolean hasFileParams() {
        return false;
    }

    public boolean hasByteParams() {
        return false;
    }

    public RequestBody getFormBody() {
        // Null values are sent as empty fields.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return body.build();
    }

    public RequestBody getMultipartBody() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return body.build();
    }

    /** Called on OkHttp's thread with the reply. */
    public void onResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            onFailure(new HttpException("HTTP " + response.code(), response.code()));
            return;
        }
        // string() reads the whole body into memory on this thread before parsing.
        handleBody(response.body().string());
    }

    /** Called on OkHttp's thread when the call fails. */
    public void onFailure(final HttpException error) {
        // Posted to the main thread. Errno -1 and a null result mark a transport failure.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    ResponseCallback.dispatchError(callback, error, -1, error.getMessage(), null);
                }
            }
        });
    }

    protected void handleBody(String body) {
        // Parsing runs on the calling thread, and only the callback is posted to the main thread.
        final T bean = (T) JsonUtils.parseBaseBean(body, resolveResultClass());
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                // When parsing returns null, the callback gets a "bad reply" error with errno -1
                // and an empty errmsg.
                if (bean == null) {
                    ResponseCallback.dispatchError(callback, new HttpException("bad reply"), -1, "", null);
                } else if (((BaseBean) bean).errno == 0) {
                    ResponseCallback.dispatchSuccess(callback, bean);
                } else {
                    // Any other errno goes to the error methods together with the parsed bean, so
                    // callers still see its data.
                    BaseBean reply = (BaseBean) bean;
                    ResponseCallback.dispatchError(callback, new HttpException(reply.errmsg, reply.errno),
                            reply.errno, reply.errmsg, bean);
                }
            }
        });
    }

    /**
     * The bean class: the one set by {@link #setResultClass}, else the callback's type argument, else
     * (raw implementers, whose casts name the type) the BaseBean subclass their own methods take.
     */
    Class<? extends BaseBean> resolveResultClass() {
        // A set class that is not a BaseBean subtype is ignored, and the lookup goes on.
        if (resultClass != null && BaseBean.class.isAssignableFrom(resultClass)) {
            return resultClass;
        }
        // With no callback, handleBody never uses the result, so the base envelope class is
        // enough.
        if (callback == null) {
            return BaseBean.class;
        }
        // Walks the callback's class and then its superclasses, looking for an implemented
        // ResponseCallback<X>. Example: an anonymous class implementing ResponseCallback<B>, where
        // B extends BaseBean, returns B.
        for (Class c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == ResponseCallback.class) {
                    // A type variable or wildcard argument is not a Class, so it is skipped.
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (arg instanceof Class && BaseBean.class.isAssignableFrom((Class) arg)) {
                        return (Class) arg;
                    }
                }
            }
        }
        // Fallback for raw implementers: returns a parameter type of the class's own declared
        // methods that is a strict BaseBean subtype.
        for (Method m : callback.getClass().getDeclaredMethods()) {
            for (Class p : m.getParameterTypes()) {
                if (p != BaseBean.class && BaseBean.class.isAssignableFrom(p)) {
                    return p;
                }
            }
        }
        // Nothing more specific was found, so the reply is parsed as the base envelope.
        return BaseBean.class;
    }

    protected static void runOnMainThread(Runnable task) {
        // A new Handler on the main looper is made for each call. post queues the task, so it runs
        // later even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
