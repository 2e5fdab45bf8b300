/*
 * Stand-in for xUtils 2's DbUtils (obfuscated name com.lidroid.xutils.a_2). xUtils 2 is not served
 * by the package registry, so this is a small working replacement over Android's SQLite, with only
 * the members com.bralefen.event.GameDatabase and com.bralefen.push call. Entities map to tables
 * as com.lidroid.xutils.b.c.Table says; every value goes into the SQL as a bound parameter.
 */
package com.lidroid.xutils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.b.c.SqlInfo;
import com.lidroid.xutils.b.c.Table;
import com.lidroid.xutils.b.c.h;
import com.lidroid.xutils.b.c.k;
import com.lidroid.xutils.b.c.l;
import com.lidroid.xutils.c.b_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One open database, shared by its file.
 */
public class a_2 {
    private static final String TAG = "DbUtils";
    private static final Map<String, a_2> DAOS = new HashMap<String, a_2>();

    private final SQLiteDatabase database;
    private boolean debug = false;
    private boolean allowTransaction = false;

    private a_2(c_2 config) {
        database = config.context.openOrCreateDatabase(config.dbName, 0, null);
    }

    /** create(config): opens the named database; a version change runs the upgrade listener. */
    public static synchronized a_2 a(c_2 config) {
        String path = config.context.getDatabasePath(config.dbName).getPath();
        a_2 dao = DAOS.get(path);
        if (dao == null || !dao.database.isOpen()) {
            dao = new a_2(config);
            DAOS.put(path, dao);
        }
        SQLiteDatabase db = dao.database;
        int oldVersion = db.getVersion();
        int newVersion = config.dbVersion;
        if (oldVersion != newVersion) {
            // When the version changes and no upgrade listener is set, this stub only stores the
            // new version and keeps the old tables, unlike xUtils' DbUtils, which drops the
            // database's tables in that case.
            if (oldVersion != 0 && config.upgradeListener != null) {
                config.upgradeListener.a(dao, oldVersion, newVersion);
            }
            db.setVersion(newVersion);
        }
        return dao;
    }

    /** configDebug */
    public a_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** configAllowTransaction */
    public a_2 b(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** execNonQuery(sql) */
    public void a(String sql) throws b_2 {
        log(sql);
        try {
            database.execSQL(sql);
        } catch (Throwable e) {
            throw new b_2(e);
        }
    }

    /** execQuery(sql): the caller closes the cursor. */
    public Cursor b(String sql) throws b_2 {
        log(sql);
        try {
            return database.rawQuery(sql, null);
        } catch (Throwable e) {
            throw new b_2(e);
        }
    }

    /** execNonQuery(sqlInfo) */
    public void c(SqlInfo sqlInfo) throws b_2 {
        log(sqlInfo.sql);
        try {
            database.execSQL(sqlInfo.sql, sqlInfo.getBindArgs());
        } catch (Throwable e) {
            throw new b_2(e);
        }
    }

    /** save: inserts a new row (an auto-increment id is left to the database). */
    public void a(Object entity) throws b_2 {
        begin();
        try {
            saveOne(entity);
            succeed();
        } finally {
            end();
        }
    }

    /** saveAll */
    public void a(List<?> entities) throws b_2 {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                saveOne(entity);
            }
            succeed();
        } finally {
            end();
        }
    }

    /** saveOrUpdate: an entity with its id set is updated (replaced when the id is not auto), else inserted and given its new id. */
    public void c(Object entity) throws b_2 {
        begin();
        try {
            saveOrUpdateOne(entity);
            succeed();
        } finally {
            end();
        }
    }

    /** saveOrUpdateAll */
    public void c(List<?> entities) throws b_2 {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                saveOrUpdateOne(entity);
            }
            succeed();
        } finally {
            end();
        }
    }

    /** delete(entity): the row with the entity's id. */
    public void d(Object entity) throws b_2 {
        Table table = Table.get(entity.getClass());
        if (!f(entity.getClass())) {
            return;
        }
        Object idValue = table.getIdValue(entity);
        if (idValue == null) {
            throw new b_2("this entity[" + entity.getClass() + "]'s id value is null");
        }
        delete(table, l.a(table.id.getName(), "=", idValue));
    }

    /** delete(entityType, where) */
    public void a(Class<?> entityType, l where) throws b_2 {
        if (!f(entityType)) {
            return;
        }
        delete(Table.get(entityType), where);
    }

    /** deleteAll(entityType) */
    public void g(Class<?> entityType) throws b_2 {
        a(entityType, null);
    }

    /** update(entity): every column of the row with the entity's id. */
    public void e(Object entity) throws b_2 {
        if (!f(entity.getClass())) {
            return;
        }
        c(k.a(this, entity));
    }

    /** updateAll(entities) */
    public void e(List<?> entities) throws b_2 {
        a(entities, new String[0]);
    }

    /** updateAll(entities, columns) */
    public void a(List<?> entities, String... columns) throws b_2 {
        if (entities == null || entities.isEmpty() || !f(entities.get(0).getClass())) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                c(k.a(this, entity, columns));
            }
            succeed();
        } finally {
            end();
        }
    }

    /** updateAll(entities, where, columns) */
    public void a(List<?> entities, l where, String... columns) throws b_2 {
        if (entities == null || entities.isEmpty() || !f(entities.get(0).getClass())) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                c(k.update(Table.get(entity.getClass()), entity, where, columns));
            }
            succeed();
        } finally {
            end();
        }
    }

    /** update(entity, where, columns) */
    public void a(Object entity, l where, String... columns) throws b_2 {
        if (!f(entity.getClass())) {
            return;
        }
        c(k.update(Table.get(entity.getClass()), entity, where, columns));
    }

    /** findAll(selector): null when the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> List<T> b(h selector) throws b_2 {
        Class<T> type = (Class<T>) selector.getEntityType();
        if (!f(type)) {
            return null;
        }
        SqlInfo info = selector.toSqlInfo("*");
        Cursor cursor = query(info);
        try {
            return Table.get(type).readAll(cursor, type);
        } finally {
            cursor.close();
        }
    }

    /** findAll(entityType) */
    public <T> List<T> c(Class<T> entityType) throws b_2 {
        return b(h.a(entityType));
    }

    /** count(selector): 0 when the table does not exist yet. */
    public long c(h selector) throws b_2 {
        if (!f(selector.getEntityType())) {
            return 0;
        }
        Cursor cursor = query(selector.toSqlInfo("COUNT(*)"));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** dropTable(entityType) */
    public void e(Class<?> entityType) throws b_2 {
        a("DROP TABLE IF EXISTS " + Table.quote(Table.get(entityType).name));
    }

    /** tableIsExist(entityType) */
    public boolean f(Class<?> entityType) throws b_2 {
        Cursor cursor;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{Table.get(entityType).name});
        } catch (Throwable e) {
            throw new b_2(e);
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void saveOne(Object entity) throws b_2 {
        Table table = createTableIfNotExist(entity.getClass());
        c(k.insert(table, entity, !table.isAutoIncrement()));
    }

    private void saveOrUpdateOne(Object entity) throws b_2 {
        Table table = createTableIfNotExist(entity.getClass());
        if (table.isAutoIncrement()) {
            if (table.getIdValue(entity) != null) {
                c(k.a(this, entity));
            } else {
                c(k.insert(table, entity, false));
                table.setIdValue(entity, lastInsertId());
            }
        } else {
            c(k.insert(table, entity, true));
        }
    }

    private void delete(Table table, l where) throws b_2 {
        String sql = "DELETE FROM " + Table.quote(table.name);
        SqlInfo info = new SqlInfo(where == null ? sql : sql + " WHERE " + where.getSql());
        if (where != null) {
            info.bindArgs.addAll(where.getArgs());
        }
        c(info);
    }

    private Table createTableIfNotExist(Class<?> type) throws b_2 {
        Table table = Table.get(type);
        if (!f(type)) {
            a(table.createSql());
        }
        return table;
    }

    private long lastInsertId() throws b_2 {
        Cursor cursor = b("SELECT last_insert_rowid()");
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private Cursor query(SqlInfo info) throws b_2 {
        log(info.sql);
        Object[] args = info.getBindArgs();
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        try {
            return database.rawQuery(info.sql, strings);
        } catch (Throwable e) {
            throw new b_2(e);
        }
    }

    private void begin() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void succeed() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void end() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }
}
