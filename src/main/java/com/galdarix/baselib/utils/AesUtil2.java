/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text. The key and IV are static fields, so each constructor call replaces them for every
 * instance, and getInstance lazily builds the shared one.
 */
package com.galdarix.baselib.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class AesUtil2 {
    private static AesUtil2 instance;
    private static IvParameterSpec iv;
    private static SecretKeySpec key;

    public AesUtil2(String str) {
        iv = new IvParameterSpec(str.getBytes());
        key = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
    }

    public static AesUtil2 getInstance() {
        if (instance == null) {
            instance = new AesUtil2("YOUR_AES_KEY_16B");
        }
        return instance;
    }

    @SneakyThrows
    public String encrypt(String str) {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; Base64 flag 0 is DEFAULT, which wraps long output with
        // line breaks.
        cipher.init(1, key, iv);
        return Base64.encodeToString(cipher.doFinal(str.getBytes("utf-8")), 0);
    }
}
