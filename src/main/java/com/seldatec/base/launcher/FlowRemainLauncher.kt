/*
 * Builds the useRemainFlow request with no caller input: an empty fastjson JSONObject goes through
 * ServiceHawaBody.create into the HawaService method, and the resulting Call is handed back to
 * run.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.HawaFlowRemainModel
import com.seldatec.base.net.ServiceHawaBody

class FlowRemainLauncher : HawaLauncher<HawaFlowRemainModel> {
    override fun onAction(machine: Machine): retrofit2.Call<HawaFlowRemainModel> {
        val params = JSONObject()
        return machine.create(HawaService::class.java).useRemainFlow(ServiceHawaBody.create(params))
    }
}
