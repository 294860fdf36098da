/*
 * Builds the selectProtocal request by putting the chosen protocol id under protocol_id in a
 * fastjson JSONObject wrapped by ServiceHawaBody.create; a null id is stored without any check.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.BlankModel
import com.seldatec.base.net.ServiceHawaBody

class HawaSelectProtocalLauncher(val protocol_id: Int?) : HawaLauncher<BlankModel> {
    override fun onAction(machine: Machine): retrofit2.Call<BlankModel> {
        val params = JSONObject()
        params["protocol_id"] = protocol_id
        return machine.create(HawaService::class.java).selectProtocal(ServiceHawaBody.create(params))
    }
}
