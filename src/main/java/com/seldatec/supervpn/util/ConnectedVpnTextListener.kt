/*
 * Completion callback that picks the connected-state text list from remote config by app language.
 * It stores the list in PermissionUtils.jsonArrayConnected and then passes the same activity to
 * getNotConnectedVpnText.
 */
package com.seldatec.supervpn.util

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.seldatec.base.settings.AppHawaSettings
import com.seldatec.base.utils.LogHawaUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * 已连接状态的文字数组
 */
class ConnectedVpnTextListener internal constructor(private val activity: Activity) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            try {
                // Language "ar" reads the hawa_connected_ayu key, and any other language reads
                // hawa_connected.
                if (AppHawaSettings.language.equals("ar")) {
                    PermissionUtils.jsonArrayConnected = JSONArray(
                        PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_connected_ayu")
                    )
                } else {
                    PermissionUtils.jsonArrayConnected = JSONArray(
                        PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_connected")
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            LogHawaUtils.e("Fetch success connected>>>" + PermissionUtils.jsonArrayConnected)
        }
        // This is called whatever the task result, so a failed fetch or bad JSON still continues
        // the chain, with the old array left in place.
        PermissionUtils.getNotConnectedVpnText(activity)
    }
}
