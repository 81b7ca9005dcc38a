/*
 * Builds a single Retrofit instance in a static initializer. The base URL is read from LogConfig
 * once, when the class loads. The OkHttp client uses no proxy and runs AuthInterceptor, then a
 * logging interceptor. Responses pass through JsonConverterFactory before Gson, so empty bodies
 * become null, and calls are adapted to RxJava2. create hands out service proxies backed by this
 * one instance.
 */
package com.hjq.demo.model;

import java.net.Proxy;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;
import com.hjq.demo.model.converter.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Read once at class load, so later changes to LogConfig.environment do not affect the base
     * URL.
     */
    private static final String baseUrl = LogConfig.getServerUrl();
    private static Retrofit retrofit = null;
    private static final Gson gson = new Gson();

    static {
        // Level NONE makes this interceptor log nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
        // The dispatcher runs asynchronous calls on a scheduled pool with 3 core threads.
        Dispatcher dispatcher =new Dispatcher(Executors.newScheduledThreadPool(3));
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(AuthInterceptor.getInstance())
                .dispatcher(dispatcher)
                .addInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new JsonConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static <S> S create(Class<S> service) {
        return retrofit.create(service);
    }
}
