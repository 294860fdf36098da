/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, passes ciphertext as
 * single-line Base64, and makes the random 16-character key and IV strings used for both
 * directions. The key and IV are used as the raw bytes of their strings, so decrypt needs the
 * exact pair that was used to encrypt.
 */
package com.seldatec.base.http.core

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtil {

    /**
     * 加密
     * @param key 密钥
     * @param iv  偏移量
     * @param content 需要加密的内容
     */
    fun encrypt(key: String, iv: String, content: String): String {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // A 16-character key from generateKey becomes 16 bytes, which gives AES-128; the IV must
        // also be 16 bytes or init throws.
        val rawKey: ByteArray = key.toByteArray() // 获得原始对称秘钥的字节数组
        val skeySpec = SecretKeySpec(rawKey, "AES") // 根据字节数组生成AES秘钥
        val ivParameterSpec = IvParameterSpec(iv.toByteArray())
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec) // 初始化为加密模式的密码器
        val encrypted: ByteArray =
            cipher.doFinal(content.toByteArray()) // 加密 //byte[]->base64_encoded
        return Base64.encodeToString(encrypted, Base64.NO_WRAP) // 返回base64编码结果
    }

    /**
     * 生成IV向量
     */
    fun generateIV():String{
        return getRandom(16)
    }

    /**
     * 生成加密密钥
     */
    fun generateKey():String{
        return getRandom(16)
    }

    /**
     * 获得固定长度，数字加字母的随机字符串
     * @param length 长度
     */
    private fun getRandom(length: Int): String {
        val sb = StringBuilder()
        val random = SecureRandom()
        for (i in 0 until length) {
            // Each position is a letter or a digit with equal chance, so the output never contains
            // the '|' that joins key and IV.
            if (random.nextInt(2) % 2 == 0) { // 输出字母还是数字
                val temp = if (random.nextInt(2) % 2 == 0) 65 else 97 // 输出大写或者小写字母
                // Example: base 65 plus 3 gives 'D', and base 97 plus 3 gives 'd'.
                sb.append((temp + random.nextInt(26)).toChar())
            } else {
                // A digit from 0 to 9 adds exactly one character, so the string keeps the
                // requested length.
                sb.append(random.nextInt(10))
            }
        }
        return sb.toString()
    }

    /**
     * 解密
     * @param key 密钥
     * @param iv 偏移量
     * @param encrypted base64编码的密文
     */
    fun decrypt(key: String, iv: String, encrypted: String): String {
        val raw: ByteArray = key.toByteArray() // 获得原始对称秘钥的字节数组
        val skeySpec = SecretKeySpec(raw, "AES") // 根据字节数组生成AES秘钥
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivParameterSpec = IvParameterSpec(iv.toByteArray())
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec) // 初始化密钥
        val original: ByteArray =
            cipher.doFinal(Base64.decode(encrypted.toByteArray(), Base64.NO_WRAP)); // base64_decoded->byte[]
        return String(original) // ByteType to string
    }

}
