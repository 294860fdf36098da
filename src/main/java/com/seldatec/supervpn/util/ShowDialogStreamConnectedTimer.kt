/*
 * Counts down the banner's time for a listed streaming app while the VPN is connected: each tick
 * logs the package at the stored index of PermissionUtils.jsonArrayStream with the milliseconds
 * left, and the finish hides the window.
 */
package com.seldatec.supervpn.util

import android.os.CountDownTimer
import com.seldatec.base.utils.LogHawaUtils

/**
 * 流媒体时间
 */
class ShowDialogStreamConnectedTimer internal constructor(
    private val index: Int,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Needs jsonArrayStream to be non-null and index to be within bounds, or the tick throws.
     */
    override fun onTick(millisUntilFinished: Long) {
        LogHawaUtils.e(PermissionUtils.jsonArrayStream!!.get(index).toString() + "浮窗显示时间>>" + millisUntilFinished)
    }

    /**
     * Hides the floating window once the countdown ends.
     */
    override fun onFinish() {
        // postValue delivers the false on the main thread at its next turn, not at once.
        ViewModleMain.isShowSuspendWindow.postValue(false)
    }
}
