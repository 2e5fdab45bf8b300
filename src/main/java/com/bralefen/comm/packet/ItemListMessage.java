/*
 * Shared base for list messages. It stores a key, a value and a list of name/data items, filled at
 * construction from either a NamedData list or a string array.
 */
package com.bralefen.comm.packet;

import java.util.ArrayList;
import java.util.List;

/**
 * base class of string list or binary list message.
 */
class ItemListMessage extends Packet {

    /**
     * The list starts empty, so a null items argument leaves an empty list rather than null.
     * getItems returns this same mutable list, not a copy.
     */
    private List<NamedData> items = new ArrayList<>();
    private String key;
    private String value;

    public ItemListMessage(long serial, int targetId, byte[] from, int messageType, String key, String value,
                           List<NamedData> items) {
        super(serial, targetId, messageType, from);

        this.key = key;
        this.value = value;

        if (items != null) {
            for (NamedData item : items) {
                this.items.add(item);
            }
        }
    }

    public ItemListMessage(long serial, int targetId, byte[] from, int messageType, String key, String value,
                           String[] items) {
        super(serial, targetId, messageType, from);

        this.key = key;
        this.value = value;

        if (items != null) {
            for (String item : items) {
                // Each string becomes a NamedData with null data, so string lists carry only
                // names.
                this.items.add(new NamedData(item));
            }
        }
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public List<NamedData> getItems() {
        return items;
    }
}
