/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.garvinex.com.ruiyinews.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Tool类
 */
public class Md5Utils {

    /**
     * 小写 32位 md5加密
     */
    public static String md5(String message) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // message must be non-null, because getBytes is called on it.
            byte[] digest = messageDigest.digest(message.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // %02x formats a signed byte as its unsigned value in two digits, so -1 becomes
                // "ff" and 10 becomes "0a", which keeps the length at 32.
                hexString.append(String.format("%02x", b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 or UTF-8 is unavailable; the caller then gets null.
        return null;
    }

}
