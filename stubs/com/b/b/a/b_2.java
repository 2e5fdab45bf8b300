/*
 * Stand-in for the protobuf "micro" runtime (CodedInputStreamMicro) under its obfuscated name.
 * The registry serves no copy of it; this replacement reads the protobuf wire format from a byte
 * array. Malformed input throws an unchecked exception, as the callers (which declare no
 * IOException) need.
 */
package com.b.b.a;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Reads protobuf fields from a byte array (CodedInputStreamMicro). */
public final class b_2 {

    private final byte[] buffer;
    private int pos;
    private int limit;
    private int lastTag;

    private b_2(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.pos = offset;
        this.limit = offset + length;
    }

    /** newInstance(byte[]). */
    public static b_2 a(byte[] data) {
        return new b_2(data, 0, data.length);
    }

    /** readTag(): 0 at the end of the input. */
    public int a() {
        if (pos >= limit) {
            lastTag = 0;
            return 0;
        }
        lastTag = (int) readVarint();
        if (lastTag == 0) {
            throw new IllegalStateException("invalid tag 0");
        }
        return lastTag;
    }

    /** readMessage(f_2): reads a length-delimited message into the given one. */
    public void a(f_2 message) {
        int length = (int) readVarint();
        checkLength(length);
        int oldLimit = limit;
        limit = pos + length;
        try {
            message.a(this);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        if (lastTag != 0 && pos < limit) {
            throw new IllegalStateException("message ended early");
        }
        pos = limit;
        limit = oldLimit;
        lastTag = -1;
    }

    /** readUInt64(). */
    public long e() {
        return readVarint();
    }

    /** readInt32(). */
    public int g() {
        return (int) readVarint();
    }

    /** readBool(). */
    public boolean j() {
        return readVarint() != 0;
    }

    /** readString(). */
    public String k() {
        int length = (int) readVarint();
        checkLength(length);
        String value = new String(buffer, pos, length, StandardCharsets.UTF_8);
        pos += length;
        return value;
    }

    /** readBytes(). */
    public a_2 l() {
        int length = (int) readVarint();
        checkLength(length);
        byte[] value = Arrays.copyOfRange(buffer, pos, pos + length);
        pos += length;
        return a_2.a(value);
    }

    /** readUInt32(). */
    public int m() {
        return (int) readVarint();
    }

    /** skipField(tag): false for an end-group tag. */
    boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                skip((int) readVarint());
                return true;
            case 3:
                int inner;
                do {
                    inner = a();
                } while (inner != 0 && skipField(inner));
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new IllegalStateException("invalid wire type " + (tag & 7));
        }
    }

    private void skip(int length) {
        checkLength(length);
        pos += length;
    }

    private void checkLength(int length) {
        if (length < 0 || pos + length > limit) {
            throw new IllegalStateException("truncated message");
        }
    }

    private long readVarint() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos >= limit) {
                throw new IllegalStateException("truncated varint");
            }
            byte b = buffer[pos++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IllegalStateException("malformed varint");
    }
}
