/*
 * Handles the end of a remote-config fetch. On success it parses the hawa_game value into the
 * shared PermissionUtils.jsonArrayGame. Success or not, it then starts the video package list step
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
 * 游戏数组
 */
class GamePackageListListener internal constructor(private val activity: Activity) :
    OnCompleteListener<Boolean> {
    /**
     * Loads the game list into jsonArrayGame, then starts the video list fetch.
     */
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            // If mFirebaseRemoteConfig is null, the safe call yields null and the log prints
            // "null".
            LogHawaUtils.e("Fetch success game>>>" + PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_game"))
            try {
                // On a JSONException or a failed fetch, jsonArrayGame keeps its previous value.
                PermissionUtils.jsonArrayGame = JSONArray(
                    PermissionUtils.mFirebaseRemoteConfig?.getString("hawa_game")
                )
            } catch (e: JSONException) {
                // A malformed value is only printed; nothing reports the failure to the caller.
                e.printStackTrace()
            }
        }
        // Runs whether or not the fetch succeeded, so the chain always moves on.
        PermissionUtils.getVideoPackageNmaeList(activity)
    }
}
