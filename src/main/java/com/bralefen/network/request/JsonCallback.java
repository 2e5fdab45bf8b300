package com.bralefen.network.request;

import com.bralefen.network.HttpException;

import org.json.JSONObject;

/**
 * The callback of a {@link SimpleRequest}: {@link #onSuccess} gets the whole reply envelope. The
 * error method is named onError by some implementers and onFailure by others; both are called.
 */
public interface JsonCallback {

    void onSuccess(JSONObject result);

    default void onError(HttpException error, int errno, String errmsg, JSONObject result) {
    }

    default void onFailure(HttpException error, int errno, String errmsg, JSONObject result) {
    }
}
