/*
 * Builds the address info request: an empty fastjson JSONObject is wrapped by
 * ServiceHawaBody.create and passed to getAddressInfo on the HawaService made by the given
 * Machine.
 */
package com.seldatec.base.launcher

import com.alibaba.fastjson.JSONObject
import com.seldatec.base.hawaapiserver.HawaService
import com.seldatec.base.http.core.HawaLauncher
import com.seldatec.base.http.core.Machine
import com.seldatec.base.model.Address
import com.seldatec.base.net.ServiceHawaBody

class AddressHawaVpnLauncher : HawaLauncher<Address> {
    override fun onAction(machine: Machine): retrofit2.Call<Address> {
        val params = JSONObject()
        return machine.create(HawaService::class.java).getAddressInfo(ServiceHawaBody.create(params))
    }
}
