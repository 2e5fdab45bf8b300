package com.bralefen.comm.im.packet;

/** A login error (action 8); its error reads "AuthFailed" when the server refused the account. */
public class ImErrorPacket extends ImPacket {
    private static final long serialVersionUID = 1L;

    private final Object error;

    public ImErrorPacket(int appId, Object error) {
        super(appId, 8);
        this.error = error;
    }

    public Object getError() {
        return error;
    }
}
