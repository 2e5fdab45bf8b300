package com.bralefen.comm.util;

public class Flags {
    /**
     * flag on.
     */
    public final static boolean FLAG_ON = true;

    /**
     * flag off.
     */
    public final static boolean FLAG_OFF = false;
}
