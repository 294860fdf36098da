/*
 * Returns the flowReceive Call from the Machine's HawaService, carrying an empty fastjson
 * JSONObject wrapped by ServiceHawaBody.create, so the request takes no parameters from the
 * caller.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.HawaDetailModel
import com.seldatec.base.net.ServiceHawaBody

class FlowReceiveLauncher : HawaLauncher<HawaDetailModel> {
    override fun onAction(machine: Machine): retrofit2.Call<HawaDetailModel> {
        val params = JSONObject()
        return machine.create(HawaService::class.java).flowReceive(ServiceHawaBody.create(params))
    }
}
