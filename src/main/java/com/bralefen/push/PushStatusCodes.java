/*
 * Two status code constants, valued 1 and 2.
 */
package com.bralefen.push;

public interface PushStatusCodes {
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
}
