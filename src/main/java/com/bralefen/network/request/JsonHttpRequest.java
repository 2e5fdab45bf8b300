package com.bralefen.network.request;

/** A {@link SimpleRequest} with the method given. */
public class JsonHttpRequest extends JsonRequest {

    public JsonHttpRequest(int method, String url, JsonCallback callback) {
        super(method, url, callback);
    }
}
