/*
 * Declares the request engine: it is initialized with a Configuration, takes interceptors and
 * creates service interfaces. It then runs Calls, either passed in directly or built by a
 * HawaLauncher, and does so either asynchronously, reporting to a Watcher, or synchronously, where
 * the call may throw IOException and may return null.
 */
package com.seldatec.base.http.core

import java.io.IOException
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Response

interface Machine  {

    fun <T> create(clazz: Class<T>):T

    fun <T> create(baseUrl:String,convertType:ConvertType, clazz: Class<T>):T

    fun init(configuration: Configuration)

    fun addInterceptor(interceptor: Interceptor)

    fun <T> request5Retry(launcher: HawaLauncher<T>, watcher: Watcher<T>)

    fun <T> requestSignRetry(launcher: HawaLauncher<T>, watcher: Watcher<T>)

    fun <T> request(call: Call<T>, watcher: Watcher<T>)

    fun <T> request(launcher: HawaLauncher<T>, watcher: Watcher<T>)

    @Throws(IOException::class)
    fun <T> requestSync(launcher: HawaLauncher<T>): Response<T>?

    @Throws(IOException::class)
    fun <T> requestSync(call:Call<T>):Response<T>?


}
