/*
 * Stand-in for xUtils 2's DaoConfig (obfuscated name com.lidroid.xutils.c_2), part of the small
 * replacement of the xUtils 2 database layer (not served by the package registry).
 */
package com.lidroid.xutils;

import android.content.Context;

/**
 * Name, version and upgrade listener of one database.
 */
public class c_2 {
    final Context context;
    String dbName = "xUtils.db";
    int dbVersion = 1;
    d_2 upgradeListener;

    public c_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** setDbName */
    public void a(String dbName) {
        if (dbName != null && dbName.length() > 0) {
            this.dbName = dbName;
        }
    }

    /** setDbVersion */
    public void a(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    /** setDbUpgradeListener */
    public void a(d_2 upgradeListener) {
        this.upgradeListener = upgradeListener;
    }
}
