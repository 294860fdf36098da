/*
 * Collects OkHttp client settings for subclasses: interceptors, network interceptors, an optional
 * response cache and a log switch, plus no-op hooks for path parameters and headers.
 */
package com.android.support.network

import java.io.File

import okhttp3.Cache
import okhttp3.Interceptor

abstract class Builder {
    internal val mInterceptors: MutableList<Interceptor> = ArrayList()
    internal val mNetworkInterceptors: MutableList<Interceptor> = ArrayList()

    internal var mCache: Cache? = null
    internal var isOpenLog = false

    fun setCacheDir(dir: File?) {
        if (dir == null) return
        // Long.MAX_VALUE as the max size leaves the cache with no practical size limit; a null dir
        // keeps any cache set earlier.
        mCache = Cache(dir, Long.MAX_VALUE)
    }

    fun addInterceptor(interceptor: Interceptor): Builder {
        mInterceptors += interceptor
        return this
    }

    fun addNetworkInterceptor(interceptor: Interceptor): Builder {
        mNetworkInterceptors += interceptor
        return this
    }

    open fun addPathParams(pathParams: Map<String, String>) {
    }

    open fun addHeader(headers: Map<String, String>) {
    }

    fun log(open: Boolean) {
        isOpenLog = open
    }
}
