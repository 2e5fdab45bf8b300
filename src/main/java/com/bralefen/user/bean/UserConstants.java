/*
 * Holds the base value 100 for user codes, which is implicitly public static final.
 */
package com.bralefen.user.bean;

public interface UserConstants {
    int USER_CODE_BASE = 100;
}
