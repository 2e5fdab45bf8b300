/*
 * Wraps a ConnectionState change in an ImPacket whose action is always 4, keeping the client
 * config's app id.
 */
package com.bralefen.comm.im.packet;

import com.bralefen.comm.im.ConnectionState;

/** The connection's new state (action 4). */
public class ImStatePacket extends ImPacket {
    private static final long serialVersionUID = 1L;

    private final ConnectionState state;

    /**
     * The state is stored exactly as passed, null included.
     */
    public ImStatePacket(int appId, ConnectionState state) {
        super(appId, 4);
        this.state = state;
    }

    public ConnectionState getState() {
        return state;
    }
}
