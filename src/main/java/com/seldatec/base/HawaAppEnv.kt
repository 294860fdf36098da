/*
 * Holds two process-wide mutable flags, both off until something sets them.
 */
package com.seldatec.base

object HawaAppEnv {
    var DEVELOP = false
    var OPEN_LOG = false
}
