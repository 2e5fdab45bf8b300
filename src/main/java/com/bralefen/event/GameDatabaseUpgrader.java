/*
 * Schema migration hook that GameDatabase gives to its database config. Given the stored old
 * version, it logs both versions and applies every SQL step from that version onward: it adds
 * columns to the message, contact and push tables and creates group and garbage tables. The blocks
 * are ordered and fall through, so the entry case alone decides how much runs. A throw that
 * escapes a block's statements returns at once, leaving all later blocks unrun.
 */
package com.bralefen.event;

import com.bralefen.utils.LogUtils;
import com.lidroid.xutils.a_2;
import com.lidroid.xutils.d_2;

class GameDatabaseUpgrader implements d_2 {
    /**
     * Used only to reach runSql in the later migration steps.
     */
    final GameDatabase database;

    GameDatabaseUpgrader(GameDatabase database) {
        this.database = database;
    }

    @Override
    public void a(a_2 db, int oldVersion, int newVersion) {
        // newVersion is only logged; which steps run depends on oldVersion alone.
        LogUtils.logVerbose("fjh", "onUpgrade oldVersion:" + oldVersion + "," + "newVersion:" + newVersion);
        // Cases fall through so an old database receives every later migration step
        switch (oldVersion) {
            // For example, oldVersion 16 enters at case 16 and runs the 16, 17 and 18 blocks. A
            // value with no case, such as 1 to 4 or anything above 18, lands on default and
            // changes nothing.
            case 5:
                try {
                    db.a("alter table MessageBean add messageid text");
                } catch (Throwable th) {
                    // In cases 5 through 10 statements are issued on db directly, so the first one
                    // that throws ends the method and every later block is skipped.
                    return;
                }
            case 6:
                try {
                    // Within a block the statements also stop at the first throw. If this
                    // MessageBean change fails, none of the ContactBean columns below are added,
                    // and cases 7 onward never run.
                    db.a("alter table MessageBean add other text");
                    db.a("alter table MessageBean add seqid text");
                    db.a("alter table ContactBean add isFriend integer");
                    db.a("alter table ContactBean add blocked integer");
                    db.a("alter table ContactBean add replied integer");
                    db.a("alter table ContactBean add pinyin text");
                    db.a("alter table ContactBean add firstchar text");
                    db.a("alter table ContactBean add datetime integer");
                    db.a("alter table ContactBean add snippet text");
                    db.a("alter table ContactBean add unreadCount integer");
                    db.a("alter table ContactBean add msgCount integer");
                    db.a("alter table ContactBean add other text");
                } catch (Throwable th) {
                    return;
                }
            case 7:
                try {
                    db.a("alter table MessageBean add textjson text");
                    db.a("alter table MessageBean add errorcode integer");
                    db.a("alter table ContactBean add latestStatus integer");
                } catch (Throwable th) {
                    return;
                }
            case 8:
                try {
                    db.a("CREATE TABLE GarbageBean (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
                } catch (Throwable th) {
                    return;
                }
            case 9:
                try {
                    db.a("alter table ContactBean add msgid integer");
                } catch (Throwable th) {
                    return;
                }
            case 10:
                try {
                    db.a("alter table MessageBean add groupid text");
                    db.a("alter table MessageBean add username text");
                    db.a("alter table MessageBean add avatar text");
                    db.a("alter table MessageBean add verifiedtype text");
                    db.a("CREATE TABLE GroupMemberBean ( id  INTEGER PRIMARY KEY AUTOINCREMENT,ismaster  INTEGER,owner  TEXT,userid  TEXT,groupid  TEXT,membernickname  TEXT,isadmin  INTEGER );");
                    db.a("CREATE TABLE GroupInformBean ( id  INTEGER PRIMARY KEY AUTOINCREMENT,owner  TEXT,summary  TEXT,hasget  INTEGER,infoid  INTEGER,msgid  INTEGER,groupid  TEXT );");
                    db.a("CREATE TABLE GroupBean ( id  INTEGER PRIMARY KEY AUTOINCREMENT,summary  TEXT,msgalarm  INTEGER,icreate  INTEGER,name  TEXT,owner  TEXT,groupid  TEXT,maxmsgid  INTEGER,notice  TEXT,avatar  TEXT,version  INTEGER );");
                } catch (Throwable th) {
                    return;
                }
            // Versions 11, 12 and 13 share one block, so all three receive the same batchid
            // columns.
            case 11:
            case 12:
            case 13:
                try {
                    // From here on, statements go through runSql, which swallows b_2 itself, so
                    // one rejected statement does not stop the rest. The surrounding catch only
                    // returns on other throwables.
                    database.runSql(db, "alter table PushFollowerBean add batchid text");
                    database.runSql(db, "alter table PushFollowingBean add batchid text");
                    database.runSql(db, "alter table PushNotificationBean add batchid text");
                    database.runSql(db, "alter table PushOfficialBean add batchid text");
                    database.runSql(db, "alter table PushCommentBean add batchid text");
                } catch (Throwable th) {
                    return;
                }
            case 14:
                try {
                    database.runSql(db, "alter table PushAreaControllerBean add batchid text");
                    database.runSql(db, "alter table PushPrivilegeBean add batchid text");
                    database.runSql(db, "alter table PushNotificationBean add orign text");
                    database.runSql(db, "alter table PushCommentBean add orign text");
                    database.runSql(db, "alter table PushNotificationBean add origin text");
                    database.runSql(db, "alter table PushCommentBean add origin text");
                    database.runSql(db, "alter table PushAreaControllerBean add batchid text");
                    database.runSql(db, "alter table PushPrivilegeBean add batchid text");
                } catch (Throwable th) {
                    return;
                }
            case 15:
                try {
                    database.runSql(db, "alter table MVDBBean add liveid text");
                } catch (Throwable th) {
                    return;
                }
            case 16:
                try {
                    database.runSql(db, "alter table PushOfficialBean add receiverId text");
                } catch (Throwable th) {
                    return;
                }
            case 17:
                try {
                    database.runSql(db, "alter table PushFollowingBean add receiverId text");
                    database.runSql(db, "alter table PushFollowerBean add receiverId text");
                } catch (Throwable th) {
                    return;
                }
            case 18:
                try {
                    // This last catch has no return, but default is empty, so the method ends
                    // either way.
                    database.runSql(db, "alter table ContactBean add verifiedType integer");
                    database.runSql(db, "alter table RecentlyContactBean add verifiedType integer");
                } catch (Throwable th) {
                }
            default:
        }
    }
}
