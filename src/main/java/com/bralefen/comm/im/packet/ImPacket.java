package com.bralefen.comm.im.packet;

import java.io.Serializable;

/**
 * What the long connection hands to the app's receiver (extra "key8"): the app id of the client
 * config and an action telling the kind (1 delivery, 4 state change, 8 error).
 */
public class ImPacket implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int appId;
    private final int action;

    public ImPacket(int appId, int action) {
        this.appId = appId;
        this.action = action;
    }

    public int getAppId() {
        return appId;
    }

    public int getAction() {
        return action;
    }
}
