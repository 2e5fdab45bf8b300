/*
 * Stand-in for xUtils 2's DbUpgradeListener (obfuscated name com.lidroid.xutils.d_2), part of the
 * small replacement of the xUtils 2 database layer (not served by the package registry).
 */
package com.lidroid.xutils;

/**
 * Called when the stored database version differs from the configured one.
 */
public interface d_2 {
    /** onUpgrade */
    void a(a_2 db, int oldVersion, int newVersion);
}
