/*
 * Stand-in for the protobuf "micro" runtime (CodedOutputStreamMicro) under its obfuscated name.
 * The registry serves no copy of it; this replacement writes the protobuf wire format into a
 * growing byte buffer and computes field sizes.
 */
package com.b.b.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes protobuf fields (CodedOutputStreamMicro). */
public final class c_2 {

    /**
     * Keeps every written byte in a memory buffer that grows as needed, so no write here runs out
     * of space, unlike the library's stream, which writes into a fixed array or a given
     * OutputStream.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    byte[] toByteArray() {
        return out.toByteArray();
    }

    /** writeBytes. */
    public void a(int field, a_2 value) throws IOException {
        writeTag(field, 2);
        byte[] data = value.toByteArray();
        writeVarint(data.length);
        out.write(data);
    }

    /** writeString. */
    public void a(int field, String value) throws IOException {
        writeTag(field, 2);
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(data.length);
        out.write(data);
    }

    /** writeInt32. */
    public void a(int field, int value) {
        // This and the other varint writers here declare no IOException, unlike the library's,
        // which do.
        writeTag(field, 0);
        writeVarint(value);
    }

    /** writeUInt64. */
    public void a(int field, long value) {
        writeTag(field, 0);
        writeVarint(value);
    }

    /** writeBool. */
    public void a(int field, boolean value) {
        writeTag(field, 0);
        writeVarint(value ? 1 : 0);
    }

    /** writeMessage. */
    public void b(int field, f_2 value) throws IOException {
        writeTag(field, 2);
        writeVarint(value.a());
        value.a(this);
    }

    /** writeUInt32. */
    public void c(int field, int value) {
        writeTag(field, 0);
        writeVarint(value & 0xffffffffL);
    }

    /** computeBytesSize. */
    public static int b(int field, a_2 value) {
        return tagSize(field) + b(value);
    }

    /** computeStringSize. */
    public static int b(int field, String value) {
        return tagSize(field) + b(value);
    }

    /** computeBoolSize. */
    public static int b(int field, boolean value) {
        return tagSize(field) + 1;
    }

    /** computeMessageSize. */
    public static int d(int field, f_2 value) {
        int size = value.b();
        return tagSize(field) + varintSize(size) + size;
    }

    /** computeUInt64Size. */
    public static int f(int field, long value) {
        return tagSize(field) + varintSize(value);
    }

    /** computeInt32Size. */
    public static int g(int field, int value) {
        return tagSize(field) + varintSize(value);
    }

    /** computeUInt32Size. */
    public static int i(int field, int value) {
        return tagSize(field) + varintSize(value & 0xffffffffL);
    }

    /** computeStringSizeNoTag. */
    public static int b(String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return varintSize(length) + length;
    }

    /** computeBytesSizeNoTag. */
    public static int b(a_2 value) {
        return varintSize(value.size()) + value.size();
    }

    private static int tagSize(int field) {
        return varintSize(field << 3);
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private void writeTag(int field, int wireType) {
        writeVarint((field << 3) | wireType);
    }

    private void writeVarint(long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) ((value & 0x7f) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
