/*
 * Holds the shared token-invalid LiveData that DataWatcher posts to. The instance is created once,
 * lazily and under a lock.
 */
package com.seldatec.base.http

import androidx.lifecycle.MutableLiveData

import kotlin.LazyThreadSafetyMode

class RemoteManager {

    companion object {
        val instance: RemoteManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RemoteManager() }
    }

    val tokenInvalid = MutableLiveData<Int>()
}
