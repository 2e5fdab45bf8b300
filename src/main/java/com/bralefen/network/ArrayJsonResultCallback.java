/*
 * Records one JSON response into a slot of a shared ParallelRequest results array and reports
 * completion, whether the request succeeded or failed. The slot written is index plus subIndex.
 */
package com.bralefen.network;

import com.bralefen.network.request.JsonCallback;

import org.json.JSONObject;

class ArrayJsonResultCallback implements JsonCallback {
    final ParallelRequest parallelRequest;
    final int index;
    final int subIndex;

    ArrayJsonResultCallback(ParallelRequest parallelRequest, int index, int subIndex) {
        this.parallelRequest = parallelRequest;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public void onSuccess(JSONObject reponse) {
        // With index 4 and subIndex 2, the response lands in results[6].
        this.parallelRequest.results[this.index + this.subIndex] = reponse;
        this.parallelRequest.onRequestDone();
    }

    @Override
    public void onFailure(HttpException exception, int state, String response, JSONObject errorObject) {
        // On failure the slot is left untouched, but onRequestDone still runs, so ParallelRequest
        // sees one completion for every finished request.
        this.parallelRequest.onRequestDone();
    }
}
