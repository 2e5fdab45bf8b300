/*
 * Integer constants for the connection package, with no behaviour of their own. Several share a
 * value, such as TIMEOUT_SHORT, RETRY_DELAY and BATCH_DELAY at 100, but they are separate names,
 * so changing one leaves the others unchanged.
 */
package com.bralefen.comm.im.connection;

public class ConnectionConstants {

    public static final int TYPE_NONE = 0;

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TIMEOUT_LONG = 500;

    public static final int TIMEOUT_SHORT = 100;

    public static final int RETRY_DELAY = 100;

    public static final int BATCH_DELAY = 100;

    public static final int CODE_A = 300;

    public static final int CODE_B = 301;

    public static final int CODE_C = 302;

    public static final int LIMIT_A = 150;

    public static final int LIMIT_B = 200;

    public static final int CODE_D = 201;

    public static final int CODE_E = 202;

    public static final int BUFFER_SIZE = 1024 * 32;
}
