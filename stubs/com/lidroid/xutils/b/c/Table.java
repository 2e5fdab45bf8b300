/*
 * Stand-in for xUtils 2's table metadata (Table/Id/Column), part of the small replacement of the
 * xUtils 2 database layer (not served by the package registry). The callers never name this type.
 */
package com.lidroid.xutils.b.c;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An entity class as a table: named by the class's simple name, one column per field (own and
 * inherited, not static or transient) of a storable type, the key in the field "_id" (or "id"),
 * auto-incremented when it is an int or long.
 */
public class Table {
    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<Class<?>, Table>();

    public final String name;
    public final Field id;
    public final Map<String, Field> columns = new LinkedHashMap<String, Field>();

    private Table(Class<?> type) {
        name = type.getSimpleName();
        Field idField = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || sqlType(f.getType()) == null || columns.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(f.getName(), f);
            }
        }
        if (columns.containsKey("_id")) {
            idField = columns.get("_id");
        } else if (columns.containsKey("id")) {
            idField = columns.get("id");
        }
        id = idField;
    }

    public static Table get(Class<?> type) {
        Table table = TABLES.get(type);
        if (table == null) {
            table = new Table(type);
            TABLES.put(type, table);
        }
        return table;
    }

    public boolean isAutoIncrement() {
        return id != null && (id.getType() == int.class || id.getType() == long.class
                || id.getType() == Integer.class || id.getType() == Long.class);
    }

    /** The id value, or null when it is an unset (0) auto-increment id. */
    public Object getIdValue(Object entity) {
        if (id == null) {
            return null;
        }
        Object value = get(id, entity);
        if (isAutoIncrement() && value != null && ((Number) value).longValue() == 0) {
            return null;
        }
        return value;
    }

    public void setIdValue(Object entity, long value) {
        if (id == null) {
            return;
        }
        try {
            if (id.getType() == int.class || id.getType() == Integer.class) {
                id.set(entity, (int) value);
            } else if (id.getType() == long.class || id.getType() == Long.class) {
                id.set(entity, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        boolean first = true;
        if (id != null) {
            sql.append(quote(id.getName())).append(isAutoIncrement()
                    ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(id.getType()) + " PRIMARY KEY");
            first = false;
        }
        for (Field f : columns.values()) {
            if (f == id) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            sql.append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            first = false;
        }
        return sql.append(")").toString();
    }

    /** Column names with their values, the id left out when it is an unset auto-increment one. */
    public Map<String, Object> values(Object entity, boolean withId) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (Field f : columns.values()) {
            if (f == id && (!withId || (isAutoIncrement() && getIdValue(entity) == null))) {
                continue;
            }
            values.put(f.getName(), toDbValue(get(f, entity)));
        }
        return values;
    }

    public <T> List<T> readAll(Cursor cursor, Class<T> type) {
        List<T> list = new ArrayList<T>();
        while (cursor.moveToNext()) {
            list.add(read(cursor, type));
        }
        return list;
    }

    private <T> T read(Cursor cursor, Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Field f = columns.get(cursor.getColumnName(i));
                if (f != null && !cursor.isNull(i)) {
                    f.set(entity, fromCursor(cursor, i, f.getType()));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object fromCursor(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == char.class || t == Character.class) return (char) c.getInt(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == byte[].class) return c.getBlob(i);
        if (t == Date.class) return new Date(c.getLong(i));
        return null;
    }

    static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == char.class || t == Character.class
                || t == Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    /** A Java value as SQLite stores it: booleans as 1/0, chars and dates as numbers. */
    public static Object toDbValue(Object value) {
        if (value instanceof Boolean) return ((Boolean) value) ? 1 : 0;
        if (value instanceof Character) return (int) (Character) value;
        if (value instanceof Date) return ((Date) value).getTime();
        return value;
    }

    public static String quote(String name) {
        return "\"" + name + "\"";
    }
}
