/*
 * Groups ad entries into main, connect and disconnect lists. Each list starts empty, and the whole
 * object is Serializable.
 */
package com.seldatec.base.model

import java.io.Serializable

data class Banner(
    var main: MutableList<AdData> = mutableListOf(),
    var connect: MutableList<AdData> = mutableListOf(),
    var disconnect: MutableList<AdData> = mutableListOf()
) : Serializable
