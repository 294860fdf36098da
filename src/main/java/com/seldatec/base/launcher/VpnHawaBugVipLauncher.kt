/*
 * Requests the list of purchasable products. The body is an empty JSON object, so no parameters
 * are sent. It returns a Retrofit Call that yields a list of VpnGoogleHawaProductModel once
 * executed.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.VpnGoogleHawaProductModel
import com.seldatec.base.net.ServiceHawaBody
import retrofit2.Call

class VpnHawaBugVipLauncher : HawaLauncher<List<VpnGoogleHawaProductModel>> {


    override fun onAction(machine: Machine): Call<List<VpnGoogleHawaProductModel>> {
        val body = JSONObject()
        return machine.create(HawaService::class.java)
            .getPayProductList(ServiceHawaBody.create(body))
    }
}
