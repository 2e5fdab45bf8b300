/*
 * Mutable holder of query parameters; every public field keeps its Java default until it is
 * assigned.
 */
package com.bralefen.push.bean;

public class PushQueryParams
{

    public int count;
    public long endTime;
    public long startTime;
    public String tableName;
    public int unreadCount;
    public int isOldData;

    public PushQueryParams()
    {
    }
}
