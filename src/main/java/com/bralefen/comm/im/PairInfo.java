package com.bralefen.comm.im;

/**
 * One side of a pairing reported to ResultCallback.onPair.
 */
public class PairInfo {
}
