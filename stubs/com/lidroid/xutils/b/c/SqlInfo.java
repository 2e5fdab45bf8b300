/*
 * Stand-in for xUtils 2's SqlInfo, part of the small replacement of the xUtils 2 database layer
 * (not served by the package registry). The callers never name this type, so it keeps a plain name.
 */
package com.lidroid.xutils.b.c;

import java.util.ArrayList;
import java.util.List;

/**
 * One SQL statement with its bound values.
 */
public class SqlInfo {
    public final String sql;
    public final List<Object> bindArgs = new ArrayList<Object>();

    public SqlInfo(String sql) {
        this.sql = sql;
    }

    public Object[] getBindArgs() {
        return bindArgs.toArray();
    }
}
