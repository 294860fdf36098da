/*
 * Builds the getNavF1NodeList request by placing the ad type and origin under ad_type and origin
 * in a fastjson JSONObject wrapped by ServiceHawaBody.create; the response is a list of
 * NavigationF1ItemDataModel.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.NavigationF1ItemDataModel
import com.seldatec.base.net.ServiceHawaBody

class NavigationF1NodeListLauncher(
    val adType: String?,
    val origin: String?,
) : HawaLauncher<List<NavigationF1ItemDataModel>> {
    override fun onAction(machine: Machine): retrofit2.Call<List<NavigationF1ItemDataModel>> {
        val params = JSONObject()
        params["ad_type"] = adType
        params["origin"] = origin
        return machine.create(HawaService::class.java).getNavF1NodeList(ServiceHawaBody.create(params))
    }
}
