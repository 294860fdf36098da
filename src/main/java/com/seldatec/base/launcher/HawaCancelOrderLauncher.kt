/*
 * Builds the cancelOrder request by copying the order id, sku and pay order id into a fastjson
 * JSONObject under keys of the same names, then wrapping it with ServiceHawaBody.create.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.BlankModel
import com.seldatec.base.net.ServiceHawaBody

class HawaCancelOrderLauncher(val order_id: String?,
                              val sku : String?,
                              val pay_order_id : String?) :
    HawaLauncher<BlankModel> {

    /**
     * Null properties are stored as null, and the Call is only built here, not run.
     */
    override fun onAction(machine: Machine): retrofit2.Call<BlankModel> {
        val params = JSONObject()
        params["order_id"] = order_id
        params["sku"] = sku
        params["pay_order_id"] = pay_order_id
        return machine.create(HawaService::class.java).cancelOrder(ServiceHawaBody.create(params))

    }
}
