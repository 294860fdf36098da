/*
 * Builds the protocalList request for a list of ProtocolHawaNameModel by passing an empty fastjson
 * JSONObject through ServiceHawaBody.create to the HawaService made by the given Machine.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.ProtocolHawaNameModel
import com.seldatec.base.net.ServiceHawaBody

class HawaProtocalListLauncher : HawaLauncher<List<ProtocolHawaNameModel>> {
    override fun onAction(machine: Machine): retrofit2.Call<List<ProtocolHawaNameModel>> {
        val params = JSONObject()
        return machine.create(HawaService::class.java).protocalList(ServiceHawaBody.create(params))
    }
}
