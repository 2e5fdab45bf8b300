/*
 * Stand-in for xUtils 2's Selector (obfuscated name com.lidroid.xutils.b.c.h), part of the small
 * replacement of the xUtils 2 database layer (not served by the package registry).
 */
package com.lidroid.xutils.b.c;

/**
 * SELECT over one entity table: optional WHERE and ascending ORDER BY.
 */
public class h {
    final Class<?> entityType;
    l where;
    String orderBy;

    private h(Class<?> entityType) {
        this.entityType = entityType;
    }

    /** from(entityType) */
    public static h a(Class<?> entityType) {
        return new h(entityType);
    }

    /** where(builder) */
    public h a(l where) {
        this.where = where;
        return this;
    }

    /** orderBy(columnName), ascending */
    public h c(String columnName) {
        this.orderBy = columnName;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The statement, selecting what (e.g. "*" or "COUNT(*)"). */
    public SqlInfo toSqlInfo(String what) {
        StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM ")
                .append(Table.quote(Table.get(entityType).name));
        if (where != null) {
            sql.append(" WHERE ").append(where.sql);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(Table.quote(orderBy));
        }
        SqlInfo info = new SqlInfo(sql.toString());
        if (where != null) {
            info.bindArgs.addAll(where.args);
        }
        return info;
    }
}
