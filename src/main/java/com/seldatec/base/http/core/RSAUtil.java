/*
 * Static helpers that run RSA with PKCS#1 v1.5 padding on Base64 text. Each method decodes a
 * Base64 key string, rebuilds the key object on every call, runs one Cipher operation and then
 * converts the result. Private keys are read as PKCS#8 bytes and public keys as X.509 bytes, the
 * same forms genKeyPair emits, so its output array can be passed straight back in as key
 * arguments. Every method catches any exception, prints it and returns null, so callers must check
 * results for null.
 */
package com.seldatec.base.http.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 非对称加密
 */
public class RSAUtil {

    /**
     * 使用私钥解密
     *
     * @param base64PrivateKey 密匙
     * @param decodeValueStr 解密数据
     * @return 解密后数据
     */
    public static String decryptByPrivateKey(String base64PrivateKey, String decodeValueStr) {
        byte[] date;
        try {
            // The ciphertext arrives as Base64 text; DEFAULT decoding accepts the line breaks that
            // the encrypt methods' DEFAULT encoding inserts.
            date = Base64.decode(decodeValueStr.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            // 取得私钥
            byte[] keyBytes = Base64.decode(base64PrivateKey, Base64.DEFAULT);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
            // 对数据解密
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // doFinal processes the whole input as one block, so the ciphertext must be exactly
            // one RSA block. The plaintext bytes become a String in the platform default charset,
            // which is UTF-8 on Android and matches the UTF-8 bytes the encrypt methods take.
            return new String(cipher.doFinal(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so null stands for any failure: bad Base64, a malformed
        // key, the wrong key or bad padding.
        return null;
    }

    /**
     * 用公钥解密
     *
     * @param publicKey      公钥
     * @param decodeValueStr 需要解密的数据base64
     * @return 解密后内容
     */
    public static String decryptByPublicKey(String publicKey, String decodeValueStr) {
        byte[] date;
        try {
            date = Base64.decode(decodeValueStr.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            // 取得公钥
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey myPublicKey = keyFactory.generatePublic(x509KeySpec);
            // 对数据解密
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            // Decrypting with the public key only recovers data that was encrypted with the
            // matching private key, as encryptByPrivateKey does.
            cipher.init(Cipher.DECRYPT_MODE, myPublicKey);
            return new String(cipher.doFinal(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用私钥加密
     *
     * @param base64PrivateKey 密匙
     * @param encodeStr        数据加密
     * @return 加密后数据
     */
    public static String encryptByPrivateKey(String base64PrivateKey, String encodeStr) {
        byte[] encodeValue;
        try {
            byte[] keyBytes = Base64.decode(base64PrivateKey, Base64.DEFAULT);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            // PKCS#1 padding takes 11 bytes of each block, so with a 1024-bit key (128-byte
            // modulus) the UTF-8 input can be at most 117 bytes; longer input throws and the
            // method returns null.
            encodeValue = cipher.doFinal(encodeStr.getBytes(StandardCharsets.UTF_8));
            // DEFAULT encoding adds line breaks, so a 128-byte block becomes 172 Base64 characters
            // plus newlines.
            return Base64.encodeToString(encodeValue, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>
     * 用公钥加密
     * </p>
     *
     * @param publicKey  密钥
     * @param encodeStr 原始字符串
     * @return 加密后数据base64
     */
    public static String encryptByPublicKey(String publicKey, String encodeStr) {
        byte[] encodeValue;
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey myPublicKey = keyFactory.generatePublic(x509KeySpec);

            // 创建RSA Cipher对象，加密数据
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, myPublicKey);

            // 使用Cipher对数据进行加密
            encodeValue = cipher.doFinal(encodeStr.getBytes(StandardCharsets.UTF_8));

            // 使用encodeToString对数据进行Base64编码
            return Base64.encodeToString(encodeValue, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建密钥对(第一个为公钥，第二个为私钥)
     *
     * @return 密钥对
     */
    public static String[] genKeyPair() {

        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            // A 1024-bit modulus means every block the other methods encrypt or decrypt with these
            // keys is 128 bytes.
            keyPairGenerator.initialize(1024, new SecureRandom());
            KeyPair keyPair = keyPairGenerator.generateKeyPair();

            RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
            // Index 0 is the X.509-encoded public key and index 1 the PKCS#8-encoded private key,
            // each as Base64 text with line breaks.
            return new String[]{Base64.encodeToString(
                    publicKey.getEncoded(), Base64.DEFAULT),
                    Base64.encodeToString(privateKey.getEncoded(), Base64.DEFAULT)};
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
