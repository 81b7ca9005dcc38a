/*
 * Wraps a JSON string as an OkHttp body sent with the UTF-8 application/json content type.
 */
package com.valmevik.cattaskcore.request.body;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 生成 JSON 请求体
 */
public class RequestBodies {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody create(String json) {
        return RequestBody.create(JSON, json);
    }
}
