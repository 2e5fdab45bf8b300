/*
 * Integer action code constants, each named after its own value; the values run 0 to 3, 100 to 103
 * and 201 to 202, so they are not contiguous.
 */
package com.bralefen.push;

public interface PushActionCodes {
    public static final int ACTION_0 = 0;

    public static final int ACTION_1 = 1;

    public static final int ACTION_2 = 2;

    public static final int ACTION_3 = 3;

    public static final int ACTION_100 = 100;
    public static final int ACTION_101 = 101;
    public static final int ACTION_102 = 102;

    public static final int ACTION_103 = 103;

    public static final int ACTION_201 = 201;
    public static final int ACTION_202 = 202;
}
