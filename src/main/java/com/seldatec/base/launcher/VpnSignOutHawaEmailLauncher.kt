/*
 * Builds the sign-out request, which is keyed only by the advertising id and the fixed
 * open_oauth_plt value. It sends the request through siginOut and expects an empty BlankModel
 * response.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.BlankModel
import com.seldatec.base.net.ServiceHawaBody
import retrofit2.Call

class VpnSignOutHawaEmailLauncher(val adid: String?):
    HawaLauncher<BlankModel> {

    override fun onAction(machine: Machine): Call<BlankModel> {

        // No email or token is included, so whatever identifies the user here comes from adid
        // alone or from the shared request machinery.
        val body = JSONObject().apply {
            put("open_user_id", adid)
            put("open_oauth_plt", 2)
        }

        return machine.create(HawaService::class.java).siginOut(ServiceHawaBody.create(body))
    }
}
