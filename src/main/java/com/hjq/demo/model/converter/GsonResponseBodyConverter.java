/*
 * Decodes a Retrofit response in two passes. First it reads the whole body as a string and parses
 * it as ApiResponse to check the code. Then it parses the same text with the target TypeAdapter. A
 * code other than 0 or 1 ends the call with ApiError instead of a value, and the body is closed on
 * every path.
 */
package com.hjq.demo.model.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.hjq.demo.model.ApiError;
import com.hjq.demo.model.callback.ApiResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

/**
 * Gson response converter.
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return readBody(value);
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T readBody(ResponseBody value) throws IOException {
        // string() reads the whole body into memory at once, so the same text can be parsed twice;
        // the underlying stream can't be read again.
        String responseStr = value.string();
        // 获取错误码，如果错误码既不是1也不是0，则抛出异常
        final ApiResponse response = gson.fromJson(responseStr, ApiResponse.class);
        // For example, {"code":2,"message":"x"} becomes ApiError(2, "x"), while code 0 or 1 goes
        // on to the full parse.
        if (response.code != 1 && response.code != 0){
            value.close();
            throw new ApiError(response.code, response.message);
        }

        MediaType contentType = value.contentType();
        // The text is turned back into bytes in the Content-Type charset, or UTF-8 when none is
        // given, and read with that same charset, so the adapter sees the same characters.
        Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
        InputStream inputStream = new ByteArrayInputStream(responseStr.getBytes(charset));
        Reader reader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            return adapter.read(jsonReader);
        } finally {
            // Closing in finally releases the body even when the adapter throws on malformed JSON.
            value.close();
        }
    }
}
