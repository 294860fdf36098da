/*
 * Holds only the flow value, which Gson reads from the flow key and leaves null when absent.
 */
package com.seldatec.base.model

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@SuppressLint("ParcelCreator")
data class HawaFlowRemainModel(
    @SerializedName("flow")
    val flow: Int?
) : Serializable
