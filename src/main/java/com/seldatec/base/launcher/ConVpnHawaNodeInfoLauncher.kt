/*
 * Builds the reportProtocolData request by putting the node id, smart type and retry count into a
 * fastjson JSONObject, which ServiceHawaBody.create wraps for the HawaService made by the given
 * Machine.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.OperationModelData
import com.seldatec.base.net.ServiceHawaBody

class ConVpnHawaNodeInfoLauncher(val id: Int?, val smart_type : Int?,
                                 val retryTimes : Int?) :
    HawaLauncher<OperationModelData> {

    override fun onAction(machine: Machine): retrofit2.Call<OperationModelData> {
        val params = JSONObject()
        // Nullable values are stored under their keys as given, with no check for null.
        params["app_node_id"] = id
        params["smart_type"] = smart_type
        params["retry_count"] = retryTimes
        return machine.create(HawaService::class.java).reportProtocolData(ServiceHawaBody.create(params))
    }
}
