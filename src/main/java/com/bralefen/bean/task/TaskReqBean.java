package com.bralefen.bean.task;

/**
 * One live task report: who, which task, the ticket the last reply handed back, the category
 * string, an optional extra and the rooms of the last lives.
 */
public class TaskReqBean {
    public String uid;
    public int taskid;
    public String ticket;
    public String catestr;
    public String ext;
    public String roomids;
}
