/*
 * Serializes one JSONObject per call into a new request body labelled as UTF-8 JSON. toRequestBody
 * encodes the string as UTF-8 bytes, which matches the declared charset.
 */
package com.seldatec.base.net

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Request bodies of the API calls: the params as JSON text, null values kept. A JSON body, not a
 * form, so OkhttpShieldInterceptor wraps it.
 */
object ServiceHawaBody {

    fun create(params: JSONObject): RequestBody {
        return JSON.toJSONString(params, SerializerFeature.WriteMapNullValue)
            .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
    }
}
