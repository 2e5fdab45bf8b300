/*
 * Wraps an OutputStream and, when built with a non-empty key, passes every write through
 * KeyCipher.encrypt before forwarding it. The range and int overloads first turn their input into
 * a byte array and then reuse write(byte[]).
 */
package com.bralefen.comm.im;

import com.bralefen.utils.ByteHexUtils;
import com.bralefen.comm.common.KeyCipher;

import java.io.IOException;
import java.io.OutputStream;

class DecodingOutputStream {
    private OutputStream output;
    private KeyCipher encoder = null;

    public DecodingOutputStream(String key, OutputStream output) {
        this.output = output;
        if(key != null && key.length() > 0) {
            this.encoder = new KeyCipher(key);
        }

    }

    public void write(byte[] data) throws IOException {
        // A null array is ignored rather than written.
        if(data != null) {
            if(this.encoder != null) {
                byte[] encoded = this.encoder.encrypt(data);
                this.output.write(encoded);
            } else {
                this.output.write(data);
            }

        }
    }

    public KeyCipher getEncoder() {
        return this.encoder;
    }

    public void write(byte[] data, int offset, int length) throws IOException {
        // Copying the range first means the cipher sees only the selected bytes, e.g. offset 2 and
        // length 4 encrypt exactly those four.
        byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);
        this.write(copy);
    }

    public void writeInt(int value) throws IOException {
        // ByteHexUtils.intToBytes performs the conversion, so its byte order decides what reaches
        // the stream.
        this.write(ByteHexUtils.intToBytes(value));
    }

    public OutputStream getOutput() {
        return this.output;
    }
}
