/*
 * A static entry point for Java that returns whatever DeviceMobileUtil.getIpAddress gives for the
 * context.
 */
package com.seldatec.base.utils

import android.content.Context
import kotlin.jvm.JvmStatic

/**
 * The device's own address, sent as device_gateway; DeviceMobileUtil finds it.
 */
object GetHawaUserIp {

    @JvmStatic
    fun getHawaUserIP(context: Context): String {
        return DeviceMobileUtil.getIpAddress(context)
    }
}
