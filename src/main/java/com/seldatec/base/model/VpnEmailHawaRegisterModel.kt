/*
 * Holds the result of an email registration parsed from JSON. Several keys map to differently
 * named properties, such as remote_account to nickname. city, country, ip, email and status have
 * no SerializedName, so they use their property names as keys. Being Serializable, it can go
 * through Java serialization.
 */
package com.seldatec.base.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VpnEmailHawaRegisterModel(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expiry_time_millis") val expiryTimeMillis: Long?,
    @SerializedName("free_trial_cnt") val freeTrialCnt: Int?,
    @SerializedName("vip_status") val vipStatus: Int?,
    @SerializedName("free_trial_time") val freeUseTime: Int?,
    @SerializedName("remote_account") val nickname: String?,
    @SerializedName("remote_password") val password: String?,
    @SerializedName("user_id") val userId: String,


    val city: String,
    val country: String,
    val ip: String,
    val email: String,
    val status: Boolean,
) : Serializable
