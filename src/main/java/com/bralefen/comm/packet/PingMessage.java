/*
 * Builds a packet with type code 101 that carries only serial, target and sender.
 */
package com.bralefen.comm.packet;

public class PingMessage extends Packet {

    public PingMessage(long serial, int targetId, byte[] from) {
        super(serial, targetId, 101, from);
    }
}
