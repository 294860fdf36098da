/*
 * A mutable, Java-serializable card record; every field has a default, so it can be built with no
 * arguments.
 */
package com.seldatec.base.model

import android.annotation.SuppressLint
import java.io.Serializable

@SuppressLint("ParcelCreator")
data class FlowHawaCardModel(
    var cardId: Int = 0,
    var signflow: Int = 0,
    var sign: Int? = 0,
    var flownum: String = "",
    var initflow: Int? = 0,
    var cardtime: String? = "",
    var state: Boolean = false


) : Serializable
