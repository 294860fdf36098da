/*
 * Builds the disVpnConnect request from the remote account, host, port and password, putting each
 * under its remote_ key in a fastjson JSONObject wrapped by ServiceHawaBody.create.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.BlankModel
import com.seldatec.base.net.ServiceHawaBody

class DisHawaVpnConnectLauncher(
    val nickName: String?,
    val host: String?,
    val port: String?,
    val password: String?,
) :
    HawaLauncher<BlankModel> {
    /**
     * Returns the Call for the caller to run; nothing is executed here.
     */
    override fun onAction(machine: Machine): retrofit2.Call<BlankModel> {
        val params = JSONObject()
        params["remote_account"] = nickName
        params["remote_host"] = host
        params["remote_port"] = port
        params["remote_password"] = password
        return machine.create(HawaService::class.java).disVpnConnect(ServiceHawaBody.create(params))
    }
}
