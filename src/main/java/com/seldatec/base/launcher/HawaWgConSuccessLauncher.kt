/*
 * Builds the wireguardConSuccess request with an empty fastjson JSONObject wrapped by
 * ServiceHawaBody.create, and returns the HawaService Call from the given Machine without running
 * it.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.BlankModel
import com.seldatec.base.net.ServiceHawaBody

class HawaWgConSuccessLauncher : HawaLauncher<BlankModel> {
    override fun onAction(machine: Machine): retrofit2.Call<BlankModel> {
        val params = JSONObject()
        return machine.create(HawaService::class.java).wireguardConSuccess(ServiceHawaBody.create(params))
    }
}
