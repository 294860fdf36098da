/*
 * Handles completion of a remote config fetch: on success it parses the "hawa_streaming" string
 * into PermissionUtils.jsonArrayStream, where a JSONException only prints its stack trace and
 * keeps the previous array. Whether the fetch succeeded or not, it then starts the browser list
 * load.
 */
package com.seldatec.supervpn.util

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.seldatec.base.utils.LogHawaUtils
import org.json.JSONArray
import org.json.JSONException

//Remote Config
class StreamingPackageNameListener(private val activity: Activity) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            LogHawaUtils.e("Fetch success streaming>>>" + PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_streaming"))
            try {
                PermissionUtils.jsonArrayStream =
                    JSONArray(
                        PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_streaming")
                    )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        PermissionUtils.getBrowserPackageNmaeList(activity)
    }
}
