/*
 * Has the same fields as HawaDetailModel plus sign_flow_list, which Gson reads from snake_case
 * JSON keys.
 */
package com.seldatec.base.model

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@SuppressLint("ParcelCreator")
data class HawaFlowDetailListModel(
    @SerializedName("flow")
    val flow: Int?,
    @SerializedName("sign")
    val sign: Int?,
    @SerializedName("sign_flow")
    val signflow: Int?,

    @SerializedName("sign_flow_list")
    val signFlowList: List<Int>,


    @SerializedName("init_flow")
    val initflow: Int?,
    @SerializedName("warning_flow")
    val warningflow: Int?,
    @SerializedName("card_num")
    val cardnum: Int?

) : Serializable
