/*
 * Wraps a PushQueryParams instance in a package-visible final field set once by the constructor,
 * which stores the given reference. The string constants name each of the six parameter fields by
 * key.
 */
package com.bralefen.push.bean;

public class PushQuery
{

    public static final String START_TIME_KEY = "startTime";
    public static final String END_TIME_KEY = "endTime";
    public static final String COUNT_KEY = "count";
    public static final String UNREAD_COUNT_KEY = "unreadCount";
    public static final String TABLE_NAME_KEY = "tableName";
    public static final String IS_OLD_DATA_KEY = "isOldData";
    final PushQueryParams params;

    public PushQuery(PushQueryParams pushqueryparams)
    {
        params = pushqueryparams;
    }
}
