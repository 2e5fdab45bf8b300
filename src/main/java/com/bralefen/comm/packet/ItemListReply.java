/*
 * Reply with type code 201 that keeps the given NamedData items, uses token and type as the base
 * key and value, and adds a count.
 */
package com.bralefen.comm.packet;

import java.util.List;

public class ItemListReply extends ItemListMessage {

    private int count;

    public ItemListReply(long serial, int targetId, byte[] from, int count, String token, String type,
                         List<NamedData> items) {
        super(serial, targetId, from, 201, token, type, items);
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
