/*
 * Describes one VPN server node read from JSON with Gson, combining node IDs, display text for
 * country or city rows, list flags and the connection's protocol, host, port and timeout.
 */
package com.seldatec.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Snake_case JSON keys map through SerializedName, type is read from the channelType key, and
 * unannotated fields use their own names as keys.
 */
data class VpnHawaServerNodeModel(
    @SerializedName("web_id")
    var webId: Int? = null,//Web管理后台节点ID
    @SerializedName("app_node_id")
    var appNodeId: Int? = null,//App专用节点ID
    @SerializedName("country_code")
    var countryCode: String?,//国旗父节点显示countryCode
    var title: String?,//国家或者城市节点显示title（切换节点时）
    var subtitle: String?,//国家或者城市节点显示subtitle（切换节点时）
    var favorite: Boolean?,//是否为 常用 Item
    @SerializedName("smart_type")
    var smartType: Int? = null,
    @SerializedName("list_type")
    var listType: Int? = null,
    var groupname: String?,//国家或者城市节点显示groupname（切换节点时）
    var groupShow: Boolean?,//国家线路是否展开
    @SerializedName("channelType")
    var type: Int? = null,//协议
    var port: String?,
    var host: String?,
    var timeOut: Int?
) : Serializable
