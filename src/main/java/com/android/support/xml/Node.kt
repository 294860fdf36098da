/*
 * Holds one XML element: its name, text, attributes, children and parent link.
 */
package com.android.support.xml

data class Node(
    var name: String,
) {
    var previous: Node? = null
    var value: String? = null
    var attributes: MutableList<Attribute> = mutableListOf()
    var next: MutableList<Node> = mutableListOf()

    /**
     * Nodes compare equal by name alone, ignoring attributes, text and children.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Node && this.name == other.name) return true
        return false
    }

    override fun hashCode(): Int {
        return this.name.hashCode()
    }
}
