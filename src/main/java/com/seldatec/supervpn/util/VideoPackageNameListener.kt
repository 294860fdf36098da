/*
 * Handles completion of a remote config fetch: on success it parses the "hawa_video" string into
 * PermissionUtils.jsonArrayVideo, where a JSONException only prints its stack trace and keeps the
 * previous array. Whether the fetch succeeded or not, it then starts the streaming list load.
 */
package com.seldatec.supervpn.util

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.seldatec.base.utils.LogHawaUtils
import org.json.JSONArray
import org.json.JSONException

//Remote Config
class VideoPackageNameListener(private val activity: Activity) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            LogHawaUtils.e("Fetch success video>>>" + PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_video"))
            try {
                PermissionUtils.jsonArrayVideo =
                    JSONArray(
                        PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_video")
                    )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        PermissionUtils.getStreamingPackageNmaeList(activity)
    }
}
