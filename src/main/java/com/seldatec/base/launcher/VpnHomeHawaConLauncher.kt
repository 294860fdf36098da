/*
 * Builds the token request, using the advertising id and the AppsFlyer uid when they are
 * available. It returns a Retrofit Call for VpnLoginHawaEmailModel from getTokenInfo.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.VpnLoginHawaEmailModel
import com.seldatec.base.net.ServiceHawaBody
import retrofit2.Call

class VpnHomeHawaConLauncher(private val adid: String?,private val appsflyeruid: String?) : HawaLauncher<VpnLoginHawaEmailModel> {
    override fun onAction(machine: Machine): Call<VpnLoginHawaEmailModel> {

        val body = JSONObject().apply {
            // If adid is null the body stays empty, so the token request goes out with no fields.
            // appsflyer_uid is sent only together with a non-null adid, and it may itself be null.
            adid?.let {
                put("open_user_id", adid)
                put("open_oauth_plt", 2)
                put("appsflyer_uid", appsflyeruid)
            }
        }

      return machine.create(HawaService::class.java).getTokenInfo(ServiceHawaBody.create(body))
    }
}
