/*
 * Declares five int constants with the values 0 through 4 for use as error codes.
 */
package com.bralefen.network;

public interface ErrorCodes {
    public static final int ERROR_CODE_0 = 0;
    public static final int ERROR_CODE_1 = 1;
    public static final int ERROR_CODE_2 = 2;
    public static final int ERROR_CODE_3 = 3;
    public static final int ERROR_CODE_4 = 4;
}
