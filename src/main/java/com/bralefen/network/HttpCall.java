/*
 * Holds one okhttp Call and forwards its outcome to an HttpRequest. Failures are wrapped in
 * HttpException, and responses are handed over and then closed. setListener must run before the
 * reply arrives, or the reply is dropped.
 */
package com.bralefen.network;

import com.bralefen.network.request.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** A running asynchronous call: its reply goes to the request (its listener); it can be cancelled. */
public class HttpCall {

    private HttpRequest listener;
    private Call call;
    /**
     * Volatile because cancel and the okhttp callbacks run on different threads; once it is set,
     * neither callback reaches the listener.
     */
    private volatile boolean canceled;

    public void setListener(HttpRequest listener) {
        this.listener = listener;
    }

    public void attachCall(Call call) {
        this.call = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!canceled && listener != null) {
                    listener.onFailure(new HttpException(e));
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    if (!canceled && listener != null) {
                        listener.onResponse(response);
                    }
                } finally {
                    // Closed in finally so the connection is released even when the listener
                    // throws or the call was cancelled.
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
