/*
 * Reads the active network from ConnectivityManager and maps its type to a short label. Null
 * handling runs before any system call.
 */
package com.seldatec.base.utils

import android.content.Context
import android.net.ConnectivityManager
import kotlin.jvm.JvmStatic

/**
 * Network type of the active connection for the reports: "wifi", "mobile", "other", or "none"
 * when there is no context or no active network.
 */
object NetUtils {

    @JvmStatic
    fun getNetworkState(context: Context?): String {
        if (context == null) return "none"
        val connectMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectMgr.activeNetworkInfo ?: return "none"
        // Any other type, such as Ethernet or VPN, falls into "other".
        return when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_MOBILE -> "mobile"
            else -> "other"
        }
    }
}
