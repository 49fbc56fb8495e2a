/*
 * Encrypts text with triple DES in CBC mode under the class's fixed key and IV, rebuilding the key
 * and the cipher on every call, and returns the result as Base64.
 */
package com.ralberia.app.util.des3;

import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加密(DESede/CBC/PKCS5Padding)，用于密码和注册密钥
 */
public class Des3 {
    // 密钥(24字节)
    private final static String secretKey = "ralberia#ymt@home$2015#k";
    // 向量(8字节)
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";

    /**
     * 加密，结果为不换行的Base64
     */
    public static String encode(String plainText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        Key deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(iv.getBytes(encoding)));
        // PKCS5 pads to whole 8-byte blocks, so a 6-byte input becomes 8 bytes and 12 Base64
        // characters, while an 8-byte input becomes 16 bytes and 24 characters.
        return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(encoding)));
    }

    /**
     * 两段拼接后加密
     */
    public static String encode(String a, String b) throws Exception {
        return encode(a + b);
    }
}
