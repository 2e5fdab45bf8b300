package com.bralefen.comm.util;

/**
 * handler interface.
 * when there is some data to return to the callers...
 */
public interface DataCallback {
    boolean onData(String id, byte[] contents, long timestamp);
}
