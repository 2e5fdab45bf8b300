/*
 * Single-method callback that receives a whole array of results in one call.
 */
package com.bralefen.network;

public interface ArrayCallback {
    void onResult(Object[] results);
}
