/*
 * Wraps an InputStream and fills caller buffers with the full requested length when the stream
 * allows it, passing the bytes through KeyCipher.decrypt when a non-empty key was given. Both read
 * overloads delegate to the synchronized readDecoded with raw set to false.
 */
package com.bralefen.comm.im;

import com.bralefen.comm.common.KeyCipher;

import java.io.IOException;
import java.io.InputStream;

class DecodingInputStream {
    private InputStream input;
    private KeyCipher decoder = null;

    public DecodingInputStream(String key, InputStream input) {
        this.input = input;
        if(key != null && key.length() > 0) {
            this.decoder = new KeyCipher(key);
        }

    }

    public InputStream getInput() {
        return this.input;
    }

    public int read(byte[] buffer) throws IOException {
        return this.readDecoded(buffer, 0, buffer.length, false);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.readDecoded(buffer, offset, length, false);
    }

    public synchronized int readDecoded(byte[] buffer, int offset, int length, boolean raw) throws IOException {
        // A fresh chunk of the full requested length is filled, so decrypt receives the whole
        // chunk at once.
        byte[] chunk = new byte[length];
        int remaining = length;
        int total = 0;

        int count;
        do {
            count = this.input.read(chunk, total, remaining);
            // A zero or negative count ends the loop early, and the call then returns -1 even if
            // some bytes were already read.
            if(count <= 0) {
                break;
            }

            remaining -= count;
            total += count;
        } while(remaining > 0);

        int result;
        if(count > 0) {
            byte[] data;
            // raw reads bypass the decoder
            if(!raw && this.decoder != null) {
                data = this.decoder.decrypt(chunk);
            } else {
                data = chunk;
            }

            System.arraycopy(data, 0, buffer, offset, total);
            // This branch is reached only after a full read, so remaining is 0 and the result
            // equals total: a 16-byte request returns 16.
            result = total - remaining + 0;
        } else {
            result = -1;
        }

        return result;
    }
}
