package com.seldatec.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The server node of a navigation site (stored as JSON in navigationdata.node): its id and smart
 * type for the connect, its country flag and title. Keys as in VpnHawaServerNodeModel.
 */
data class NavigationF1NodeModel(
    @SerializedName("app_node_id")
    var appNodeId: Int? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    var title: String? = null,
    @SerializedName("smart_type")
    var smartType: Int? = null
) : Serializable
