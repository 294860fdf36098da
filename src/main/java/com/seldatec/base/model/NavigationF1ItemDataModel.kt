package com.seldatec.base.model

import com.google.gson.annotations.SerializedName

/**
 * One site of the navigation list (/api/pfx/Zcrva). Gson model with the keys of
 * NavigationF1DataModel, the row it is stored as.
 */
class NavigationF1ItemDataModel {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("web_id")
    var webId = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("web_title")
    var webTitle: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("bundle_type")
    var bundleType: Int? = 0

    @SerializedName("bundle_address")
    var bundleAddress: String? = null

    @SerializedName("bundle_web")
    var bundleWeb: String? = null

    @SerializedName("bundle_app")
    var bundleApp: String? = null

    @SerializedName("is_detail")
    var detail: Int? = 0

    @SerializedName("is_new")
    var new: Int? = 1

    @SerializedName("is_game")
    var game: Int? = 0

    @SerializedName("is_pay")
    var pay: Int? = 0

    @SerializedName("num_color")
    var numColor: String? = null

    @SerializedName("num_icon_color")
    var numIconColor: String? = null

    @SerializedName("check")
    var check: Boolean = false

    @SerializedName("node")
    var node: NavigationF1NodeModel? = null
}
