/*
 * Request with type code 102 whose string items become name-only entries, with token and type as
 * the base key and value, plus a count.
 */
package com.bralefen.comm.packet;

public class StringListRequest extends ItemListMessage {

    private int count;

    public StringListRequest(long serial, int targetId, byte[] from, int count, String token, String type,
                             String[] items) {
        super(serial, targetId, from, 102, token, type, items);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
