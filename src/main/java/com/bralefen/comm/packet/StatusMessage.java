/*
 * Packet with type code 109 that carries a name and a boolean flag, both fixed at construction and
 * read through getters.
 */
package com.bralefen.comm.packet;

public class StatusMessage extends Packet {

    private String name;
    private boolean flag;

    public StatusMessage(long serial, int targetId, byte[] from, String name, boolean flag) {
        super(serial, targetId, 109, from);
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }
}
