package com.bralefen.comm.im.packet;

/** A heartbeat answered by the server. (action 2) */
public class HeartbeatPacket extends ImPacket {
    private static final long serialVersionUID = 1L;

    public HeartbeatPacket(int appId) {
        super(appId, 2);
    }
}
