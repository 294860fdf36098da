/*
 * Builds the createApiGPOrder request, whose only parameter is a fixed pay_type written into a
 * fastjson JSONObject and wrapped by ServiceHawaBody.create; callers cannot change that value.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.HawaCreateOrderModel
import com.seldatec.base.net.ServiceHawaBody

class HawaCreateGoogleOrderLauncher : HawaLauncher<HawaCreateOrderModel> {
    override fun onAction(machine: Machine): retrofit2.Call<HawaCreateOrderModel> {
        val params = JSONObject()
        params["pay_type"] = 1
        return machine.create(HawaService::class.java).createApiGPOrder(ServiceHawaBody.create(params))
    }
}
