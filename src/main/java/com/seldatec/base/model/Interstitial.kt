/*
 * Groups AdData lists for start, connect and disconnect; each defaults to a new empty mutable
 * list.
 */
package com.seldatec.base.model

import java.io.Serializable

data class Interstitial(
    var start: MutableList<AdData> = mutableListOf(),
    var connect: MutableList<AdData> = mutableListOf(),
    var disconnect: MutableList<AdData> = mutableListOf(),
) : Serializable
