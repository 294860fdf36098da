/*
 * Gson maps each snake_case JSON key to a nullable Int field, so a key missing from the response
 * leaves that field null.
 */
package com.seldatec.base.model

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@SuppressLint("ParcelCreator")
data class HawaDetailModel(
    @SerializedName("flow")
    val flow: Int?,
    @SerializedName("sign")
    val sign: Int?,
    @SerializedName("sign_flow")
    val signflow: Int?,
    @SerializedName("init_flow")
    val initflow: Int?,
    @SerializedName("warning_flow")
    val warningflow: Int?,
    @SerializedName("card_num")
    val cardnum: Int?
) : Serializable
