package com.seldatec.base.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * user info
 * */
data class VpnHawaUserModel(
    @SerializedName("expiry_time_millis")
    val expiryTimeMillis: Long?,
    @SerializedName("free_trial_cnt")
    val freeTrialCnt: Int?,
    @SerializedName("vip_status")
    val vipStatus: Int?,
    @SerializedName("app_free_trial_cnt")
    val appFreeTrialCnt: Int,
    @SerializedName("app_free_trial_one_time")
    val appFreeTrialOneTime: Int,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("free_trial_time_residue")
    val freeTrialTimeResidue: Long? = null

) : Serializable
