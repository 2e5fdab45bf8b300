/*
 * Replaces HttpRequest's bean parsing with a plain JSONObject reply. The parent is built without a
 * ResponseCallback, so the parent's own dispatch has no callback to reach. handleBody parses the
 * body on the calling thread and posts the outcome to the JsonCallback on the main thread, and
 * onFailure does the same for transport and parse errors.
 */
package com.bralefen.network.request;

import com.bralefen.network.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request whose {@link JsonCallback} gets the whole reply envelope as a JSONObject: errno 0 →
 * onSuccess, another errno or a failure → the error method.
 */
public class SimpleRequest extends HttpRequest {

    private JsonCallback jsonCallback;

    protected SimpleRequest(int method, String url, JsonCallback callback) {
        super(method, url, null);
        this.jsonCallback = callback;
    }

    /**
     * Overloads the parent's setCallback, which takes a ResponseCallback, rather than overriding
     * it.
     */
    public void setCallback(JsonCallback callback) {
        this.jsonCallback = callback;
    }

    @Override
    protected void handleBody(String body) {
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            // A body that is not a JSON object is reported like a transport failure, with errno
            // -1.
            onFailure(new HttpException(e));
            return;
        }
        final JSONObject reply = json;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (jsonCallback == null) {
                    return;
                }
                // A missing errno reads as 0, so such a reply counts as success.
                int errno = reply.optInt("errno");
                if (errno == 0) {
                    jsonCallback.onSuccess(reply);
                } else {
                    String errmsg = reply.optString("errmsg");
                    HttpException error = new HttpException(errmsg, errno);
                    // Both error names are called, in this order.
                    jsonCallback.onError(error, errno, errmsg, reply);
                    jsonCallback.onFailure(error, errno, errmsg, reply);
                }
            }
        });
    }

    @Override
    public void onFailure(final HttpException error) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (jsonCallback != null) {
                    jsonCallback.onError(error, -1, error.getMessage(), null);
                    jsonCallback.onFailure(error, -1, error.getMessage(), null);
                }
            }
        });
    }
}
