package com.bralefen.push.bean;

/**
 * One event decoded from a long-connection delivery (a room packet or a state change), before it
 * becomes a ChatBean: action is the packet type or state code.
 */
public class ImEvent {
    public int action;
    public int errno;
    public int memberCount;
    public long id;
    public long createTime;
    public long startTime;
    public String roomId;
    public String errmsg;
    public String registeredCount;
    public Object payload;
}
