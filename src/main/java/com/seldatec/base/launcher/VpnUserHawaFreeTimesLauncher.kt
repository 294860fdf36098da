/*
 * Asks the server how many free uses remain for one protocol. It sends that protocol id as the
 * single body field and returns a Call for UserFreeHawaTimesModel.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.UserFreeHawaTimesModel
import com.seldatec.base.net.ServiceHawaBody
import retrofit2.Call

class VpnUserHawaFreeTimesLauncher(val id: Int?): HawaLauncher<UserFreeHawaTimesModel> {


    override fun onAction(machine: Machine): Call<UserFreeHawaTimesModel> {
        val body =  JSONObject().apply {
            // id is nullable and is put without a check.
            put("protocol_id", id)
        }
        return machine.create(HawaService::class.java).getFreeTimes(ServiceHawaBody.create(body))
    }
}
