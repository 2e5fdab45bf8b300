package com.bralefen.network;

import okhttp3.Response;

/** The reply of a synchronous call. */
public class ResponseWrapper {

    public final Response response;

    public ResponseWrapper(Response response) {
        this.response = response;
    }
}
