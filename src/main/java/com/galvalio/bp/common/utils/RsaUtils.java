/*
 * Hashes a parameter with MD5 and encrypts the hash with an environment-specific RSA public key,
 * returning Base64 text. A failure at any step comes back as null rather than as an exception.
 */
package com.galvalio.bp.common.utils;

import android.text.TextUtils;

import com.galvalio.bp.base.config.AppConfig;
import com.mirero.base.util.Md5Utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * rsa非对称加密，android使用公钥加密
 */
public class RsaUtils {

    public static String getRsaPublicKey() {
        String key = "";
        // One key per build environment: Sit, Product, or any other value.
        switch (AppConfig.getEnvironment()) {
            case Sit:
                key = "";
                break;
            case Product:
                key = "";
                break;
            default:
                key = "";
                break;
        }
        return key;
    }

    /**
     * 使用RSA加密输入的参数
     * 
     * @return
     *         null if cannot encrypt input param
     *         otherwise return the encrypted param using RSA algorithm
     */
    public static String encryptParam(String param) {
        String encrypted = null;
        // do/while(false) acts as a block that break can leave early, so each failed step skips
        // straight to returning null.
        do {
            if (TextUtils.isEmpty(param)) {
                break;
            }
            // Only the digest is encrypted, not the raw parameter.
            String md5 = Md5Utils.md5(param);
            if (TextUtils.isEmpty(md5)) {
                break;
            }
            encrypted = rsaEncrypt(md5, getRsaPublicKey());
            // An empty cipher result becomes null, matching the other failure paths.
            if (TextUtils.isEmpty(encrypted)) {
                encrypted = null;
            }
        } while (false);

        return encrypted;
    }

    /**
     * 使用RSA公钥加密
     * 
     * @param content 要加密的内容
     * @param publickey RSA 公钥
     */
    public static String rsaEncrypt(String content, String publickey) {
        String encoded = null;
        // Any exception, from key parsing through encryption, leaves encoded as null.
        try {
            PublicKey key = generatePublicKey("RSA", publickey);
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = content.getBytes("");
            byte[] out = cipher.doFinal(data);
            // Ciphertext is binary, so it is Base64-encoded into text.
            encoded = Base64Codec.encode(out);
        } catch (Exception e) {
        }
        return encoded;
    }

    private static PublicKey generatePublicKey(String algorithm, String publickey) throws Exception {
        // The key string is Base64 of an X.509 SubjectPublicKeyInfo; if it fails to decode, null
        // reaches X509EncodedKeySpec, which throws, and rsaEncrypt then returns null.
        byte[] base64decoded = Base64Codec.decode(publickey);
        X509EncodedKeySpec x509Spec = new X509EncodedKeySpec(base64decoded);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509Spec);
    }

}
