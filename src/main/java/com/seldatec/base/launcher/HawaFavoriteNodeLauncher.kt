/*
 * Builds the favoriteServerNode request with the given node id under app_node_id in a fastjson
 * JSONObject, wrapped by ServiceHawaBody.create; a null id is stored as it is.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.BlankModel
import com.seldatec.base.net.ServiceHawaBody

class HawaFavoriteNodeLauncher(val app_node_id: Int?) : HawaLauncher<BlankModel> {
    override fun onAction(machine: Machine): retrofit2.Call<BlankModel> {
        val params = JSONObject()
        params["app_node_id"] = app_node_id
        return machine.create(HawaService::class.java).favoriteServerNode(ServiceHawaBody.create(params))
    }
}
