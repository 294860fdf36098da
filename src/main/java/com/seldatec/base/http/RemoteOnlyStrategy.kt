/*
 * A base for requests that always use the network. Its cache hooks do nothing and shouldFetch is
 * always true.
 */
package com.seldatec.base.http

import androidx.lifecycle.LiveData

/**
 * 无缓存策略，仅从网络请求
 */
abstract class RemoteOnlyStrategy<R> : BaseStrategy<R>() {

    /**
     * Runs during construction, before the subclass's own property initializers.
     */
    init {
        toFetch()
    }

    override fun saveToLocal(result: R) {}

    override fun shouldFetch(result: R) = true

    override fun loadFromLocal(): LiveData<R>? = null

    override fun isAutoCache() = false
}
