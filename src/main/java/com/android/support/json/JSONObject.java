/*
 * Keeps JSON object members in a LinkedHashMap, so keys and iteration follow insertion order, and
 * layers the same lenient typed getters as JSONArray over it, keyed by name. The final get wraps
 * nested raw maps and lists, while the typed getters read the raw value with super.get and fall
 * back to 0, false, null or a supplied default for a missing, null or mistyped value. Presence
 * checks, key listing, and serialization or parsing through the JSON helper round out the API.
 */
package com.android.support.json;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JSONObject extends LinkedHashMap<String, Object> {

    public JSONObject() {
    }

    /**
     * Copies the map's entries in its iteration order; the source map is not kept, while the
     * values are shared.
     */
    public JSONObject(Map<String, Object> map) {
        super.putAll(map);
    }

    /**
     * Being final, this wrapping cannot be overridden; a plain Map or List value comes back as a
     * new JSONObject or JSONArray on every call, so two calls give distinct objects and adding or
     * removing entries on them leaves the stored value unchanged.
     */
    @Override
    public final Object get(Object key) {
        Object value = super.get(key);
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
     * Only a stored Boolean counts; the string "true" gives false here.
     */
    public boolean getBoolean(String key) {
        Object value = super.get(key);
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return defaultValue;
    }

    /**
     * Number values narrow by Java rules, so 200 gives -56 (200 - 256); a String such as "7" is
     * not parsed and gives 0.
     */
    public byte getByte(String key) {
        Object value = super.get(key);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).byteValue();
    }

    public byte getByte(String key, byte defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).byteValue();
        }
        return defaultValue;
    }

    public double getDouble(String key) {
        Object value = super.get(key);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).doubleValue();
    }

    public double getDouble(String key, double defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return defaultValue;
    }

    /**
     * floatValue may lose precision, so a stored double 0.1 becomes the nearest float; non-numbers
     * give 0.
     */
    public float getFloat(String key) {
        Object value = super.get(key);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).floatValue();
    }

    public float getFloat(String key, float defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        return defaultValue;
    }

    public int getInt(String key) {
        Object value = super.get(key);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).intValue();
    }

    public int getInt(String key, int defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defaultValue;
    }

    /**
     * Never returns null: an absent or non-list value gives a new empty array that is not stored
     * here, so adding to it changes nothing in this object.
     */
    public JSONArray getJSONArray(String key) {
        Object value = super.get(key);
        if (value == null || !(value instanceof List)) {
            return new JSONArray();
        }
        return new JSONArray((List) value);
    }

    /**
     * Returns null when the key is absent, maps to null or holds a non-map value; otherwise copies
     * the map into a new JSONObject.
     */
    public JSONObject getJSONObject(String key) {
        Object value = super.get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Map) {
            return new JSONObject((Map) value);
        }
        return null;
    }

    public String getJSONString(String key) {
        Object value = super.get(key);
        if (value == null) {
            return null;
        }
        return JSON.toJSONString(value);
    }

    /**
     * The default applies only to a missing or null value; any other value, even a plain string,
     * is serialized.
     */
    public String getJSONString(String key, String defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        return JSON.toJSONString(value);
    }


    public long getLong(String key) {
        Object value = super.get(key);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).longValue();
    }

    public long getLong(String key, long defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return defaultValue;
    }

    public short getShort(String key) {
        Object value = super.get(key);
        if (value == null || !(value instanceof Number)) {
            return 0;
        }
        return ((Number) value).shortValue();
    }

    public short getShort(String key, short defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).shortValue();
        }
        return defaultValue;
    }

    /**
     * Returns only a stored String; a number or boolean under the key gives null.
     */
    public String getString(String key) {
        Object value = super.get(key);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }

    public String getString(String key, String defaultValue) {
        Object value = super.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof String) {
            return (String) value;
        }
        return defaultValue;
    }

    /**
     * True even when the key maps to null, because containsKey checks only the key; isNull treats
     * absent and null-mapped keys alike.
     */
    public boolean has(String key) {
        return containsKey(key);
    }

    /**
     * Goes through the wrapping get, so a nested map or list is copied just to be compared with
     * null.
     */
    public boolean isNull(String key) {
        return get(key) == null;
    }

    /**
     * A live view of the keys in insertion order: removing a key from it removes that entry from
     * this object.
     */
    public Set<String> keys() {
        return super.keySet();
    }

    public int length() {
        return super.size();
    }

    /**
     * The value is serialized and parsed back as a list of clasz; a missing or null value gives an
     * empty ArrayList.
     */
    public <T> List<T> parseList(String key, Class<T> clasz) {
        String jsonString = getJSONString(key);
        if (jsonString != null) {
            return JSON.parseList(jsonString, clasz);
        }
        return new ArrayList<>();
    }

    public <T> T parseObject(Class<T> clasz) {
        String jsonString = toJSONString();
        return JSON.parseObject(jsonString, clasz);
    }

    /**
     * Returns null when the key is missing or null; otherwise parses the value's serialized text
     * as clasz.
     */
    public <T> T parseObject(String key, Class<T> clasz) {
        String jsonString = getJSONString(key);
        if (jsonString != null) {
            return JSON.parseObject(jsonString, clasz);
        }
        return null;
    }

    public <T> Set<T> parseSet(String key, Class<T> clasz) {
        String jsonString = getJSONString(key);
        if (jsonString != null) {
            return JSON.parseSet(jsonString, clasz);
        }
        return new HashSet<>();
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    public String toJSONString(String key) {
        return getJSONString(key);
    }

    /**
     * String conversion gives the serialized JSON text.
     */
    @Override
    public String toString() {
        return toJSONString();
    }
}
