/*
 * Computes MD5 digests of strings and files and renders byte arrays as lowercase hex. stringToMd5
 * chains convert and toString, while covert streams a file through the digest in 1024-byte chunks.
 * The digest methods return null when hashing fails, and toString turns null into an empty string.
 * convert and stringToMd5 lock on the object itself and covert on its Class, so the two kinds do
 * not exclude each other; stringToMd5 re-enters its lock through convert, which JVM monitors
 * allow.
 */
package com.seldatec.base.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5HawaUtil {

    @JvmStatic
    @Synchronized
    fun toString(bytes: ByteArray?): String {
        var hex = ""

        if (bytes != null) {
            for (value: Byte in bytes) {
                // convert to hex string.
                val hexByte: String = String.format("%02x", value.toInt().and(0xFF))

                hex += hexByte
            }
        }

        return hex
    }

    fun convert(str: String): ByteArray? {
        var md5Bytes: ByteArray? = null

        synchronized(MD5HawaUtil) {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")

                // Kotlin's toByteArray encodes as UTF-8, so non-ASCII text hashes its UTF-8 bytes.
                messageDigest.update(str.toByteArray())

                md5Bytes = messageDigest.digest()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }


        return md5Bytes
    }

    fun stringToMd5(str: String): String {

        var md5Str = ""

        synchronized(MD5HawaUtil) {
            val result = convert(str)

            md5Str = toString(result)

        }

        return md5Str
    }

    @JvmStatic
    fun covert(file: File): ByteArray? {
        var md5Bytes: ByteArray? = null

        synchronized(MD5HawaUtil::class.java) {
            try {
                val messageDigest = MessageDigest.getInstance("MD5")
                val buffer = ByteArray(1024)
                var length: Int

                // use closes the stream also when a read throws.
                FileInputStream(file).use { fileInputStream ->
                    while (true) {
                        length = fileInputStream.read(buffer)
                        // read returns -1 only at end of file; any other count limits the update
                        // to the filled part of buffer.
                        if (length == -1) break
                        messageDigest.update(buffer, 0, length)
                    }
                }
                md5Bytes = messageDigest.digest()

            } catch (e: IOException) {
                e.printStackTrace()

            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }


        return md5Bytes
    }


}
