/*
 * Static delegates to fastjson, so callers depend on one wrapper and not on the library directly.
 */
package com.android.support.json;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Hands serialisation and parsing on to fastjson.
 */
public class JSON {

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(text, clazz);
    }

    public static <T> List<T> parseList(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseArray(text, clazz);
    }

    /**
     * The list goes through a LinkedHashSet, so elements that are equal collapse to the first one
     * and the order of first appearance is kept.
     */
    public static <T> Set<T> parseSet(String text, Class<T> clazz) {
        return new LinkedHashSet<>(com.alibaba.fastjson.JSON.parseArray(text, clazz));
    }
}
