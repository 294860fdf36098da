/*
 * Wraps the order id that Gson reads from the JSON key order_id; it may be null.
 */
package com.seldatec.base.model

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@SuppressLint("ParcelCreator")
data class HawaCreateOrderModel(
    @SerializedName("order_id")
    val orderId: String?
) : Serializable
