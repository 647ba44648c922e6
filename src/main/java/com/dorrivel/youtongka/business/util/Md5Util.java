/*
 * Computes an MD5 digest and renders it as uppercase hexadecimal. An empty or null byte array, or
 * an unavailable algorithm, makes digest return null, and toHex then returns null as well.
 */
package com.dorrivel.youtongka.business.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String desTransformation = "DES/ECB/NoPadding";
    public static String desedeTransformation = "DESede/ECB/NoPadding";

    public static String aesTransformation = "AES/ECB/NoPadding";

    private static final char[] hexDigits =
            {'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String md5Hex(String data) {
        // Encodes with the platform default charset. A null string throws NullPointerException
        // here.
        return md5Hex(data.getBytes());
    }

    public static String md5Hex(byte[] data) {
        return toHex(md5(data));
    }

    private static byte[] digest(byte[] data, String algorithm) {
        byte[] digest = null;

        if (data != null && data.length > 0) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(data);
                digest = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

        }
        return digest;
    }

    public static byte[] md5(byte[] data) {
        return digest(data, "MD5");
    }

    private static String toHex(byte[] data) {
        String result = null;
        if (data != null && data.length > 0) {
            final int size = data.length;
            // Two output characters per byte, so the 16 MD5 bytes become 32 characters.
            final char[] out = new char[size << 1];
            // two characters form the hex value.
            for (int i = 0, j = 0; i < size; i++) {
                // The byte is widened with sign extension, so masking is needed. For 0xAB (-85),
                // the high part is 0xA0 >>> 4 = 10, giving 'A', and the low part 0x0B gives 'B'.
                out[j++] = hexDigits[(0xF0 & data[i]) >>> 4];
                out[j++] = hexDigits[0x0F & data[i]];
            }
            result = new String(out);
        }
        return result;
    }
}
