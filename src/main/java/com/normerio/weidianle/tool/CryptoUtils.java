/*
 * Hashes UTF-8 text with MD5 and returns the 32-character lowercase hex string.
 */
package com.normerio.weidianle.tool;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 短信网关的密码以 MD5（32 位小写十六进制）传送。
 */
public class CryptoUtils {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // %02x pads each byte to two digits, so the byte 0x0a becomes "0a" and not "a".
                hex.append(String.format("%02x", digest[i] & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and UTF-8, so these catches only turn
            // unexpected failures into unchecked exceptions.
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
