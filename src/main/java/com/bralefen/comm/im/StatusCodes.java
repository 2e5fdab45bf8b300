/*
 * Holds integer status constants; CODE_100_PRIMARY and CODE_100_SECONDARY share the value 100, so
 * they cannot be told apart by value.
 */
package com.bralefen.comm.im;

public class StatusCodes {
    public static final int NONE = 0;
    public static final int CODE_100_PRIMARY = 100;
    public static final int CODE_100_SECONDARY = 100;
    public static final int CODE_200 = 200;
    public static final int CODE_300 = 300;
    public static final int CODE_301 = 301;
    public static final int CODE_302 = 302;
}
