/*
 * Copies values between types by writing the source to JSON with one shared Gson and reading that
 * JSON back as the target class; a null source gives null.
 */
package com.hjq.demo.helper;

import com.google.gson.Gson;

/**
 *    desc   : 实体之间的转换：同名字段的值复制到目标类型的新对象中
 */
public final class EntityConverter {

    private static final Gson GSON = new Gson();

    private EntityConverter() {
    }

    public static <T> T convert(Object source, Class<T> clazz) {
        if (source == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJson(source), clazz);
    }
}
