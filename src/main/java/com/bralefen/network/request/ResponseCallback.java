package com.bralefen.network.request;

import com.bralefen.network.HttpException;

/**
 * The reply callback of an {@link HttpRequest}. It has three methods: success, error and a third
 * one called after success. Implementers give them different names, so every name they use is
 * declared here and {@link #dispatchSuccess}/{@link #dispatchError} call all of them; each
 * implementer overrides one name of each kind and the others stay empty.
 */
public interface ResponseCallback<T> {

    default void onSuccess(T result) {
    }

    default void handleSuccess(T result) {
    }

    default void onResponse(T result) {
    }

    default void onError(HttpException error, int errno, String errmsg, T result) {
    }

    default void handleError(HttpException error, int errno, String errmsg, T result) {
    }

    default void onFailure(HttpException error, int errno, String errmsg, T result) {
    }

    default void ignoreBean(T result) {
    }

    default void onFinish(T result) {
    }

    default void onRefresh(T result) {
    }

    default void onSuccessRaw(T result) {
    }

    default void onEmpty(T result) {
    }

    default void onComplete(T result) {
    }

    default void onStart(T result) {
    }

    default void onCancel(T result) {
    }

    /** errno 0: the success method, then the third method. */
    static <T> void dispatchSuccess(ResponseCallback<T> callback, T result) {
        callback.onSuccess(result);
        callback.handleSuccess(result);
        callback.onResponse(result);
        callback.ignoreBean(result);
        callback.onFinish(result);
        callback.onRefresh(result);
        callback.onSuccessRaw(result);
        callback.onEmpty(result);
        callback.onComplete(result);
        callback.onStart(result);
        callback.onCancel(result);
    }

    /** Another errno or an I/O failure (errno -1). */
    static <T> void dispatchError(ResponseCallback<T> callback, HttpException error, int errno, String errmsg, T result) {
        callback.onError(error, errno, errmsg, result);
        callback.handleError(error, errno, errmsg, result);
        callback.onFailure(error, errno, errmsg, result);
    }
}
