/*
 * Stand-in for xUtils 2's SqlInfoBuilder (obfuscated name com.lidroid.xutils.b.c.k), part of the
 * small replacement of the xUtils 2 database layer (not served by the package registry).
 */
package com.lidroid.xutils.b.c;

import com.lidroid.xutils.a_2;
import com.lidroid.xutils.c.b_2;

import java.util.Map;

/**
 * Builds parameterised statements for an entity.
 */
public class k {
    /** buildUpdateSqlInfo(db, entity, columns): updates the given columns (all when none) of the row with the entity's id. */
    public static SqlInfo a(a_2 db, Object entity, String... columns) throws b_2 {
        Table table = Table.get(entity.getClass());
        Object idValue = table.getIdValue(entity);
        if (idValue == null) {
            throw new b_2("this entity[" + entity.getClass() + "]'s id value is null");
        }
        l where = l.a(table.id.getName(), "=", idValue);
        return update(table, entity, where, columns);
    }

    /** UPDATE of the given columns (all but the id when none) for the rows the condition picks. */
    public static SqlInfo update(Table table, Object entity, l where, String... columns) throws b_2 {
        Map<String, Object> values = table.values(entity, false);
        if (columns != null && columns.length > 0) {
            Map<String, Object> all = values;
            values = new java.util.LinkedHashMap<String, Object>();
            for (String column : columns) {
                if (all.containsKey(column)) {
                    values.put(column, all.get(column));
                }
            }
        }
        if (values.isEmpty()) {
            throw new b_2("no column to update in " + table.name);
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(Table.quote(table.name)).append(" SET ");
        SqlInfo info;
        boolean first = true;
        for (String column : values.keySet()) {
            if (!first) {
                sql.append(", ");
            }
            sql.append(Table.quote(column)).append(" = ?");
            first = false;
        }
        if (where != null) {
            sql.append(" WHERE ").append(where.sql);
        }
        info = new SqlInfo(sql.toString());
        info.bindArgs.addAll(values.values());
        if (where != null) {
            info.bindArgs.addAll(where.args);
        }
        return info;
    }

    /** INSERT (or REPLACE) of the entity's columns; an auto-increment id is left to the database. */
    public static SqlInfo insert(Table table, Object entity, boolean replace) {
        Map<String, Object> values = table.values(entity, !table.isAutoIncrement());
        StringBuilder sql = new StringBuilder(replace ? "REPLACE INTO " : "INSERT INTO ")
                .append(Table.quote(table.name)).append(" (");
        StringBuilder marks = new StringBuilder();
        boolean first = true;
        for (String column : values.keySet()) {
            if (!first) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append(Table.quote(column));
            marks.append('?');
            first = false;
        }
        if (values.isEmpty()) {
            sql.setLength(sql.length() - 2);
            sql.append(" DEFAULT VALUES");
        } else {
            sql.append(") VALUES (").append(marks).append(')');
        }
        SqlInfo info = new SqlInfo(sql.toString());
        info.bindArgs.addAll(values.values());
        return info;
    }
}
