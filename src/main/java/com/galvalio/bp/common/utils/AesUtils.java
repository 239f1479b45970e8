/*
 * Produces random 16-character alphanumeric strings and decrypts Base64 AES ciphertext with a key
 * built from a string's raw bytes; decrypt returns null on any failure.
 */
package com.galvalio.bp.common.utils;

import java.security.Key;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static String randomString(){
        String AB = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random rnd = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        // 16 picks from a 62-symbol alphabet; as ASCII these are 16 bytes, the size of an AES-128
        // key.
        for(int i = 0; i < 16; i++) {
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        }
        return sb.toString();
    }

    public static String decrypt(String key, String encrypted) {
        String result = null;
        try {
            // AES accepts only 16, 24 or 32 key bytes; any other length makes cipher init throw,
            // so decrypt returns null.
            Key k = createKey(key);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, k);
            byte[] ebyte = Base64Codec.decode(encrypted);
            byte[] doFinal = cipher.doFinal(ebyte);
            // The plaintext bytes become text through the platform default charset.
            result = new String(doFinal);
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    private static Key createKey(String key) throws Exception {
        Key k = null;
        try {
            k = new SecretKeySpec(key.getBytes(), "AES");
        } catch (Exception e) {
        }
        return k;
    }
}
