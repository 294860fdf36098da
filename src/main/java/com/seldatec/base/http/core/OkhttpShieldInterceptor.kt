/*
 * Rewrites each request and response that passes through it. It always adds a User-Agent. For POST
 * bodies that are neither form bodies nor the upload endpoint, it merges device and app fields
 * into the JSON and AES-encrypts the result with a fresh key and IV. It then RSA-encrypts "key|iv"
 * with the public key and sends both inside a new JSON envelope. The same key and IV stay in local
 * variables for the whole call, because a successful response parsed as a ShieldModel has its data
 * decrypted with them. Envelopes whose code is not 200 become a response carrying that code and
 * message, and bodies that are not envelopes pass through unchanged.
 */
package com.seldatec.base.http.core

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.seldatec.base.center.HawaConfig
import com.seldatec.base.model.ShieldModel
import com.seldatec.base.settings.AppHawaSettings
import java.util.Random
import java.util.UUID
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * 请求前处理数据
 */
class OkhttpShieldInterceptor(private var context: Context,private var publicKey:String,private var openLog:Boolean) : Interceptor {

    private val TAG: String = "OkHttp Header"

    private var isDebugEncrypt = true

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val encodedPath = request.url.encodedPath

        request.header("User-Agent")

        val newBuilder = request.newBuilder()

        val hawa_ua = getUserAgent()

        // ip 方式工作
        if (AppHawaSettings.switchtoip) {
            val domain_ip = AppHawaSettings.domain_ip
            // When IP mode is on, domain_ip must be non-null, otherwise the !! throws before the
            // request is sent.
            newBuilder.header("host", domain_ip!!)
        }

        newBuilder.addHeader("User-Agent", hawa_ua)

        if(openLog){
            newBuilder.addHeader("X-Trace","111")
        }

        // A new key and IV are made for each call, and they must stay in scope until the response
        // is decrypted further down.
        val key = AESUtil.generateKey() // 加密秘钥
        val iv = AESUtil.generateIV() // iv 向量
        // Both parts are 16 letters or digits, so the 33-character "key|iv" string splits
        // unambiguously on its single '|'.
        val keyAndIv = "$key|$iv"

        if (("POST" == request.method)) {

            var newBody: RequestBody? = null

            val body: RequestBody? = request.body
            // Null bodies and form bodies are not rebuilt and are posted again as they are below.
            if (body != null && body !is FormBody) {

                // The upload endpoint gets no encryption: the token and request time go in headers
                // instead, and its response data is not decrypted either.
                if (HawaConfig.API_UPLOAD == request.url.encodedPath) {
                    val accessToken = AppHawaSettings.accessToken
                    if (null != accessToken) {
                        newBuilder.addHeader("X-Access-Token", accessToken)
                    }
                    newBuilder.addHeader("X-Request-Time", System.currentTimeMillis().toString())
                    if(openLog){
                        // The token is replaced with *** so only whether it exists is logged.
                        Log.e(TAG, "=====Access-Token==>  ${accessToken?.let { "***" }}")
                    }


                } else {
                    // The body is copied into a buffer to read its text, and a rebuilt body below
                    // replaces it in the request.
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    val oldJson = buffer.readUtf8()

                    try {
                        val jsonObject = JSON.parseObject(oldJson)
                        // Each field overwrites any key of the same name that the caller sent;
                        // because of WriteMapNullValue, settings that are null stay in the JSON as
                        // null.
                        jsonObject["access_token"] = AppHawaSettings.accessToken
                        jsonObject["app_version"] = AppHawaSettings.versionName
                        jsonObject["app_ver_code"] = AppHawaSettings.versionCode
                        jsonObject["brand"] = AppHawaSettings.brand
                        jsonObject["lang"] = AppHawaSettings.getCurrentLanguage(context)
                        jsonObject["ui_lang"] = AppHawaSettings.getCurrentLanguage(context)
                        jsonObject["sys_lang"] = AppHawaSettings.getCurrentLanguage(context)
                        jsonObject["app_sn"] = "hawa"
                        jsonObject["device_model"] = AppHawaSettings.deviceModel
                        jsonObject["system_version"] = AppHawaSettings.systemVersion
                        jsonObject["device_gateway"] = AppHawaSettings.deviceGateway
                        jsonObject["device_type"] = "Android"
                        jsonObject["open_user_id"] = AppHawaSettings.adid
                        val json = JSON.toJSONString(
                            jsonObject,
                            SerializerFeature.WriteMapNullValue
                        )

                        if(openLog){
                            val logObject = JSONObject()
                            logObject["url"] = encodedPath
                        }

                        // 加密数据
                        val encryptResult = AESUtil.encrypt(key, iv, json)
                        // 加密 KEY
                        val encryptKey = RSAUtil.encryptByPublicKey(publicKey, keyAndIv)

                        // 构造 JSON 请求对象
                        val requestObject = JSONObject()
                        // The outgoing envelope holds trace_id, request_time, data and
                        // encrypt_key, and it is always sent as UTF-8 JSON whatever the original
                        // content type was.
                        requestObject.put("trace_id", getTraceId())
                        requestObject.put("request_time", System.currentTimeMillis())
                        requestObject["data"] = encryptResult
                        requestObject["encrypt_key"] = encryptKey
                        val requestJson = JSON.toJSONString(
                            requestObject,
                            SerializerFeature.WriteMapNullValue
                        )

                        newBody = requestJson.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any failure while parsing, enriching or encrypting sends the original
                        // text unencrypted, with its original content type.
                        newBody = oldJson.toRequestBody(body.contentType())
                    }
                }

            }

            // Requests that are not POST skip this block; for a POST, the original body is kept
            // when nothing was rebuilt.
            if (newBody != null) {
                newBuilder.post(newBody)
            } else if (null != body) {
                newBuilder.post(body)
            }
        }

        val newRequest = newBuilder.build()

        var proceed = chain.proceed(newRequest)//执行网络请求并获取response
        // Only HTTP 2xx responses are inspected; all others are returned untouched.
        if (proceed.isSuccessful) {
            val oldBody = proceed.body
            if (null != oldBody) {
                // The body can be read only once, so every branch below builds a replacement body
                // from these bytes or from text derived from them.
                val bytes = oldBody.bytes()
                var shieldModel: ShieldModel? = null
                try {
                    val string = String(bytes)
                    val url_temp = newRequest.url.toString()
                    shieldModel = checkOtherServer(url_temp,string)


                } catch (e: Exception) {
                    Log.e(TAG, "okhttp  parse json error ======== \n " + e.printStackTrace())
                }
                // A parse failure, or a Google payload containing geometry, leaves shieldModel
                // null, and the raw bytes are passed on.
                if (null != shieldModel) {
                    // Code 200 means data holds Base64 ciphertext made with this call's key and
                    // IV.
                    if (200 == shieldModel.code) {
                        var decryptResult = shieldModel.data

                            if (null != decryptResult) {
                                // Upload responses return data as it is, without decryption.
                                if (HawaConfig.API_UPLOAD !=
                                    proceed.request.url.encodedPath
                                ) {
                                    decryptResult = AESUtil.decrypt(key, iv, decryptResult)
                                }
                                decryptResult = decryptResult ?: ""
                            } else {
                                // Missing data becomes an empty body rather than null.
                                decryptResult = ""
                            }
                            oldBody.close()
                            val body = decryptResult.toResponseBody(oldBody.contentType())

                            proceed = proceed.newBuilder()
                                .body(body)
                                .build()

                        } else {
                        if(openLog){
                            Log.e(TAG, "========Response Error======== " + JSON.toJSONString(shieldModel))
                        }

                        oldBody.close()
                        val message = shieldModel.message

                        val body = message.toResponseBody(oldBody.contentType())

                        // The envelope code replaces the HTTP status, and its message becomes both
                        // the status message and the body. For example, code 401 with message
                        // "expired" gives a 401 response whose body is "expired", which callers
                        // see as unsuccessful.
                        proceed = proceed.newBuilder()
                            .body(body)
                            .code(shieldModel.code)
                            .message(message)
                            .build()

                    }

                } else {
                    // A body that is not an envelope is rebuilt from the same bytes and content
                    // type.
                    val body = bytes.toResponseBody(oldBody.contentType())
                    proceed = proceed.newBuilder()
                        .body(body)
                        .build()
                    oldBody.close()
                }
            }
        }
        return proceed
    }

    /**
     * Google Maps 接口返回的含 geometry 的数据不是 ShieldModel 格式，直接返回 null
     */
    private fun checkOtherServer(url:String,json:String):ShieldModel?{
        // Parsing is skipped only when the URL contains "googleapis" and the body contains
        // "geometry"; indexOf > 0 requires each match to come after the first character.
        if(!TextUtils.isEmpty(url) && url.indexOf("googleapis") > 0 ){
            if(json.indexOf("geometry") > 0){
                return null
            }
        }
        // Any other body is parsed as an envelope, and a parse exception goes up to the catch in
        // intercept.
        return  JSON.parseObject(json, ShieldModel::class.java)

    }

    private fun getNoise(): String {
        val temp = (Math.random() * 17).toInt() + 16
        return getRandom(temp)
    }

    private fun getRandom(length: Int): String {
        val sb = StringBuilder()
        val random = Random()
        for (i in 0 until length) {
            if (random.nextInt(2) % 2 == 0) { // 输出字母还是数字
                val temp = if (random.nextInt(2) % 2 == 0) 65 else 97 // 输出大写或者小写字母
                sb.append((temp + random.nextInt(26)).toChar())
            } else {
                sb.append(random.nextInt(10))
            }
        }
        return sb.toString()
    }

    private fun getTraceId(): String {
        // A random UUID followed directly by the current epoch millis, with no separator.
        return UUID.randomUUID().toString() + System.currentTimeMillis()
    }

    private fun getUserAgent():String{
        // Produces, for example, "okhttp/4.3.1 (Android osName) appName/versionName/versionCode"
        // filled in from AppHawaSettings.
        return "okhttp/4.3.1 (Android " + AppHawaSettings.osName + ") " +
                AppHawaSettings.appName + "/" +
                AppHawaSettings.versionName + "/" + AppHawaSettings.versionCode
    }

}
