/*
 * Builds the reportUserBehavior request by placing the whole list of event bodies under the single
 * key data in a fastjson JSONObject wrapped by ServiceHawaBody.create.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.BlankModel
import com.seldatec.base.model.HawaReportUserBehaviorEventBody
import com.seldatec.base.net.ServiceHawaBody

class ReportHawaUserBehaviorLauncher(val dataList : List<HawaReportUserBehaviorEventBody>?) :
    HawaLauncher<BlankModel> {
    override fun onAction(machine: Machine): retrofit2.Call<BlankModel> {
        val params = JSONObject()
        // The list is stored as one value, whether it is null, empty or full.
        params["data"] = dataList
        return machine.create(HawaService::class.java)
            .reportUserBehavior(ServiceHawaBody.create(params))
    }
}
