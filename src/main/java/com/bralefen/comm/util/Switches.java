/*
 * Reports whether support is present; it always returns false.
 */
package com.bralefen.comm.util;

public class Switches {

    public static boolean isSupported() {
        return false;
    }

}
