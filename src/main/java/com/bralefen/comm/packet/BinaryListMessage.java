/*
 * Builds a message with type code 103. Its requests become name-only items, token and type become
 * the base key and value, and the payload array and offset are kept as given.
 */
package com.bralefen.comm.packet;

public class BinaryListMessage extends ItemListMessage {

    private byte[] payload = null;
    private int extra;

    public BinaryListMessage(long serial, int targetId, byte[] from, byte[] payload, int offset, String token,
                             String type, String[] requests) {
        super(serial, targetId, from, 103, token, type, requests);
        this.extra = offset;
        this.payload = payload;
    }

    public int getExtra() {
        return extra;
    }

    public byte[] getPayload() {
        return payload;
    }
}
