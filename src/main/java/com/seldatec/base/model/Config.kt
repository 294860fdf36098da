/*
 * A mutable settings holder with optional ads, a forced flag, a version and bt_filters, a set that
 * keeps insertion order.
 */
package com.seldatec.base.model

class Config {
    var ads: AD? = null
    var forced = false
    var version: Long = 0
    var bt_filters: MutableSet<String> = linkedSetOf()
}
