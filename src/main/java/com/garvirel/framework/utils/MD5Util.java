package com.garvirel.framework.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits, and the reversible character mask convertMD5.
 */
public class MD5Util {

    public static String getMD5Code(String str) {
        try {
            // UTF-8 bytes give the same digest whatever the device's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps bytes above 127 from printing as negative numbers, and %02x keeps
                // leading zeros, so 16 bytes always give 32 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static String string2MD5(String str) {
        return getMD5Code(str);
    }

    /** Masks each character with 't'; applying it twice gives the text back. */
    public static String convertMD5(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // XOR with the same character twice restores the original. Length is kept, but results
            // may be unprintable characters.
            chars[i] = (char) (chars[i] ^ 't');
        }
        return new String(chars);
    }
}
