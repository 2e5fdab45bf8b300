/*
 * A bodiless ImPacket for a push notice, with action fixed at 3.
 */
package com.bralefen.comm.im.packet;

/** A push notice. (action 3) */
public class PushPacket extends ImPacket {
    private static final long serialVersionUID = 1L;

    public PushPacket(int appId) {
        super(appId, 3);
    }
}
