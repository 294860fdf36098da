/*
 * Builds the request that reports a purchase result to the server. onAction puts the five
 * constructor values into a JSON object, wraps it with ServiceHawaBody and passes it to
 * getPayResult on the HawaService that Machine creates. It returns a Retrofit Call for
 * PayDataModel that the caller must still execute.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.PayDataModel
import com.seldatec.base.net.ServiceHawaBody
import retrofit2.Call

class VpnBuyVipHawaResultLauncher(
    val type: String?,
    val code: Int,
    val purchase: Any,
    val orderId: String,
    val userId: String
) :
    HawaLauncher<PayDataModel> {


    override fun onAction(machine: Machine): Call<PayDataModel> {
        // The wire keys are snake_case (order_id, user_id) even though the properties are
        // camelCase. A null type is put into the map exactly as given.
        val body = JSONObject().apply {
            put("type", type)
            put("code", code)
            put("purchase", purchase)
            put("order_id", orderId)
            put("user_id", userId)
        }
        return machine.create(HawaService::class.java)
            .getPayResult(ServiceHawaBody.create(body))
    }

}
