/*
 * Stores push follower records in SQLite, splitting them across segment tables of up to
 * MAX_SEGMENT_COUNT rows that are listed in a per-user index table. An insert appends to the
 * newest non-full segment of the same old/new kind, or creates a segment and its table when there
 * is none, and keeps that index row's count, unread count and end time in step. Reads walk the
 * index newest startTime first and page through segments by mTime. Database calls are made under
 * the shared dbLock monitor, apart from the transaction bracket in insertFollowers, and table
 * names include the current uid, so each user has separate tables.
 */
package com.bralefen.push;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bralefen.bean.AuchorBean;
import com.bralefen.event.GameDatabase;
import com.bralefen.push.bean.PushFollowerBean;
import com.bralefen.push.bean.PushQueryParams;
import com.bralefen.user.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class PushFollowerStore {

    /**
     * Capacity of one segment table; findLatestSegment skips segments whose count is at or above
     * it, so a segment that reaches 100 rows gets no further inserts while its count stays there.
     */
    public static final int MAX_SEGMENT_COUNT = 100;

    private GameDatabase database;

    /**
     * Zero-length array used only as a monitor; it is public, so code outside this class can take
     * the same lock.
     */
    public byte[] dbLock = new byte[0];

    /**
     * Creates the index table for the uid that is current at that moment; index tables for a uid
     * that becomes current later are created by createSegment.
     */
    private PushFollowerStore() {
        database = GameDatabase.getInstance();
        createSegmentTable();
    }

    private static PushFollowerStore instance;

    /**
     * Lazily creates the single instance under the class lock, so every caller gets the same
     * object.
     */
    public static PushFollowerStore getInstance() {
        synchronized (PushFollowerStore.class) {
            if (instance == null) {
                instance = new PushFollowerStore();
            }
        }
        return instance;
    }

    /**
     * Appends one follower to the newest non-full segment whose isOldData matches isOld, or starts
     * a new segment keyed by this follower's mTime when none exists; the index row is written
     * before the follower row.
     */
    public void insertFollower(PushFollowerBean follower, boolean isOld) {
        PushQueryParams segment = findLatestSegment(isOld); //最后一片
        PushQueryParams segment1;
        if (segment != null) {
            segment1 = updateSegment(segment, follower);
        } else {
            segment1 = createSegment(follower, isOld);
        }
        // Needed for a segment that was just created and has no table yet; for an existing segment
        // the statement does nothing.
        createFollowerTable(segment1.tableName);
        synchronized (dbLock) {
            SQLiteDatabase dbw = database.getDbManager().getDatabase();
            ContentValues values = followerToValues(follower);
            dbw.insert(segment1.tableName, null, values);
        }
    }

    /**
     * Wraps the per-follower inserts in one transaction so they commit together; each
     * insertFollower still takes dbLock per statement, while the transaction bracket itself does
     * not.
     */
    public void insertFollowers(List<PushFollowerBean> followers, boolean isOld) {
        SQLiteDatabase dbw = database.getDbManager().getDatabase();
        dbw.beginTransaction();
        for (PushFollowerBean follower : followers) {
            insertFollower(follower, isOld);
        }
        dbw.setTransactionSuccessful();
        dbw.endTransaction();
    }

    /**
     * Updates the in-memory segment and writes the whole index row back, matched by tableName.
     * Example: count 99 becomes 100, endTime is set to this follower's mTime, and
     * findLatestSegment stops returning the segment.
     */
    private PushQueryParams updateSegment(PushQueryParams segment, PushFollowerBean follower) {
        segment.count++;
        if (!follower.isRead()) {
            segment.unreadCount++;
        }
        if (segment.count == MAX_SEGMENT_COUNT) {
            segment.endTime = follower.mTime;
        }
        String[] whereArgs = new String[1];
        whereArgs[0] = segment.tableName;

        synchronized (dbLock) {
            SQLiteDatabase dbw = database.getDbManager().getDatabase();
            ContentValues values = segmentToValues(segment);
            dbw.update(getSegmentTableName(), values, "tableName=?", whereArgs);
        }
        return segment;
    }

    /**
     * Starts a segment holding just this follower: count 1, unread 1 only if the follower is
     * unread, startTime equal to its mTime, and no endTime set here.
     */
    private PushQueryParams createSegment(PushFollowerBean follower, boolean isOld) {
        PushQueryParams segment = new PushQueryParams();
        segment.count = 1;
        segment.startTime = follower.mTime;
        segment.tableName = buildSegmentTableName(follower);
        segment.unreadCount = follower.isRead() ? 0 : 1;
        segment.isOldData = isOld ? 1 : 0;
        // Called again here because clearAll drops the index table and the uid may differ from the
        // one the constructor used.
        createSegmentTable();

        synchronized (dbLock) {
            SQLiteDatabase dbw = database.getDbManager().getDatabase();
            ContentValues values = segmentToValues(segment);
            dbw.insert(getSegmentTableName(), null, values);
        }
        return segment;
    }

    /**
     * Runtime class simple name, then uid, then mTime; for example uid "42" and mTime 1700 give
     * PushFollowerBean421700 for a plain PushFollowerBean.
     */
    private String buildSegmentTableName(PushFollowerBean follower) {
        return follower.getClass().getSimpleName() + UserPrefs.getUid() + follower.mTime;
    }

    /**
     * The index table is per user: its name is PushQueryParams followed by the current uid, read
     * again on every call.
     */
    private String getSegmentTableName() {
        return PushQueryParams.class.getSimpleName() + UserPrefs.getUid();
    }

    private ContentValues followerToValues(PushFollowerBean follower) {
        ContentValues values = new ContentValues();

        values.put("mnID", follower.mnID);
        values.put("userJson", follower.userJson);
        values.put("tag", follower.tag);
        values.put("read", follower.read);
        values.put("sendUserId", follower.sendUserId);
        values.put("del", follower.del);
        values.put("mType", follower.mType);
        values.put("mTitle", follower.mTitle);
        values.put("batchid", follower.batchid);
        values.put("mTime", follower.mTime);
        values.put("creatime", follower.creatime);
        values.put("receiverId", follower.receiverId);
        values.put("mTraceid", follower.mTraceid);
        values.put("liveid", follower.liveid);
        values.put("selfId", follower.selfId);
        values.put("mText", follower.mText);

        return values;
    }

    private ContentValues segmentToValues(PushQueryParams segment) {
        ContentValues values = new ContentValues();

        values.put("count", segment.count);
        values.put("startTime", segment.startTime);
        values.put("endTime", segment.endTime);
        values.put("tableName", segment.tableName);
        values.put("unreadCount", segment.unreadCount);
        values.put("isOldData", segment.isOldData);

        return values;
    }

    /**
     * Returns the non-full segment with the latest startTime for the given old/new kind, or null
     * when the index has no such row.
     */
    private PushQueryParams findLatestSegment(boolean isOld) {
        String sql = "select * from " + getSegmentTableName() + " where " +
                "isOldData" +
                " = " + (isOld ? 1 : 0) + " and " +
                "count" +
                "<" + MAX_SEGMENT_COUNT + " order by " + "startTime" + " desc limit 1";
        Cursor cursor = null;
        synchronized (dbLock) {
            cursor = database.rawQuery(sql);
        }
        PushQueryParams segment = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                segment = segmentFromCursor(cursor);
            }
            com.lidroid.xutils.e.b_2.a(cursor);
        }
        return segment;
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter.
     */
    private PushQueryParams segmentFromCursor(Cursor cursor) {
        PushQueryParams segment = new PushQueryParams();
        segment.count = cursor.getInt(cursor.getColumnIndex("count"));
        segment.startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        segment.endTime = cursor.getLong(cursor.getColumnIndex("endTime"));
        segment.unreadCount = cursor.getInt(cursor.getColumnIndex("unreadCount"));
        segment.tableName = cursor.getString(cursor.getColumnIndex("tableName"));
        segment.isOldData = cursor.getInt(cursor.getColumnIndex("isOldData"));
        return segment;
    }

    /**
     * Index table schema; with "if not exists" a repeat call changes nothing once the table is
     * there.
     */
    private void createSegmentTable() {
        String sql = "create table if not exists " + getSegmentTableName();
        sql += " (";
        sql += "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL,";
        sql += "count integer,";
        sql += "startTime integer,";
        sql += "endTime integer,";
        sql += "isOldData integer,";
        sql += "tableName text,";
        sql += "unreadCount integer";
        sql += ")";
        try {
            synchronized (dbLock) {
                database.execSql(sql);
            }

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Follower table schema, one table per segment; its columns match followerToValues and
     * followerFromCursor by name.
     */
    private void createFollowerTable(String tableName) {
        String sql = "create table if not exists " + tableName;
        sql += " (";
        sql += "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL,";
        sql += "mnID INTEGER,";
        sql += "userJson TEXT,";
        sql += "tag TEXT,";
        sql += "read INTEGER,";
        sql += "sendUserId TEXT,";
        sql += "del INTEGER,";
        sql += "mType INTEGER,";
        sql += "mTitle TEXT,";
        sql += "batchid TEXT,";
        sql += "mTime INTEGER,";
        sql += "creatime TEXT,";
        sql += "receiverId TEXT,";
        sql += "mTraceid TEXT,";
        sql += "liveid TEXT,";
        sql += "selfId TEXT,";
        sql += "mText TEXT";
        sql += ")";
        try {
            synchronized (dbLock) {
                database.execSql(sql);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Every segment of either kind, newest startTime first; the read paths below depend on this
     * order.
     */
    private List<PushQueryParams> listSegments() {
        List<PushQueryParams> segments = new ArrayList<PushQueryParams>();
        String sql = "select * from " + getSegmentTableName() + " order by startTime desc";
        Cursor cursor = null;
        synchronized (dbLock) {
            cursor = database.rawQuery(sql);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PushQueryParams segment = segmentFromCursor(cursor);
                    segments.add(segment);
                } while (cursor.moveToNext());
            }
            com.lidroid.xutils.e.b_2.a(cursor);
        }
        return segments;
    }

    /**
     * Newest rows of one segment by mTime, at most limit of them.
     */
    private List<PushFollowerBean> queryRecentFollowers(PushQueryParams segment, int limit) {
        List<PushFollowerBean> followers = new ArrayList<PushFollowerBean>();
        String sql = "select * from " + segment.tableName + " order by mTime desc limit " + limit;
        Cursor cursor = null;
        synchronized (dbLock) {
            cursor = database.rawQuery(sql);
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PushFollowerBean follower = followerFromCursor(cursor);
                    followers.add(follower);
                } while (cursor.moveToNext());
            }
            com.lidroid.xutils.e.b_2.a(cursor);
        }
        return followers;
    }

    /**
     * Rows of one segment strictly older than time, newest first, at most limit; a row whose mTime
     * equals time is left out.
     */
    private List<PushFollowerBean> queryFollowersBefore(PushQueryParams segment, long time, int limit) {
        List<PushFollowerBean> followers = new ArrayList<PushFollowerBean>();
        String sql = "select * from " + segment.tableName + " where " + "mTime" + " < " + time + " order by " + "mTime" + " desc limit " + limit;
        Cursor cursor = null;
        synchronized (dbLock) {
            cursor = database.rawQuery(sql);
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PushFollowerBean follower = followerFromCursor(cursor);
                    followers.add(follower);
                } while (cursor.moveToNext());
            }
            com.lidroid.xutils.e.b_2.a(cursor);
        }
        return followers;
    }

    /**
     * Newest row of the segment with the latest startTime, whatever its old/new kind; null when
     * there are no segments or that table is empty.
     */
    public PushFollowerBean getLatestFollower() {
        PushFollowerBean follower = null;
        List<PushQueryParams> segments = listSegments();
        if (segments != null && segments.size() > 0) {
            PushQueryParams segment = segments.get(0);
            String sql = "select * from " + segment.tableName + " order by mTime desc limit 1";
            Cursor cursor = null;
            synchronized (dbLock) {
                cursor = database.rawQuery(sql);
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    follower = followerFromCursor(cursor);
                }
                com.lidroid.xutils.e.b_2.a(cursor);
            }
        }
        return follower;
    }

    /**
     * Pages backward in time across segments, newest first, until limit rows are collected. An
     * endtime of 0 means start from the newest row; otherwise only rows older than endtime are
     * wanted, and segments whose startTime is not below endtime are skipped.
     */
    public List<PushFollowerBean> getFollowers(long endtime, int limit) {
        List<PushFollowerBean> followers = new ArrayList<PushFollowerBean>();
        List<PushQueryParams> segments = listSegments();
        for (int i = 0; i < segments.size(); i++) {
            PushQueryParams segment = segments.get(i);
            if (endtime == 0) {
                // Takes the whole segment if it fits in the room left, else only that many rows.
                // Example: limit 20 and a segment of 100 rows query 20 rows, and the loop then
                // stops.
                if (segment.count <= limit - followers.size()) {
                    followers.addAll(queryRecentFollowers(segment, segment.count));
                } else {
                    followers.addAll(queryRecentFollowers(segment, limit - followers.size()));
                }
            } else if (endtime > segment.startTime) {
                // An endTime of 0 is treated as nearly Long.MAX_VALUE, so such a segment takes the
                // older-than query below; the change is made only to this local object and is not
                // saved.
                if (segment.endTime == 0) {
                    segment.endTime = Long.MAX_VALUE - 1;
                }
                // If endtime falls inside the segment's span, only rows older than it are taken;
                // past the segment's end the whole segment is older, so its newest rows are taken.
                // Example: limit 20, endtime 600, a segment spanning 500 to 900 yields its rows
                // below 600, say 5, then a segment spanning 100 to 499 supplies the other 15.
                if (endtime <= segment.endTime) {
                    followers.addAll(queryFollowersBefore(segment, endtime, limit - followers.size()));
                } else {
                    if (segment.count <= limit - followers.size()) {
                        followers.addAll(queryRecentFollowers(segment, segment.count));
                    } else {
                        followers.addAll(queryRecentFollowers(segment, limit - followers.size()));
                    }
                }
            }
            // Stops once the limit is met, so older segments are not queried.
            if (followers.size() >= limit) {
                break;
            }
        }
        return followers;
    }

    /**
     * Marks every follower row read and zeroes every unreadCount in one transaction; the segment
     * list is read before dbLock is taken.
     */
    public void markAllRead() {
        List<PushQueryParams> segments = listSegments();

        synchronized (dbLock) {
            database.getDbManager().getDatabase().beginTransaction();
            for (PushQueryParams segment : segments) {
                String sql = "update " + segment.tableName + " set read = 1";
                database.execSql(sql);
            }
            database.execSql("update " + getSegmentTableName() + " set unreadCount = 0");
            database.getDbManager().getDatabase().setTransactionSuccessful();
            database.getDbManager().getDatabase().endTransaction();
        }
    }

    /**
     * Sums unreadCount over the current user's index table, returning 0 when the table does not
     * exist or the query throws.
     */
    public int getUnreadCount() {
        Cursor cursor = null;
        synchronized (dbLock) {
            try {
                // The existence check avoids querying a missing index table, for example after
                // clearAll has dropped it.
                if (tableExists(getSegmentTableName())) {
                    String sql = "select sum(" + "unreadCount" + ") from " + getSegmentTableName();
                    cursor = database.rawQuery(sql);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            com.lidroid.xutils.e.b_2.a(cursor);
        }
        return count;
    }

    /**
     * Counts sqlite_master entries of type table with this name; errors are swallowed and read as
     * false, and the cursor is closed in finally.
     */
    private boolean tableExists(String tableName) {
        boolean exist = false;
        String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name='" + tableName + "'";
        Cursor cursor = database.rawQuery(sql);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        exist = true;
                    }
                }
            } catch (Throwable e) {
            } finally {
                cursor.close();
            }
        }
        return exist;
    }

    /**
     * Total rows across all segments, summed from the index counts rather than counted in the
     * follower tables.
     */
    public int getTotalCount() {
        Cursor cursor = null;
        synchronized (dbLock) {
            String sql = "select sum(" + "count" + ") from " + getSegmentTableName();
            cursor = database.rawQuery(sql);
        }

        int count = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            com.lidroid.xutils.e.b_2.a(cursor);
        }
        return count;
    }

    /**
     * Segment with the greatest startTime not after time, which is the segment whose range would
     * contain a row at that time.
     */
    private PushQueryParams findSegmentAt(long time) {
        String sql = "select * from " + getSegmentTableName() + " where " + "startTime" + "<=" + time + " order by " + "startTime" + " desc limit 1";
        Cursor cursor = null;

        synchronized (dbLock) {
            cursor = database.rawQuery(sql);
        }

        PushQueryParams segment = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                segment = segmentFromCursor(cursor);
            }
            com.lidroid.xutils.e.b_2.a(cursor);
        }
        return segment;
    }

    /**
     * Deletes every row in the matching segment whose mTime equals the follower's, not just one
     * row, then lowers that segment's counts to match.
     */
    public void deleteFollower(PushFollowerBean follower) {
        PushQueryParams segment = findSegmentAt(follower.mTime);
        // No segment holds that time, so there is no row to delete.
        if (segment == null) {
            return;
        }

        synchronized (dbLock) {
            int deleted = 0;
            int unreadDeleted = 0;
            Cursor cursor = database.getDbManager().getDatabase().rawQuery("select * from " + segment.tableName
                    + " where mTime = ?", new String[]{String.valueOf(follower.mTime)});
            // Counts the rows about to be deleted, and how many of them are unread, so the index
            // row can be adjusted. Example: 3 rows with this mTime, one unread, lower count by 3
            // and unreadCount by 1.
            while (cursor.moveToNext()) {
                deleted++;
                if (!followerFromCursor(cursor).isRead()) {
                    unreadDeleted++;
                }
            }
            com.lidroid.xutils.e.b_2.a(cursor);
            String sql = "delete from " + segment.tableName + " where " + "mTime" + " = " + follower.mTime;
            database.execSql(sql);
            segment.count -= deleted;
            segment.unreadCount -= unreadDeleted;
            String[] whereArgs = new String[1];
            whereArgs[0] = segment.tableName;
            ContentValues values = segmentToValues(segment);
            database.getDbManager().getDatabase().update(getSegmentTableName(), values, "tableName=?", whereArgs);
        }
    }

    /**
     * Drops every follower table and then the index table in one transaction; the next
     * createSegment creates the index table again.
     */
    public void clearAll() {
        List<PushQueryParams> segments = listSegments();

        synchronized (dbLock) {
            database.getDbManager().getDatabase().beginTransaction();
            for (PushQueryParams segment : segments) {
                String sql = "DROP TABLE IF EXISTS " + segment.tableName;
                database.execSql(sql);
            }
            database.execSql("DROP TABLE IF EXISTS " + getSegmentTableName());

            database.getDbManager().getDatabase().setTransactionSuccessful();
            database.getDbManager().getDatabase().endTransaction();
        }
    }

    /**
     * Rebuilds a follower from a row and, when userJson is non-empty, parses it with Gson into an
     * AuchorBean stored in user.
     */
    private PushFollowerBean followerFromCursor(Cursor cursor) {
        PushFollowerBean follower = new PushFollowerBean();
        follower.mnID = cursor.getInt(cursor.getColumnIndex("mnID"));
        follower.userJson = cursor.getString(cursor.getColumnIndex("userJson"));
        if (!TextUtils.isEmpty(follower.userJson)) {
            follower.user = new com.google.gson.Gson().fromJson(follower.userJson, AuchorBean.class);
        }
        follower.tag = cursor.getString(cursor.getColumnIndex("tag"));
        follower.read = cursor.getInt(cursor.getColumnIndex("read"));
        follower.sendUserId = cursor.getString(cursor.getColumnIndex("sendUserId"));
        follower.del = cursor.getInt(cursor.getColumnIndex("del"));
        follower.mType = cursor.getInt(cursor.getColumnIndex("mType"));
        follower.mTitle = cursor.getString(cursor.getColumnIndex("mTitle"));
        follower.batchid = cursor.getString(cursor.getColumnIndex("batchid"));
        follower.mTime = cursor.getLong(cursor.getColumnIndex("mTime"));
        follower.creatime = cursor.getString(cursor.getColumnIndex("creatime"));
        follower.receiverId = cursor.getString(cursor.getColumnIndex("receiverId"));
        follower.mTraceid = cursor.getString(cursor.getColumnIndex("mTraceid"));
        follower.liveid = cursor.getString(cursor.getColumnIndex("liveid"));
        follower.selfId = cursor.getString(cursor.getColumnIndex("selfId"));
        follower.mText = cursor.getString(cursor.getColumnIndex("mText"));

        return follower;
    }
}
