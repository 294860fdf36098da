/*
 * Builds the flowDetail request on the HawaService made by the given Machine, with an empty
 * fastjson JSONObject wrapped by ServiceHawaBody.create as its body; the Call is returned without
 * being run.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.HawaFlowDetailListModel
import com.seldatec.base.net.ServiceHawaBody

class FlowDetailLauncher : HawaLauncher<HawaFlowDetailListModel> {
    override fun onAction(machine: Machine): retrofit2.Call<HawaFlowDetailListModel> {
        val params = JSONObject()
        return machine.create(HawaService::class.java).flowDetail(ServiceHawaBody.create(params))
    }
}
