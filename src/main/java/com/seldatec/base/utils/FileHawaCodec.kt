/*
 * Wraps Kotlin's copyRecursively, which replaces existing files in dest and throws when src is
 * missing.
 */
package com.seldatec.base.utils

import java.io.File
import kotlin.jvm.JvmStatic

/**
 * File helpers.
 */
object FileHawaCodec {

    /**
     * Copies the directory src into dest, sub-directories included, creating dest when missing.
     */
    @JvmStatic
    fun copyDirectiory(src: String, dest: String) {
        File(src).copyRecursively(File(dest), overwrite = true)
    }
}
