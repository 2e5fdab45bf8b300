/*
 * Receives the outcome of a request: either a typed result or an HttpException.
 */
package com.bralefen.network;

public interface HttpCallback<T> {
    public void onSuccess(T result);

    public void onError(HttpException error);
}
