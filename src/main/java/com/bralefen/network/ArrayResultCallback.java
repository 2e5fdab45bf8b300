/*
 * Stores one plain response into ParallelRequest's results at a fixed index, and signals
 * completion after a success or a failure.
 */
package com.bralefen.network;

import com.bralefen.network.request.ResponseCallback;

class ArrayResultCallback implements ResponseCallback {
    final ParallelRequest parallelRequest;
    final int index;

    ArrayResultCallback(ParallelRequest parallelRequest, int index) {
        this.parallelRequest = parallelRequest;
        this.index = index;
    }

    @Override
    public void onSuccess(Object reponse) {
        this.parallelRequest.results[this.index] = reponse;
        this.parallelRequest.onRequestDone();
    }

    @Override
    public void onFailure(HttpException exception, int state, String message, Object data) {
        // A failure still counts as done, although it stores nothing.
        this.parallelRequest.onRequestDone();
    }

    /**
     * A cancel neither stores a result nor calls onRequestDone.
     */
    @Override
    public void onCancel(Object data) {
    }
}
