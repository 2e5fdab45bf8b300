/*
 * Callback that receives a single int; TimedTask.notifyHandler forwards its argument here.
 */
package com.bralefen.comm.util;

public interface IntCallback {
    public void onValue(int value);
}
