/*
 * A single callback that reports a state change as a flag, a state and a type.
 */
package com.bralefen.comm.im;

public interface StateCallback {

    void onStateChanged(boolean flag, int state, int type);
}
