/*
 * Converts between little-endian byte arrays and int or long values, and between byte arrays and
 * hex text. The integer methods keep the least significant byte at index 0 in both directions, so
 * intToBytes and bytesToInt round-trip. bytesToHex writes lowercase digits, while hexToBytes reads
 * either case through hexCharToInt.
 */
package com.bralefen.utils;

public class ByteHexUtils {
    private static final String HEX_CHARS = "0123456789abcdef";

    /**
     * Reads b[0..3] as a little-endian int: b[3] is OR-ed in first and is shifted up three more
     * times, so {0x01,0x02,0x03,0x04} gives 0x04030201. Bytes past index 3 are ignored, and fewer
     * than four throw ArrayIndexOutOfBoundsException.
     */
    public static int bytesToInt(byte[] b) {
        int v = 0;
        // The & 0xff stops a negative byte from sign-extending over the bits already shifted in.
        v = v << 8 | (b[3] & 0xff);
        v = v << 8 | (b[2] & 0xff);
        v = v << 8 | (b[1] & 0xff);
        v = v << 8 | (b[0] & 0xff);

        return v;
    }

    long bytesToLong(byte[] b) {
        long v = 0;
        v = v << 8 | (b[7] & 0xff);
        v = v << 8 | (b[6] & 0xff);
        v = v << 8 | (b[5] & 0xff);
        v = v << 8 | (b[4] & 0xff);
        v = v << 8 | (b[3] & 0xff);
        v = v << 8 | (b[2] & 0xff);
        v = v << 8 | (b[1] & 0xff);
        v = v << 8 | (b[0] & 0xff);

        return v;
    }

    public static byte[] intToBytes(int v) {
        byte[] b = new byte[4];
        b[0] = (byte) (v & 0xff);
        b[1] = (byte) ((v & 0xff00) >> 8);
        b[2] = (byte) ((v & 0xff0000) >> 16);
        // Masking with ~0xffffff keeps only the top byte. The shift may fill the high bits with
        // ones, but the byte cast drops them.
        b[3] = (byte) ((v & ~0xffffff) >> 24);

        return b;
    }

    byte[] longToBytes(long v) {
        byte[] b = new byte[8];
        b[0] = (byte) (v & 0xff);
        b[1] = (byte) ((v & 0xff00) >> 8);
        b[2] = (byte) ((v & 0xff0000) >> 16);
        b[3] = (byte) ((v & 0xff000000L) >> 24);
        b[4] = (byte) ((v & 0xff00000000L) >> 32);
        b[5] = (byte) ((v & 0xff0000000000L) >> 40);
        b[6] = (byte) ((v & 0xff000000000000L) >> 48);
        b[7] = (byte) ((v & ~0xffffffffffffffL) >> 56);

        return b;
    }

    byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        for (int i=0; i<count; i++)
            bs[i] = src[begin + i];
        return bs;
    }

    /**
     * Each byte gives two digits, high nibble first, and the 0x0f mask removes sign extension, so
     * byte 0xA5 gives 'a' then '5'.
     */
    static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder ret = new StringBuilder(2 * bytes.length);
        for (int i = 0 ; i < bytes.length ; i++) {
            int b;
            b = 0x0f & (bytes[i] >> 4);
            ret.append(HEX_CHARS.charAt(b));
            b = 0x0f & bytes[i];
            ret.append(HEX_CHARS.charAt(b));
        }
        return ret.toString();
    }

    static byte[] hexToBytes(String hex) {
        if (hex == null)
            return null;
        int l = hex.length();
        // Needs an even length: each pair of digits becomes one byte, high digit first, so "aF"
        // gives 0xAF. An odd final digit makes charAt(i + 1) run past the end.
        byte[] data = new byte[l / 2];
        for (int i = 0; i < l; i += 2) {
            data[i / 2] = (byte) ((hexCharToInt(hex.charAt(i)) << 4)
                    | hexCharToInt(hex.charAt(i + 1)));
        }
        return data;
    }

    static int hexCharToInt(char c) {
        if (c >= '0' && c <= '9') return (c - '0');
        if (c >= 'A' && c <= 'F') return (c - 'A' + 10);
        if (c >= 'a' && c <= 'f') return (c - 'a' + 10);
        throw new RuntimeException ("invalid hex char '" + c + "'");
    }
}
