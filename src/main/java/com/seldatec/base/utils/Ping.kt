/*
 * Runs the system ping binary in a child process and parses its text output. Any exception, such
 * as a missing binary, is swallowed into the -1.0 result.
 */
package com.seldatec.base.utils

import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * One ICMP echo through the system ping command. Returns the round trip in ms, or -1.0 when the
 * host does not answer within a second or ping cannot run.
 */
object Ping {
    private val TIME = Pattern.compile("time=([0-9.]+)")

    @JvmStatic
    fun ping(host: String?): Double {
        try {
            // -c 1 sends a single echo, and -W 1 waits at most one second for its reply.
            val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-W", "1", host))
            val output = process.inputStream.bufferedReader().readText()
            process.waitFor()
            val m = TIME.matcher(output)
            if (m.find()) {
                // For example, output holding "time=23.4 ms" gives 23.4; with no reply there is no
                // match, and the method returns -1.0.
                return m.group(1)!!.toDouble()
            }
        } catch (e: Exception) {
        }
        return -1.0
    }
}
