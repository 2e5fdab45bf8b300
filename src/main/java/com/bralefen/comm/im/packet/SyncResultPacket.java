package com.bralefen.comm.im.packet;

/** The result of a sync. (action 5) */
public class SyncResultPacket extends ImPacket {
    private static final long serialVersionUID = 1L;

    public SyncResultPacket(int appId) {
        super(appId, 5);
    }
}
