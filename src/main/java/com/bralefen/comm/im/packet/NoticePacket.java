package com.bralefen.comm.im.packet;

/** A notice from the server. (action 6) */
public class NoticePacket extends ImPacket {
    private static final long serialVersionUID = 1L;

    public NoticePacket(int appId) {
        super(appId, 6);
    }
}
