/*
 * Key-value store backed by a HashMap. put replaces any earlier value for the key, and get returns
 * null for a missing key.
 */
package com.valmevik.cattaskcore.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面内的键值缓存
 */
public class CacheStore {

    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
