/*
 * Stand-in for xUtils 2's WhereBuilder (obfuscated name com.lidroid.xutils.b.c.l), part of the
 * small replacement of the xUtils 2 database layer (not served by the package registry).
 */
package com.lidroid.xutils.b.c;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE condition; the value is bound as a parameter, never written into the SQL.
 */
public class l {
    final String sql;
    final List<Object> args = new ArrayList<Object>();

    private l(String sql) {
        this.sql = sql;
    }

    /** WhereBuilder.b(columnName, op, value): "=", "<>", "<", ">", "like", ... ; a null value with = or <> tests IS (NOT) NULL. */
    public static l a(String columnName, String op, Object value) {
        String column = Table.quote(columnName);
        if (value == null) {
            if ("=".equals(op)) {
                return new l(column + " IS NULL");
            }
            if ("<>".equals(op) || "!=".equals(op)) {
                return new l(column + " IS NOT NULL");
            }
        }
        l where = new l(column + " " + op + " ?");
        where.args.add(Table.toDbValue(value));
        return where;
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql;
    }
}
