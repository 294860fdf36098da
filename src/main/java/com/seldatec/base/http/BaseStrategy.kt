/*
 * Drives one fetch cycle per toFetch call and exposes its states as a single LiveData. Subclasses
 * supply fetchFromRemote and saveToLocal through the two handler interfaces.
 */
package com.seldatec.base.http

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Base of the request strategies. toFetch posts loading, then the remote result as success or
 * error; asLiveData hands out that stream. The LiveData is built here because subclasses call
 * toFetch from their init, before their own fields are set.
 */
abstract class BaseStrategy<R> : LocalHandler<R>, RemoteHandler<R> {

    private val result = MediatorLiveData<Resource<R>>()

    abstract fun isAutoCache(): Boolean

    fun toFetch() {
        // postValue, not setValue, so toFetch and the follower callbacks may run on any thread;
        // posts made before the main thread runs can merge into the last one.
        result.postValue(Resource.loading(null))
        fetchFromRemote(object : Follower<R> {
            override fun onSuccess(response: R) {
                if (isAutoCache()) {
                    // Caching runs before success is posted, so observers see success only after
                    // saveToLocal has returned.
                    saveToLocal(response)
                }
                result.postValue(Resource.success(response))
            }

            override fun onError(code: Int, msg: String) {
                result.postValue(Resource.error(null, code, msg))
            }
        })
    }

    fun asLiveData(): LiveData<Resource<R>> = result
}
