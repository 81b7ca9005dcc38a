/*
 * Turns raw response bodies into typed results inside an Rx chain. transformerFor maps each body
 * through parse, so a ResultException thrown there reaches the subscriber's error callback.
 */
package com.valmevik.cattaskcore.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valmevik.cattaskcore.request.error.ErrorCode;
import com.valmevik.cattaskcore.request.error.ResultException;

import io.reactivex.ObservableTransformer;
import okhttp3.ResponseBody;

/**
 * 解析任务服务的响应 {"code":0,"message":"…","data":…}：code 为 0 时把 data 转成目标类型，
 * 否则抛出 ResultException
 */
public class ResponseTransformers {

    private static final Gson GSON = new Gson();

    public static <T> ObservableTransformer<ResponseBody, T> transformerFor(final Class<T> cls) {
        // string() reads the whole body and closes it, so a body can be parsed only once.
        return upstream -> upstream.map(body -> parse(body.string(), cls));
    }

    @SuppressWarnings("unchecked")
    static <T> T parse(String json, Class<T> cls) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        // Without a code field, ErrorCode.UNKNOWN_ERROR is used in its place.
        int code = root.has("code") ? root.get("code").getAsInt() : ErrorCode.UNKNOWN_ERROR;
        String message = root.has("message") && !root.get("message").isJsonNull()
                ? root.get("message").getAsString() : "";
        if (code != 0) {
            throw new ResultException(code, message);
        }
        JsonElement data = root.get("data");
        if (cls == String.class) {
            // Primitive data becomes its text and objects or arrays become their JSON text; e.g. 5
            // gives "5", and null gives "".
            return (T) (data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        if (data == null || data.isJsonNull()) {
            // Null or missing data parses as an empty object, so bean targets get a default
            // instance instead of null.
            data = new JsonObject();
        }
        return GSON.fromJson(data, cls);
    }
}
