/*
 * Builds the same four-field body as the email login launcher but sends it to emailRegister. The
 * result comes back as a VpnEmailHawaRegisterModel call.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.VpnEmailHawaRegisterModel
import com.seldatec.base.net.ServiceHawaBody
import retrofit2.Call

class VpnRegisterHawaEmailLauncher(val email:String?,val password:String?,private val adid: String?):
    HawaLauncher<VpnEmailHawaRegisterModel> {

    override fun onAction(machine: Machine): Call<VpnEmailHawaRegisterModel> {

        // Nothing here validates the input, so a null email, password or adid goes into the body
        // as given. open_oauth_plt is fixed at 2, the same value the login and sign-out launchers
        // send.
        val body = JSONObject().apply {
            put("email", email)
            put("password", password)
            put("open_user_id", adid)
            put("open_oauth_plt", 2)
        }

        return machine.create(HawaService::class.java).emailRegister(ServiceHawaBody.create(body))
    }
}
