/*
 * Pairs a name with an optional byte array. The one-argument constructor leaves the data null, as
 * string-list items use it.
 */
package com.bralefen.comm.packet;

/**
 * string/binary struct.
 */
public class NamedData {
    private String name;
    private byte[] data;

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    public NamedData(String n, byte[] d) {
        name = n;
        data = d;
    }

    public NamedData(String n) {
        name = n;
        data = null;
    }
}
