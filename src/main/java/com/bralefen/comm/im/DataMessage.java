/*
 * Message of type ImConfig.OP_E that carries a target, an int id array and a byte payload. The
 * arrays are kept and returned as passed, without copying.
 */
package com.bralefen.comm.im;

public class DataMessage extends ImMessage {

    private String target;

    private byte[] data;

    private int[] ids;

    public DataMessage(String target, int[] ids, byte[] data) {
        super(ImConfig.OP_E);
        this.target = target;
        this.data = data;
        this.ids = ids;
    }

    public String getTarget() {
        return target;
    }

    public int[] getIds() {
        return ids;
    }

    public byte[] getData() {
        return data;
    }
}
