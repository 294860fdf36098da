/*
 * Turns an XML stream into a tree of Node objects and then, by reflection, fills a new instance of
 * a given class from that tree. parser(stream) walks pull-parser events, moving a current node
 * down on each start tag and back to its parent on each end tag. create then maps node text to a
 * field named text, attributes and child elements to fields named after them, and recursion builds
 * nested objects. Collection fields gain one element per matching child.
 */
package com.android.support.xml

import android.util.Log
import com.android.support.UnsafeAllocator
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashSet
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object XMLParser {

    /**
     * Returns the first start tag as root, or null when the stream has no element or any exception
     * is thrown; the exception is only printed.
     */
    fun parser(stream: InputStream): Node? {
        try {
            val xmlPullParserFactory = XmlPullParserFactory.newInstance()
            val parser = xmlPullParserFactory.newPullParser()
            parser.setInput(stream, "utf-8")
            var event: Int = parser.eventType
            var root: Node? = null
            var currentNode: Node? = null
            while (event != XmlPullParser.END_DOCUMENT) {
                printEvent(event, currentNode)

                when (event) {
                    XmlPullParser.START_TAG -> {
                        val name = parser.name
                        val node = Node(name)
                        val count = parser.attributeCount
                        repeat(count) { index ->
                            val attribute = Attribute(parser.getAttributeName(index), parser.getAttributeValue(index))
                            node.attributes.add(attribute)
                        }

                        if (root == null) {
                            root = node
                        }
                        // Links the child both ways: it is added to the parent's next list and
                        // given the parent as previous, which END_TAG follows to climb back.
                        if (currentNode != null) {
                            currentNode?.next?.add(node)
                            node.previous = currentNode
                        }
                        currentNode = node
                    }
                    XmlPullParser.TEXT -> {
                        // Each TEXT event replaces the current node's value, so for <a>x<b/>y</a>
                        // the value of a ends as y.
                        if (currentNode != null) {
                            currentNode?.value = parser.text
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // Step back up to the parent element; the root stays current
                        if (currentNode?.previous != null) {
                            currentNode = currentNode?.previous
                        }
                    }
                }
                event = parser.next()
            }

            return root
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Parses the stream and maps the root node onto a new instance of clazz; null when parsing
     * fails.
     */
    fun <T> parser(stream: InputStream, clazz: Class<T>): T? {
        return parser(stream)?.let { create(it, clazz) }
    }

    private fun <T> create(node: Node, clazz: Class<T>): T? {
        val instance = UnsafeAllocator.create().newInstance(clazz)

        // node.value is a String?, so this picks the converting setValue overload; the child
        // branch below passes T? and gets the plain one.
        getField("text", clazz)?.let { setValue(it, instance, node.value) }
        for (attribute in node.attributes) {
            // Attribute names map to fields by lower-casing the first letter, e.g. Id becomes id;
            // names with no such field are skipped after getField prints the error.
            getField(getFieldName(attribute.name), clazz)?.let { setValue(it, instance, attribute.value) }
        }
        for (next in node.next) {
            getField(getFieldName(next.name), clazz)?.let {
                // Only fields declared exactly as java.util.List, Set or Map count as collections,
                // and each child adds one element; any other field gets an object built
                // recursively from the child.
                if (it.type == List::class.java) {
                    setListValue(it, next, instance)
                } else if (it.type == Set::class.java) {
                    setSetValue(it, next, instance)
                } else if (it.type == Map::class.java) {
                    setMapValue(it, next, instance)
                } else {
                    setValue(it, instance, create(next, it.type))
                }
            }
        }
        return instance
    }

    private fun getField(fieldName: String, clazz: Class<*>): Field? {
        return try {
            // getDeclaredField looks only at clazz itself, so fields inherited from a superclass
            // are never found.
            clazz.getDeclaredField(fieldName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Lower-cases only the first character, e.g. UserName becomes userName.
     */
    private fun getFieldName(name: String): String {
        val array = name.toCharArray()
        array[0] = Character.toLowerCase(array[0])
        return String(array)
    }

    /**
     * Gives the element type for List or Set fields and the value type, the second argument, for
     * Map fields; null when the field isn't parameterized.
     */
    private fun getGenericType(field: Field): Type? {
        if (field.type == List::class.java || field.type == Set::class.java) {
            val genericType = field.genericType
            if (genericType is ParameterizedType) {
                genericType.actualTypeArguments.let {
                    if (it.isNotEmpty()) {
                        return it[0]
                    }
                }
            }
        } else if (field.type == Map::class.java) {
            val genericType = field.genericType
            if (genericType is ParameterizedType) {
                genericType.actualTypeArguments.let {
                    if (it.size > 1) {
                        return it[1]
                    }
                }
            }
        }
        return null
    }

    private fun getValue(field: Field, value: Any?): Any? {
        return try {
            field.isAccessible = true
            field.get(value)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Logs each event with the current node's name, or NULL before the first start tag.
     */
    private fun printEvent(event: Int, currentNode: Node?) {
        val eventName = when (event) {
            XmlPullParser.START_DOCUMENT -> "START_DOCUMENT"
            XmlPullParser.END_DOCUMENT -> "END_DOCUMENT"
            XmlPullParser.START_TAG -> "START_TAG"
            XmlPullParser.END_TAG -> "END_TAG"
            XmlPullParser.ENTITY_REF -> "ENTITY_REF"
            XmlPullParser.CDSECT -> "CDSECT"
            XmlPullParser.COMMENT -> "COMMENT"
            XmlPullParser.DOCDECL -> "DOCDECL"
            XmlPullParser.TEXT -> "TEXT"
            XmlPullParser.IGNORABLE_WHITESPACE -> "IGNORABLE_WHITESPACE"
            XmlPullParser.PROCESSING_INSTRUCTION -> "PROCESSING_INSTRUCTION"
            else -> "UNKNOWN"
        }

        if (currentNode != null) {
            Log.d("XML", "event -> ${currentNode.name}:$eventName")
        } else {
            Log.d("XML", "event -> NULL:$eventName")
        }
    }

    /**
     * Appends the object built from next, first storing a new ArrayList when the field is null; if
     * the element type isn't a plain class, e.g. a wildcard, nothing is added.
     */
    private fun setListValue(field: Field, next: Node?, instance: Any?) {
        val type: Type? = getGenericType(field)
        (type as? Class<*>)?.let {
            var listValue = getValue(field, instance)
            if (listValue == null) {
                listValue = ArrayList<Any?>()
                setValue(field, instance, listValue)
            }
            create(next!!, it)?.let {
                (listValue as MutableList<Any>).add(it)
            }
        }
    }

    private fun setMapValue(field: Field, next: Node?, instance: Any?) {
        val type: Type? = getGenericType(field)
        (type as? Class<*>)?.let {

        }
    }

    /**
     * Same as setListValue but with a LinkedHashSet, which keeps insertion order and drops
     * elements equal to ones already present.
     */
    private fun setSetValue(field: Field, next: Node?, instance: Any?) {
        val type: Type? = getGenericType(field)
        (type as? Class<*>)?.let {
            var setValue = getValue(field, instance)
            if (setValue == null) {
                setValue = LinkedHashSet<Any?>()
                setValue(field, instance, setValue)
            }
            create(next!!, it)?.let {
                (setValue as MutableSet<Any>).add(it)
            }
        }
    }

    /**
     * Assigns an already-built object; a null value leaves the field untouched, so a nested create
     * returning null does not clear it.
     */
    private fun setValue(field: Field, instance: Any?, value: Any?) {
        if (value == null) {
            return
        }
        try {
            field.isAccessible = true
            field[instance] = value
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Int::class.java and the others are primitive classes, so only String and primitive fields
     * match and other types stay unset; text such as abc for an int field throws and is only
     * printed.
     */
    private fun setValue(field: Field, instance: Any?, value: String?) {
        if (value == null) {
            return
        }
        try {
            field.isAccessible = true
            if (field.type == String::class.java) {
                field[instance] = value
            } else if (field.type == Int::class.java) {
                field[instance] = value.toInt()
            } else if (field.type == Long::class.java) {
                field[instance] = value.toLong()
            } else if (field.type == Double::class.java) {
                field[instance] = value.toDouble()
            } else if (field.type == Float::class.java) {
                field[instance] = value.toFloat()
            } else if (field.type == Boolean::class.java) {
                field[instance] = value.toBoolean()
            } else if (field.type == Short::class.java) {
                field[instance] = value.toShort()
            } else if (field.type == Byte::class.java) {
                field[instance] = value.toByte()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
