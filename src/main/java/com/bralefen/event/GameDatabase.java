/*
 * Wraps one lidroid xUtils database manager for "game.db", created lazily by getInstance with
 * GameDatabaseUpgrader as its upgrade hook. Most methods forward a single call to that manager
 * inside a try that catches Throwable, prints the stack trace and returns a default: null for
 * lists and cursors, false for checks, 0 for counts. Callers therefore cannot tell a failure from
 * an empty result. execSql and runSql silently swallow only b_2. setDebug and getDbManager pass
 * straight through with no guard.
 */
package com.bralefen.event;

import android.database.Cursor;

import com.bralefen.game.base.BaseApplication;
import com.lidroid.xutils.a_2;
import com.lidroid.xutils.b.c.h;
import com.lidroid.xutils.b.c.k;
import com.lidroid.xutils.b.c.l;
import com.lidroid.xutils.c.b_2;
import com.lidroid.xutils.c_2;

import java.util.List;

public class GameDatabase {
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "game.db";
    private static GameDatabase instance;
    private a_2 dbManager;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor hands it to the config.
     */
    com.lidroid.xutils.d_2 upgradeListener = new GameDatabaseUpgrader(this);

    private GameDatabase() {
        c_2 config = new c_2(BaseApplication.getContext());
        config.a(DB_NAME);
        config.a(DB_VERSION);
        config.a(upgradeListener);
        // If this call throws, the constructor fails and instance stays null, so the next
        // getInstance call tries again.
        dbManager = a_2.a(config);
        dbManager.b(true);
    }

    /**
     * Runs against the manager passed in rather than the field, which lets GameDatabaseUpgrader
     * use the instance given to its callback. A b_2 is swallowed, so one failed statement does not
     * stop the caller's next one.
     */
    void runSql(a_2 dbManager, String sql) {
        try {
            dbManager.a(sql);
        } catch (b_2 e) {
        }
    }

    /**
     * Unlike runSql, this checks the field for null first, and a b_2 is dropped without any
     * logging.
     */
    public void execSql(String sql) {
        try {
            if (dbManager != null)
                dbManager.a(sql);
        } catch (b_2 e) {
        }
    }


    public static synchronized GameDatabase getInstance() {
        if (instance == null) {
            instance = new GameDatabase();
        }
        return instance;
    }

    public void setDebug(boolean isDebug) {
        // There is no null check or catch here, so any exception reaches the caller.
        dbManager.a(isDebug);
    }

    public void dropTable(Class<?> cls) {
        try {
            dbManager.e(cls);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public a_2 getDbManager() {
        return dbManager;
    }

    public boolean tableExists(Class<?> cls) {
        boolean isExists = false;
        try {
            // Yields false both when the table is absent and when the check throws.
            isExists = dbManager.f(cls);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isExists;
    }

    public void saveOrUpdate(Object obj) {
        try {
            dbManager.c(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void deleteObject(Object obj) {
        try {
            dbManager.d(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void saveAll(List<?> list) {
        try {
            dbManager.a(list);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdateAll(List<?> list) {
        try {
            dbManager.c(list);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void saveObject(Object obj) {
        try {
            dbManager.a(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public <T> List<T> findBySelector(h selector) {
        // Stays null if the query throws, so callers must null-check the result.
        List<T> list = null;
        try {
            list = dbManager.b(selector);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public <T> List<T> findWhere(Class<?> cls, l cols) {
        List<T> list = null;
        try {
            list = dbManager.b(h.a(cls).a(cols));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public void updateColumnsWhere(Object entity, l updateCondition, String... columns) {
        try {
            dbManager.a(entity, updateCondition, columns);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void updateAllColumns(List<?> list, String... columns) {
        try {
            dbManager.a(list, columns);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void updateAllWhere(List<?> list, l updateCondition, String... columns) {
        try {
            dbManager.a(list, updateCondition, columns);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean saveBindingId(Object obj, String... columns) {
        boolean success = false;
        try {
            // This catches Exception rather than Throwable, so an Error still propagates. Success
            // is true only when the call returns normally, and nothing is logged on failure.
            dbManager.c(k.a(dbManager, obj, columns));
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    public <T> List<T> findAll(Class<T> cls) {
        List<T> list = null;
        try {
            list = dbManager.c(cls);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteWhere(Class<?> cls, l deleteCondition) {
        try {
            dbManager.a(cls, deleteCondition);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void updateObject(Object obj) {
        try {
            dbManager.e(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void updateAll(List<?> list) {
        try {
            dbManager.e(list);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null Cursor belongs to the caller, who must close it; null means the query threw.
     */
    public Cursor rawQuery(String searchSql) {
        Cursor cursor = null;
        try {
            cursor = dbManager.b(searchSql);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public boolean existsWhere(Class<?> cls, l cols) {
        boolean isExist = false;
        try {
            List<?> list = dbManager.b(h.a(cls).a(cols));
            // A null list and an empty list both count as no match.
            if (list != null
                    && list.size() > 0) {
                isExist = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isExist;
    }

    public long countWhere(Class<?> cls, l cols) {
        // A failed count returns 0, the same as no matching rows.
        long count = 0;
        try {
            count = dbManager.c(h.a(cls).a(cols));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return count;
    }

    public void clearTable(Class<?> cls) {
        try {
            dbManager.g(cls);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
