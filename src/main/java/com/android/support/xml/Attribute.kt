/*
 * Holds one XML attribute's name and its value as read by the parser.
 */
package com.android.support.xml

data class Attribute(
    var name: String,
    var value: String?
)
