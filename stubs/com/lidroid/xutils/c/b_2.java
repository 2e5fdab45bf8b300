/*
 * Stand-in for xUtils 2's DbException (obfuscated name com.lidroid.xutils.c.b_2). xUtils 2 is not
 * served by the package registry, so this small replacement of its database layer is written from
 * the callers in com.bralefen.event.GameDatabase and com.bralefen.push.
 */
package com.lidroid.xutils.c;

/**
 * A failed database operation.
 */
public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }

    public b_2(Throwable cause) {
        super(cause);
    }
}
