/*
 * Picks per-app external folders by the top-level part of a MIME type and builds random file
 * names. getFolder uses the text before the first slash as a folder name under the app's external
 * files directory, or "other" when there is no slash. createFileName hashes a random UUID plus the
 * current time into a hex MD5 string and can append a URL's extension. getMimeType maps a URL's
 * extension to a MIME type.
 */
package com.seldatec.base.utils

import android.content.Context
import android.webkit.MimeTypeMap
import java.io.File
import java.util.UUID

object FolderUtil {

    fun getFolder(mContext: Context, mimeType: String): File? {
        // For "image/png" index is 5, giving folder "image"; "png" gives -1 and falls to "other".
        val index = mimeType.indexOf("/")

        return if (index != -1) {
            val folderName = mimeType.substring(0, index)
            getFolderInFiles(mContext, folderName)
        } else {
            getFolderInFiles(mContext, "other")
        }

    }

    /**
     * folder Android/data/[app]/files/[folderName]
     */
    fun getFolderInFiles(mContext: Context, folderName: String): File? {
        return mContext.getExternalFilesDir(folderName)
    }

    /**
     * folder Android/data/[app]/cache/
     */
    fun getCacheFolder(mContext: Context): File? {
        return mContext.externalCacheDir
    }

    fun getImageFolder(mContext: Context): File? {
        return getFolderInFiles(mContext, "image")
    }

    fun getAudioFolder(mContext: Context): File? {
        return getFolderInFiles(mContext, "audio")
    }

    fun getVideoFolder(mContext: Context): File? {
        return getFolderInFiles(mContext, "video")
    }

    fun createFileName(): String {
        var fileName = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
        // MD5 turns the variable-length UUID-and-time string into 32 lowercase hex characters with
        // no dashes or underscores.
        fileName = MD5HawaUtil.toString(MD5HawaUtil.convert(fileName))
        return fileName
    }

    fun createFileName(urlStr: String): String {
        var fileName = createFileName()
        // The extension of the URL's file name, dot included: "clip.mp4" gives ".mp4"; a host,
        // query or fragment is not taken for one.
        val extension = MimeTypeMap.getFileExtensionFromUrl(urlStr)
        val dotExtension = if (extension.isNotEmpty()) {
            ".$extension"
        } else {
            ""
        }
        fileName = "$fileName$dotExtension"

        return fileName
    }

    fun getMimeType(url: String): String {
        val type: String?
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        type =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)//for getting  Mime Type(eg.: image/jpeg,video/mp4)
        // An unknown or absent extension leaves type null, returned as an empty string.
        return type ?: ""
    }
}
