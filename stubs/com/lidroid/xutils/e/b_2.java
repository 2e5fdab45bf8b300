/*
 * Stand-in for xUtils 2's IOUtils (obfuscated name com.lidroid.xutils.e.b_2), part of the small
 * replacement of the xUtils 2 database layer (not served by the package registry).
 */
package com.lidroid.xutils.e;

import android.database.Cursor;

public class b_2 {
    /** closeQuietly: closes the cursor, ignoring null and failures. */
    public static void a(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
