/*
 * Encrypts strings with an RSA public key using PKCS#1 padding and returns Base64 text. encryptRsa
 * parses the caller's key or a built-in one through parsePublicKey, runs doCipher in encrypt mode,
 * then encodes the bytes; parse and cipher failures are printed and surface as null or empty
 * results.
 */
package com.galdarix.mainlib.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.galdarix.mainlib.app.PreferenceUtil;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class RSAUtils {
    public static final String publicKey = PreferenceUtil.getPrivatePairData();

    /**
     * No block mode is named, so the whole input must fit one RSA block: with PKCS#1 padding that
     * is the modulus length in bytes minus 11, and longer input makes doFinal fail.
     */
    private static String transformation = "RSA/NONE/PKCS1Padding";
    /**
     * DEFAULT inserts line breaks in encoded output, so returned ciphertext can span several
     * lines.
     */
    private static int base64Flags = Base64.DEFAULT;


    /**
     * RSA加密
     *
     * @param data 待加密数据
     * @param key  公钥，为空时使用内置公钥
     * @return String Base64编码的加密数据
     */
    public static String encryptRsa(final String data, String key) {
        try {
            PublicKey decryptKey = parsePublicKey(TextUtils.isEmpty(key)
                    ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCuU/zUgvzYnp9oADkRLN0/TUSQWJeTVgpFWKIh\r\ns809bsBncRHpYwVH5rbgB4n3VFo0YBH6IpHrNuVGbH/+RQVu1i1FJgv3jWJYNNEhON6l3r61HfRf\r\nLgDFrxdmKUMMBRVQDNHLCnPV5bZhWXATNgKX/5N33SvyzNPtwtb3ItfZpwIDAQAB"
                    : key);
            /* 加密数据 **/
            byte[] encryptedData = doCipher(data.getBytes(), decryptKey, Cipher.ENCRYPT_MODE);
            // doCipher yields null on failure, which becomes an empty string here; errors thrown
            // outside it, such as a null data argument, are rethrown unchecked.
            if (encryptedData != null && encryptedData.length > 0) {
                return Base64.encodeToString(encryptedData, base64Flags);
            }
            return "";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 解析公钥
     *
     * @param key base64公钥字符串
     * @return PublicKey 公钥对象
     */
    public static PublicKey parsePublicKey(String key) {
        /* 使用base64解码密钥 **/
        byte[] decodedKey = Base64.decode(key, base64Flags);
        /* 生成X509编码密钥信息 **/
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(decodedKey);
        /* 定义RSA算法工厂 **/
        KeyFactory keyFactory = null;
        // Stays null when the algorithm is missing or the bytes are not a valid X.509 key, and
        // that null is passed on to doCipher.
        PublicKey publicKey = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            /* 生成公钥 **/
            publicKey = keyFactory.generatePublic(x509KeySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    private static byte[] doCipher(byte[] data, Key key, int mode) {
        byte[] output = null;
        try {
            Cipher cipher = Cipher.getInstance(transformation); //创建密码器
            cipher.init(mode, key); //初始化
            output = cipher.doFinal(data); //加密
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return output;
    }


}
