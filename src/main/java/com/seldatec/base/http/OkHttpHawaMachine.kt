/*
 * Turns a Configuration and a list of interceptors into Retrofit service proxies and runs their
 * calls. init and addInterceptor drop the cached client and Retrofit; client() and create()
 * rebuild and cache them lazily. create with a base URL builds a new uncached Retrofit each time
 * on the shared client. Asynchronous requests report to a Watcher, and synchronous ones return the
 * raw Response. init must run before any create, because configuration is lateinit.
 */
package com.seldatec.base.http

import android.os.Handler
import android.os.Looper
import com.seldatec.base.http.core.Configuration
import com.seldatec.base.http.core.ConvertType
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.http.core.Watcher
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Machine behind SwiftNetManager: OkHttp + Retrofit on the configured host. The client is
 * built on first use, so interceptors added after init (the shield interceptor) are in it; adding
 * one later rebuilds it. Callbacks come on the main thread, as Retrofit does on Android. A 2xx
 * answer with an empty body (an envelope without data) is a success with a null body.
 */
class OkHttpHawaMachine : Machine {

    /**
     * Read only when a client or Retrofit is built; reading it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configuration: Configuration
    /**
     * Applied in the order they were added, so the first interceptor sees each request first.
     */
    private val interceptors = ArrayList<Interceptor>()
    /**
     * Null means stale. Both caches are always cleared together, so a rebuilt Retrofit never keeps
     * an old client.
     */
    private var client: OkHttpClient? = null
    private var retrofit: Retrofit? = null
    /**
     * Bound to the main looper, so the callback executor always runs Retrofit callbacks on the UI
     * thread, wherever enqueue was called.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun init(configuration: Configuration) {
        this.configuration = configuration
        // Clearing both caches makes the next create pick up the new host, timeouts and convert
        // type.
        client = null
        retrofit = null
    }

    override fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
        // Proxies created earlier keep the old client; only proxies made after this call use the
        // new interceptor.
        client = null
        retrofit = null
    }

    /**
     * Synchronized so that two threads building at the same time cannot each create a client.
     */
    @Synchronized
    private fun client(): OkHttpClient {
        client?.let { return it }
        // Timeouts are in seconds; for example, connectTimeout 15 makes OkHttp give up connecting
        // after 15 s.
        val builder = OkHttpClient.Builder()
            .connectTimeout(configuration.connectTimeout, TimeUnit.SECONDS)
            .readTimeout(configuration.readTimeout, TimeUnit.SECONDS)
            .writeTimeout(configuration.writeTimeout, TimeUnit.SECONDS)
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        return builder.build().also { client = it }
    }

    private fun build(baseUrl: String, convertType: ConvertType): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client())
            .callbackExecutor { mainHandler.post(it) }
        // STRING registers no converter, so its services must return ResponseBody or another type
        // that Retrofit reads itself.
        if (convertType == ConvertType.JSON) {
            // Registered before Gson, so Retrofit asks it first; it passes non-empty bodies on to
            // Gson.
            builder.addConverterFactory(EmptyBodyConverterFactory())
            builder.addConverterFactory(GsonConverterFactory.create())
        }
        return builder.build()
    }

    @Synchronized
    override fun <T> create(clazz: Class<T>): T {
        // Built once for the host and convert type of the last init, then reused until init or
        // addInterceptor clears it.
        val retrofit = retrofit ?: build(configuration.getHost(), configuration.convertType).also { retrofit = it }
        return retrofit.create(clazz)
    }

    override fun <T> create(baseUrl: String, convertType: ConvertType, clazz: Class<T>): T {
        // Not cached: each call builds a new Retrofit, though it reuses the shared client.
        return build(baseUrl, convertType).create(clazz)
    }

    /**
     * One plain attempt: RetryApi calls this once per attempt.
     */
    override fun <T> request5Retry(launcher: HawaLauncher<T>, watcher: Watcher<T>) {
        request(launcher, watcher)
    }

    /**
     * One plain attempt: SignRetryApi calls this once per attempt.
     */
    override fun <T> requestSignRetry(launcher: HawaLauncher<T>, watcher: Watcher<T>) {
        request(launcher, watcher)
    }

    override fun <T> request(launcher: HawaLauncher<T>, watcher: Watcher<T>) {
        request(launcher.onAction(this), watcher)
    }

    /**
     * A non-2xx status (the shield interceptor turns an envelope's error code into the status)
     * goes to onError with that code and message; a failed call goes to onError with -1.
     */
    override fun <T> request(call: Call<T>, watcher: Watcher<T>) {
        // enqueue returns at once; the result arrives later through the main-thread executor.
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    // body() is null for an empty 2xx body, so a Watcher must accept null even
                    // though its type is T.
                    @Suppress("UNCHECKED_CAST")
                    watcher.onSuccess(response.body() as T)
                } else {
                    // For example, a 401 status becomes onError(401, reason phrase); over HTTP/2
                    // the phrase is empty.
                    watcher.onError(response.code(), response.message())
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Network errors, timeouts and converter failures arrive here; -1 marks that there
                // is no HTTP status.
                watcher.onError(-1, t.message ?: t.toString())
            }
        })
    }

    @Throws(IOException::class)
    override fun <T> requestSync(launcher: HawaLauncher<T>): Response<T> {
        return requestSync(launcher.onAction(this))
    }

    @Throws(IOException::class)
    override fun <T> requestSync(call: Call<T>): Response<T> {
        // Blocks the calling thread, so Android forbids it on the main thread. A non-2xx answer
        // still returns a Response; only an I/O failure throws.
        return call.execute()
    }

    /**
     * An empty answer body converts to null instead of failing in Gson.
     */
    private class EmptyBodyConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // Skips this factory and finds the next one that can read the type, which is Gson's.
            val next = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            // contentLength comes from Content-Length: 0 gives null, while an unknown length (-1)
            // or a positive length goes to Gson.
            return Converter<ResponseBody, Any?> { body ->
                if (body.contentLength() == 0L) null else next.convert(body)
            }
        }
    }
}
