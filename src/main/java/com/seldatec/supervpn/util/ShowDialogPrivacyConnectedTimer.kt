/*
 * Counts down the banner's time for a listed privacy app while the VPN is connected: each tick
 * logs the package at the stored index of PermissionUtils.jsonArrayPrivacy with the milliseconds
 * left, and the finish hides the window.
 */
package com.seldatec.supervpn.util

import android.os.CountDownTimer
import com.seldatec.base.utils.LogHawaUtils

/**
 * 隐私时间
 */
class ShowDialogPrivacyConnectedTimer internal constructor(
    private val index: Int,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Needs jsonArrayPrivacy to be non-null and index to be within bounds, or the tick throws.
     */
    override fun onTick(millisUntilFinished: Long) {
        LogHawaUtils.e(PermissionUtils.jsonArrayPrivacy!!.get(index).toString() + "浮窗显示时间>>" + millisUntilFinished)
    }

    /**
     * Hides the floating window once the countdown ends.
     */
    override fun onFinish() {
        // postValue delivers the false on the main thread at its next turn, not at once.
        ViewModleMain.isShowSuspendWindow.postValue(false)
    }
}
