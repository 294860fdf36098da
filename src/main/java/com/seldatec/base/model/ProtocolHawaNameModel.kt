/*
 * Holds one protocol entry that Gson reads from JSON: an id, a name and a numeric selection state.
 */
package com.seldatec.base.model

import com.google.gson.annotations.SerializedName

class ProtocolHawaNameModel {
    @SerializedName("protocol_id")
    var protocolId = 0

    @SerializedName("protocol_name")
    var protocolName: String? = null

    @SerializedName("select_status")
    var selectStatus = 0
}
