/*
 * Forwards every Machine call to a delegate Machine that is installed through set, so one shared
 * instance can stand in front of whichever implementation is chosen. The delegate must be set
 * before use: create throws without it, while the other calls do nothing or return null. The two
 * retry methods hand the delegate, launcher and watcher to RetryApi or SignRetryApi and start the
 * request at once.
 */
package com.seldatec.base.http.net

import com.seldatec.base.http.RetryApi
import com.seldatec.base.http.SignRetryApi
import com.seldatec.base.http.core.Configuration
import com.seldatec.base.http.core.ConvertType
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.http.core.Watcher
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

class SwiftNetManager private constructor() : Machine {
    /**
     * Stays null until set is called, and each later set replaces it for every caller of instance.
     */
    private var machine: Machine? = null

    companion object {
        /**
         * Built once, on first access, under a lock; the private constructor keeps this the only
         * instance.
         */
        val instance: SwiftNetManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SwiftNetManager()
        }
    }

    override fun addInterceptor(interceptor: Interceptor) {
        machine?.addInterceptor(interceptor)
    }

    override fun <T> create(clazz: Class<T>): T {
        // Throws instead of returning null, because the non-null T return type leaves no fallback
        // value.
        val machine = machine ?: throw RuntimeException("Machine is null!")
        return machine.create(clazz)
    }

    override fun <T> create(baseUrl: String, convertType: ConvertType, clazz: Class<T>): T {
        val machine = machine ?: throw RuntimeException("Machine is null!")
        return machine.create(baseUrl, convertType, clazz)
    }

    override fun init(configuration: Configuration) {
        machine?.init(configuration)
    }

    override fun <T> request(launcher: HawaLauncher<T>, watcher: Watcher<T>) {
        machine?.request(launcher, watcher)
    }

    override fun <T> request5Retry(launcher: HawaLauncher<T>, watcher: Watcher<T>) {
        val api = RetryApi<T>(machine, launcher, watcher, 0, false, 0)
        api.request()
    }

    override fun <T> requestSignRetry(launcher: HawaLauncher<T>, watcher: Watcher<T>) {
        val api = SignRetryApi<T>(machine, launcher, watcher, 0, false, 0)
        api.request()
    }

    override fun <T> request(call: Call<T>, watcher: Watcher<T>) {
        machine?.request(call, watcher)
    }

    @Throws(IOException::class)
    override fun <T> requestSync(launcher: HawaLauncher<T>): Response<T>? {
        return machine?.requestSync(launcher)
    }

    @Throws(IOException::class)
    override fun <T> requestSync(call: Call<T>): Response<T>? {
        return machine?.requestSync(call)
    }

    fun set(machine: Machine): SwiftNetManager {
        this.machine = machine
        return this
    }
}
