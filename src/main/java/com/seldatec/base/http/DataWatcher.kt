/*
 * Adapts core Watcher callbacks into Follower callbacks. A success passes straight through. An
 * error first has its code checked: certain codes are posted to RemoteManager.tokenInvalid, which
 * AppHawaManager relays, and then the error is always forwarded to the follower.
 */
package com.seldatec.base.http

import com.seldatec.base.http.core.Watcher
import com.seldatec.base.settings.AppHawaSettings

class DataWatcher<T>(private var follower: Follower<T>) : Watcher<T> {

    override fun onSuccess(t: T) {
        follower.onSuccess(t)
    }

    override fun onError(code: Int, msg: String) {
        when (code) {
            //token 失效 重新登陆
            400112, 400113, 400114 -> {
                RemoteManager.instance.tokenInvalid.postValue(code)
                AppHawaSettings.accessToken = null
            }
        }

        // This group only posts the code and keeps accessToken. No code appears in both groups, so
        // each error causes at most one post.
        when (code) {
            700012,
            400146,
            700011,
            700013,
            700014,
            810100 -> {
                RemoteManager.instance.tokenInvalid.postValue(code)
            }
        }

        follower.onError(code, msg)
    }
}
