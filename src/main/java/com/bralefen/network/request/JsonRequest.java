/*
 * A SimpleRequest that defaults to GET; subclasses choose another method through the protected
 * constructor.
 */
package com.bralefen.network.request;

/** A GET {@link SimpleRequest}. */
public class JsonRequest extends SimpleRequest {

    protected JsonRequest(int method, String url, JsonCallback callback) {
        super(method, url, callback);
    }

    public JsonRequest(String url, JsonCallback callback) {
        this(0, url, callback);
    }
}
