/*
 * Builds the updateFcmToken request: the token goes under fcm_token in a fastjson JSONObject
 * wrapped by ServiceHawaBody.create, and the HawaService Call is returned for the caller to run.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.BlankModel
import com.seldatec.base.net.ServiceHawaBody

class HawaFcmTokenLauncher(val fcmToken : String?) : HawaLauncher<BlankModel> {
    override fun onAction(machine: Machine): retrofit2.Call<BlankModel> {
        val params = JSONObject()
        params["fcm_token"] = fcmToken
        return machine.create(HawaService::class.java).updateFcmToken(ServiceHawaBody.create(params))
    }
}
