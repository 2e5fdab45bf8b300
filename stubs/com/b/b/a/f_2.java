/*
 * Stand-in for the protobuf "micro" runtime (MessageMicro) under its obfuscated name. The
 * registry serves no copy of it; this is the base the app's generated messages extend.
 */
package com.b.b.a;

import java.io.IOException;

/** Base of the generated messages (MessageMicro). */
public abstract class f_2 {

    /** getCachedSize(). */
    public abstract int a();

    /** getSerializedSize(). */
    public abstract int b();

    /** writeTo(output). */
    public abstract void a(c_2 output) throws IOException;

    /** mergeFrom(input). */
    public abstract f_2 a(b_2 input) throws IOException;

    /** mergeFrom(byte[]): a malformed array throws IllegalStateException. */
    public f_2 a(byte[] data) {
        try {
            return a(b_2.a(data));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** parseUnknownField(input, tag): skips the field; false ends parsing. */
    protected boolean a(b_2 input, int tag) {
        return input.skipField(tag);
    }

    /** toByteArray(). */
    public final byte[] toByteArray() {
        b();
        c_2 output = new c_2();
        try {
            a(output);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return output.toByteArray();
    }
}
