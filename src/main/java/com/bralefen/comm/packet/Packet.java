package com.bralefen.comm.packet;

/**
 * One room packet decoded from a "chatroom" delivery: its serial, result code, type (100 chat,
 * 101 ping, 102 list request, 103 join result, 109 status, 201 joined, 202 quit) and raw data.
 */
public class Packet {
    private final long serial;
    private final int code;
    private final int type;
    private final byte[] data;

    public Packet(long serial, int code, int type, byte[] data) {
        this.serial = serial;
        this.code = code;
        this.type = type;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
