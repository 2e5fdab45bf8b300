package com.bralefen.comm.im.packet;

/**
 * A delivery from the server (action 1): its channel ("chatroom" for room traffic, another
 * channel for pushes) and body.
 */
public class ChatPacket extends ImPacket {
    private static final long serialVersionUID = 1L;

    private final String channel;
    private final byte[] body;

    public ChatPacket(int appId, String channel, byte[] body) {
        super(appId, 1);
        this.channel = channel;
        this.body = body;
    }

    public String getChannel() {
        return channel;
    }

    public byte[] getBody() {
        return body;
    }
}
