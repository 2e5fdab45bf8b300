/*
 * Stand-in for the protobuf "micro" runtime (ByteStringMicro) that the app's comm.message and
 * comm.protocol classes were built against under obfuscated names. The registry serves no copy of
 * it, so this is a small working replacement with the members the callers use.
 */
package com.b.b.a;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Immutable byte string (ByteStringMicro). */
public final class a_2 {

    /** The empty byte string. */
    public static final a_2 a = new a_2(new byte[0]);

    private final byte[] bytes;

    private a_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFrom(byte[]). */
    public static a_2 a(byte[] data) {
        return new a_2(Arrays.copyOf(data, data.length));
    }

    /** copyFromUtf8(String). */
    public static a_2 a(String text) {
        return new a_2(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, bytes.length);
    }

    /** toStringUtf8(). */
    public String asString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
