/*
 * Runs PermissionUtils.getShowDialogApp with the shared mContext, which must already be set.
 */
package com.seldatec.supervpn.util

/**
 * 显示应用提示弹窗
 */
internal object AppUserRunnable : Runnable {
    override fun run() {
        PermissionUtils.getShowDialogApp(PermissionUtils.mContext!!)
    }
}
