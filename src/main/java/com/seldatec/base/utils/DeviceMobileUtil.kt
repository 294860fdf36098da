package com.seldatec.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import java.util.TimeZone
import java.util.UUID

object DeviceMobileUtil {

    /**
     * These fields are read once, when the object is first used, and stay fixed for the process;
     * systemVersion and osVersion hold the same release string.
     */
    val brand: String = Build.BRAND
    val model: String = Build.MODEL
    val device: String = Build.DEVICE
    val systemVersion: String = Build.VERSION.RELEASE
    val osVersion: String = Build.VERSION.RELEASE
    val osName: String = "Android"
    val board: String = Build.BOARD
    val manufacturer: String = Build.MANUFACTURER
    /**
     * Not stable: each read builds a new value from a random UUID and the current time in
     * milliseconds, in the form uuid_millis.
     */
    val deviceId: String
        get() {
            var deviceId: String = UUID.randomUUID().toString()
            val tmpNum = System.currentTimeMillis()
            deviceId = "${deviceId}_$tmpNum"
            return deviceId
        }


    val hostIp: String
        get() {
            try {
                val nis = NetworkInterface.getNetworkInterfaces()
                while (nis.hasMoreElements()) {
                    val ni = nis.nextElement()
                    val ias = ni.inetAddresses
                    while (ias.hasMoreElements()) {
                        val ia = ias.nextElement()
                        // 返回第一个非回环的ipv4地址
                        if (!ia.isLoopbackAddress && ia is Inet4Address) {
                            return ia.hostAddress
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return "0.0.0.0"
        }

    /**
     * Wi-Fi asks WifiManager, while mobile and ethernet use hostIp. A null context, no active
     * network, a disconnected network, any other type or any exception all return an empty string.
     */
    fun getIpAddress(context: Context?): String {
        if (context == null) return ""
        val connectMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            val networkInfo = connectMgr.activeNetworkInfo ?: return ""
            if (!networkInfo.isConnected) return ""
            val type = networkInfo.type
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return hostIp
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                return getLocalIPAddress(context)
            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                return hostIp
            }
        } catch (e: Exception) {
        }

        return ""
    }

    fun getLocalIPAddress(ctx: Context): String {
        val wifi = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val dhcp = wifi.dhcpInfo
        val wifiinfo = wifi.connectionInfo
        return intToInetAddress(wifiinfo.ipAddress).hostAddress //把int 解析成ipv4
    }

    val timeZone: String
        get() {
            val tz: TimeZone = TimeZone.getDefault()
            // Passing false asks for the standard-time name, so daylight saving never shows. SHORT
            // gives a form such as "GMT+08:00" or a zone abbreviation in the default locale.
            return tz.getDisplayName(false, TimeZone.SHORT)
        }

    /**
     * Builds the bytes lowest first: 0x0100A8C0 yields C0, A8, 00, 01, which is 192.168.0.1.
     */
    fun intToInetAddress(hostAddress: Int): InetAddress {
        val addressBytes = byteArrayOf(
            (0xff and hostAddress).toByte(),
            (0xff and (hostAddress shr 8)).toByte(),
            (0xff and (hostAddress shr 16)).toByte(),
            (0xff and (hostAddress shr 24)).toByte()
        )
        // getByAddress rejects only arrays of illegal length, and four bytes is a valid IPv4
        // length, so this catch is not expected to run.
        try {
            return InetAddress.getByAddress(addressBytes)
        } catch (e: UnknownHostException) {
            throw AssertionError()
        }
    }
}
