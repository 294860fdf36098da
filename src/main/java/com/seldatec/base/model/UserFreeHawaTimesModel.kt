/*
 * Holds a user's free-trial and VIP state parsed from JSON. status has no SerializedName, so Gson
 * matches it by its property name.
 */
package com.seldatec.base.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserFreeHawaTimesModel(
    @SerializedName("expiry_time_millis") val expiryTimeMillis: String?,
    @SerializedName("free_trial_cnt") val freeTrialCnt: Int?,
    @SerializedName("vip_status") val vipStatus: Int?,
    @SerializedName("free_trial_time") val freeUseTime: Int?,
    val status: Boolean?,
) : Serializable
