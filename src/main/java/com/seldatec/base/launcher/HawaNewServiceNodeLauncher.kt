/*
 * Builds the getServiceListCountry request, whose response is a list of VpnHawaServerNodeModel;
 * the body is an empty fastjson JSONObject wrapped by ServiceHawaBody.create, so nothing from the
 * caller is passed.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.VpnHawaServerNodeModel
import com.seldatec.base.net.ServiceHawaBody

class HawaNewServiceNodeLauncher : HawaLauncher<List<VpnHawaServerNodeModel>> {
    override fun onAction(machine: Machine): retrofit2.Call<List<VpnHawaServerNodeModel>> {
        val params = JSONObject()
        return machine.create(HawaService::class.java).getServiceListCountry(ServiceHawaBody.create(params))
    }
}
