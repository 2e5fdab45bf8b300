/*
 * Holds a single push command code constant, 10001.
 */
package com.bralefen.push;

public interface PushCommandCodes {
    public static final int PUSH_CODE_10001 = 10001;
}
