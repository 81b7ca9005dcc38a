/*
 * Logs under one tag. log and debug write debug lines only while ENABLED is true, and error always
 * writes.
 */
package com.valmevik.cattaskcore.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 任务模块日志，ENABLED 为 false 时只输出 error
 */
public class LogUtils {

    private static final String TAG = "CatTaskCore";
    public static boolean ENABLED = false;

    public static void log(Object... parts) {
        if (ENABLED) {
            Log.d(TAG, join(parts));
        }
    }

    public static void debug(Object... parts) {
        if (ENABLED) {
            StringBuilder sb = new StringBuilder();
            for (Object part : parts) {
                // Strings and nulls are appended as text, and any other object is serialised to
                // JSON with Gson.
                sb.append(part instanceof String || part == null ? String.valueOf(part) : new Gson().toJson(part));
            }
            Log.d(TAG, sb.toString());
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // append uses each part's toString and writes null as "null".
            sb.append(part);
        }
        return sb.toString();
    }
}
