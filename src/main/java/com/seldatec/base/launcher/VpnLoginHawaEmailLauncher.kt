/*
 * Builds the email login request from the constructor values and sends it through emailLogin. It
 * returns a Retrofit Call for VpnEmailHawaRegisterModel that the caller executes.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.VpnEmailHawaRegisterModel
import com.seldatec.base.net.ServiceHawaBody
import retrofit2.Call

class VpnLoginHawaEmailLauncher(val email:String?,val password:String?,val adid: String?):
    HawaLauncher<VpnEmailHawaRegisterModel> {

    override fun onAction(machine: Machine): Call<VpnEmailHawaRegisterModel> {

        // All four keys are always put, even when email, password or adid is null. Any check for
        // empty or missing values has to happen before this launcher is created.
        val body = JSONObject().apply {
            put("email", email)
            put("password", password)
            put("open_user_id", adid)
            put("open_oauth_plt", 2)
        }

        return machine.create(HawaService::class.java).emailLogin(ServiceHawaBody.create(body))
    }
}
