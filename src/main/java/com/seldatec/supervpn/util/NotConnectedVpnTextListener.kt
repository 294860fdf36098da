/*
 * Completion callback that parses the language-specific not-connected text list from remote config
 * into PermissionUtils.jsonArrayNotConnect. Unlike the other listeners it calls no further step
 * afterwards, and as an object it holds no activity.
 */
package com.seldatec.supervpn.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.seldatec.base.settings.AppHawaSettings
import com.seldatec.base.utils.LogHawaUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * 未连接状态的文字数组
 */
object NotConnectedVpnTextListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            try {

                // Language "ar" selects hawa_notconnect_ayu and any other value selects
                // hawa_notconnect. On a JSONException neither assignment happens.
                if (AppHawaSettings.language.equals("ar")) {
                    PermissionUtils.jsonArrayNotConnect = JSONArray(
                        PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_notconnect_ayu")
                    )
                } else {
                    PermissionUtils.jsonArrayNotConnect = JSONArray(
                        PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_notconnect")
                    )
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Logs the stored array, which is still the previous one if parsing failed.
            LogHawaUtils.e("Fetch success not connected>>>" + PermissionUtils.jsonArrayNotConnect)
        }
    }
}
