/*
 * Completion callback for a remote-config fetch: it parses the hawa_browser value into the shared
 * PermissionUtils.jsonArrayBrowser, then moves the chain on by calling getPrivacyPackageNmaeList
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
 * 浏览器数组
 */
class BrowserPackageListListener internal constructor(private val activity: Activity) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            LogHawaUtils.e("Fetch success browser>>>" + PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_browser"))
            try {
                PermissionUtils.jsonArrayBrowser = JSONArray(
                    PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_browser")
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // This runs even when the fetch fails or the JSON does not parse, so the chain always
        // moves on. In those cases jsonArrayBrowser keeps its earlier value.
        PermissionUtils.getPrivacyPackageNmaeList(activity)
    }
}
