/*
 * Reads and writes int, float and boolean values in a private SharedPreferences file chosen by
 * name. getInstance returns one object per name from a synchronized cache. Each access fetches the
 * preferences through CTCTaskManager's context, so that context must be available before any get
 * or put.
 */
package com.valmevik.cattaskcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmevik.cattaskcore.app.CTCTaskManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字分开的 SharedPreferences 存取
 */
public class CTCSPUtils {

    /**
     * Reached only inside the synchronized getInstance, which keeps this plain HashMap consistent
     * across threads.
     */
    private static final Map<String, CTCSPUtils> INSTANCES = new HashMap<>();

    private final String name;

    private CTCSPUtils(String name) {
        this.name = name;
    }

    public static synchronized CTCSPUtils getInstance(String name) {
        CTCSPUtils instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new CTCSPUtils(name);
            INSTANCES.put(name, instance);
        }
        return instance;
    }

    private SharedPreferences sp() {
        return CTCTaskManager.INSTANCE.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // Writes go through apply, which updates the in-memory values at once and commits to disk
        // in the background, so a following get already sees the new value.
        sp().edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return sp().getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
