/*
 * Adds typed, lenient accessors to an ArrayList of raw JSON values. Only the overridden get wraps
 * nested Map or List elements as JSONObject or JSONArray; the typed getters read the raw element
 * and return a default (0, false, null or a supplied value) when it is null or of the wrong type,
 * rather than converting or throwing. Serialization and parsing into classes go through the JSON
 * helper, by first turning an element or the whole array into a JSON string.
 */
package com.android.support.json;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JSONArray extends ArrayList<Object> {

    public JSONArray() {
    }

    /**
     * Copies the elements into this array; the list itself is not kept, so later adds or removes
     * on either side don't show in the other, while the elements are shared.
     */
    public JSONArray(List<Object> list) {
        super.addAll(list);
    }

    /**
     * A raw Map or List element comes back as a new wrapper filled from it, so adding or removing
     * entries on that wrapper leaves the stored value unchanged; elements that already are
     * wrappers come back as they are. An index outside 0..size()-1 throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object get(int index) {
        Object value = super.get(index);
        if (value == null) {
            return null;
        }
        if (value instanceof Map) {
            if (value instanceof JSONObject) {
                return value;
            }
            return new JSONObject((Map) value);
        } else if (value instanceof List) {
            if (value instanceof JSONArray) {
                return value;
            }
            return new JSONArray((List) value);
        }
        return value;
    }

    /**
     * Only a stored Boolean counts: the string "true" or the number 1 both give false.
     */
    public boolean getBoolean(int index) {
        Object value = super.get(index);
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return false;
    }

    public boolean getBoolean(int index, boolean defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return defaultValue;
    }

    /**
     * Narrows any Number by Java's primitive rules, so a stored 300 gives 44 (300 - 256) and 3.9
     * gives 3; a non-number gives 0.
     */
    public byte getByte(int index) {
        Object value = super.get(index);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).byteValue();
    }

    public byte getByte(int index, byte defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).byteValue();
        }
        return defaultValue;
    }

    public double getDouble(int index) {
        Object value = super.get(index);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).doubleValue();
    }

    public double getDouble(int index, double defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return defaultValue;
    }

    public float getFloat(int index) {
        Object value = super.get(index);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).floatValue();
    }

    public float getFloat(int index, float defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        return defaultValue;
    }

    /**
     * intValue truncates and wraps: 2.7 gives 2, and a Long of 2147483648 gives -2147483648.
     */
    public int getInt(int index) {
        Object value = super.get(index);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).intValue();
    }

    public int getInt(int index, int defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultValue;
    }

    /**
     * Never null: a missing or non-list element yields a fresh empty array, and a list element is
     * copied, so adding to the result leaves this array unchanged.
     */
    public JSONArray getJSONArray(int index) {
        Object value = super.get(index);
        if (value == null || !(value instanceof List)) {
            return new JSONArray();
        }
        return new JSONArray((List) value);
    }

    /**
     * Unlike getJSONArray, returns null for a missing or non-map element; a map, even one already
     * a JSONObject, is copied into a new object.
     */
    public JSONObject getJSONObject(int index) {
        Object value = super.get(index);
        if (value == null) {
            return null;
        }
        if (value instanceof Map) {
            return new JSONObject((Map) value);
        }
        return null;
    }

    /**
     * Serializes whatever non-null element sits at index, strings and numbers included, through
     * JSON.toJSONString.
     */
    public String getJSONString(int index) {
        Object value = super.get(index);
        if (value == null) {
            return null;
        }
        return JSON.toJSONString(value);
    }

    public String getJSONString(int index, String defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        return JSON.toJSONString(value);
    }

    public long getLong(int index) {
        Object value = super.get(index);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).longValue();
    }

    public long getLong(int index, long defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return defaultValue;
    }

    public short getShort(int index) {
        Object value = super.get(index);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).shortValue();
    }

    public short getShort(int index, short defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).shortValue();
        }
        return defaultValue;
    }

    /**
     * No conversion: a stored number 5 gives null, not "5".
     */
    public String getString(int index) {
        Object value = super.get(index);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }

    public String getString(int index, String defaultValue) {
        Object value = super.get(index);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof String) {
            return (String) value;
        }
        return defaultValue;
    }

    public int length() {
        return super.size();
    }

    /**
     * Round-trips through text: the element is serialized and then parsed as a list of clasz; a
     * null element gives an empty ArrayList rather than null.
     */
    public <T> List<T> parseList(int index, Class<T> clasz) {
        String jsonString = getJSONString(index);
        if (jsonString != null) {
            return JSON.parseList(jsonString, clasz);
        }
        return new ArrayList<>();
    }

    public <T> T parseObject(int index, Class<T> clasz) {
        String jsonString = getJSONString(index);
        if (jsonString != null) {
            return JSON.parseObject(jsonString, clasz);
        }
        return null;
    }

    /**
     * Serializes the whole array and parses that string as one clasz instance.
     */
    public <T> T parseObject(Class<T> clasz) {
        String jsonString = toJSONString();
        return JSON.parseObject(jsonString, clasz);
    }

    public <T> Set<T> parseSet(int index, Class<T> clasz) {
        String jsonString = getJSONString(index);
        if (jsonString != null) {
            return JSON.parseSet(jsonString, clasz);
        }
        return new HashSet<>();
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    public String toJSONString(int index) {
        return getJSONString(index);
    }

    /**
     * toString yields the JSON text, so logging or string concatenation prints serialized JSON.
     */
    @Override
    public String toString() {
        return toJSONString();
    }
}
