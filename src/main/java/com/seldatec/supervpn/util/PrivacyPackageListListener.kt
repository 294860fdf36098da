/*
 * Completion callback that parses the hawa_privacy remote-config value into
 * PermissionUtils.jsonArrayPrivacy. It then continues the chain by calling getConnectedVpnText
 * with the same activity.
 */
package com.seldatec.supervpn.util

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.seldatec.base.utils.LogHawaUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * 隐私数组
 */
class PrivacyPackageListListener internal constructor(private val activity: Activity) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            LogHawaUtils.e("Fetch success privacy>>>" + PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_privacy"))
            try {
                PermissionUtils.jsonArrayPrivacy = JSONArray(
                    PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_privacy")
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // This is also reached on failure: an unsuccessful task or a JSONException skips only the
        // assignment and leaves the earlier array.
        PermissionUtils.getConnectedVpnText(activity)
    }
}
