/*
 * Holds the common query parameters and headers for HTTP requests in two static maps behind a
 * singleton. AuthInterceptor reads both maps on every request. Each map is created on its first
 * put, so its getter returns null until then. Values stay in place across requests until a clear
 * call removes them.
 */
package com.hjq.demo.model;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有http请求的 公共参数
 */
public class RequestParams {

    private RequestParams() {
    }

    public static RequestParams getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RequestParams INSTANCE = new RequestParams();
    }

    /**
     * Static fields shared by every caller; for example, putParam("a","1") followed by
     * putParam("a","2") leaves a=2 for all later requests.
     */
    private static Map<String, String> params;
    private static Map<String, String> headers;

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Returns the live map itself, so changes the caller makes through it affect every later
     * request.
     */
    public Map<String, String> putParam(@NonNull String key, @NonNull String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return params;
    }

    /**
     * Clearing keeps the map object, so getParams stays non-null after the first put.
     */
    public void clearParams() {
        if (params != null) {
            params.clear();
        }
    }

    public Map<String, String> putHeader(@NonNull String key, @NonNull String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void clearHeaders() {
        if (headers != null) {
            headers.clear();
        }
    }

    /**
     * Each builder call writes straight into the singleton, and build returns that same instance
     * rather than a new object.
     */
    public static class Builder {

        public Builder addParam(String key, String value) {
            RequestParams.getInstance().putParam(key, value);
            return this;
        }

        public Builder addHeader(String key, String value) {
            RequestParams.getInstance().putHeader(key,value);
            return this;
        }


        public RequestParams build() {
            return getInstance();
        }
    }



}
