/*
 * Fetches the current user's profile with an empty JSON body. It returns a Retrofit Call for
 * VpnHawaUserModel that the caller must execute.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.VpnHawaUserModel
import com.seldatec.base.net.ServiceHawaBody
import retrofit2.Call

class VpnUserHawaInfoLauncher : HawaLauncher<VpnHawaUserModel> {



    override fun onAction(machine: Machine): Call<VpnHawaUserModel> {
        val body =   JSONObject()
        return machine.create(HawaService::class.java).getUserInfo(ServiceHawaBody.create(body))
    }
}
