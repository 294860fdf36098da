/*
 * Checks a runtime flag or the build's debug flag before every message and logs under one fixed
 * tag, so release builds stay silent unless OPEN_LOG is on.
 */
package com.seldatec.base.utils

import android.util.Log
import com.seldatec.base.BuildConfig
import com.seldatec.base.HawaAppEnv
import kotlin.jvm.JvmStatic

/**
 * App log: writes only while HawaAppEnv.OPEN_LOG is set or the build is a debug build.
 */
object LogHawaUtils {
    private const val TAG = "Hawa"

    @JvmStatic
    fun e(msg: String) {
        if (HawaAppEnv.OPEN_LOG || BuildConfig.DEBUG) {
            Log.e(TAG, msg)
        }
    }

    @JvmStatic
    fun d(msg: String) {
        if (HawaAppEnv.OPEN_LOG || BuildConfig.DEBUG) {
            Log.d(TAG, msg)
        }
    }
}
