package com.bralefen.comm.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Length-preserving cipher keyed by a String. Each call XORs its bytes with a key stream that
 * starts over from the key (SHA-256 of key and block counter), so every encrypt or decrypt call
 * stands alone: one written array is read back by one read of the same length.
 */
public class KeyCipher {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private final byte[] key;

    public KeyCipher(String key) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] encrypt(byte[] data) {
        return apply(data);
    }

    public byte[] decrypt(byte[] data) {
        return apply(data);
    }

    /** Hex of the encrypted UTF-8 bytes: a stable name that does not show the plain string. */
    public String encodeString(String text) {
        byte[] data = apply(text.getBytes(StandardCharsets.UTF_8));
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    private byte[] apply(byte[] data) {
        byte[] result = new byte[data.length];
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            if (i % 32 == 0) {
                int counter = i / 32;
                digest.update(key);
                digest.update(new byte[]{(byte) (counter >> 24), (byte) (counter >> 16),
                        (byte) (counter >> 8), (byte) counter});
                block = digest.digest();
            }
            result[i] = (byte) (data[i] ^ block[i % 32]);
        }
        return result;
    }
}
