/*
 * Encrypts strings or byte arrays, and decrypts bytes back to a string, using AES/ECB/PKCS5Padding
 * with the raw bytes of the key string as the key. Each call builds its own key spec and cipher,
 * so no state is shared. On any exception the message is printed and an empty byte array is used,
 * so decryption then yields an empty string.
 */
package com.bralefen.comm.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static byte[] encryptText(String plain, String key) {
        byte[] ret = new byte[0];
        try {
            // The key string's bytes must be a valid AES key length (16, 24 or 32 bytes).
            // Otherwise init throws and the empty result is returned.
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            ret = cipher.doFinal(plain.getBytes());

        } catch (Exception e) {
            System.out.println(e.toString());
        }

        return ret;
    }

    public static byte[] encryptBytes(byte[] block, String key) {
        byte[] ret = new byte[0];
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            ret = cipher.doFinal(block);

        } catch (Exception e) {
            System.out.println(e.toString());
        }

        return ret;
    }

    public static String decryptToString(byte[] contents, String key) {
        byte[] ret = new byte[0];
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            ret = cipher.doFinal(contents);

        } catch (Exception e) {
            System.out.println(e.toString());
        }

        return new String(ret);
    }
}
