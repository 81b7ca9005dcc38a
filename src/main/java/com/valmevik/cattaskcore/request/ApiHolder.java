/*
 * Builds and caches the single Retrofit client for CatTaskApi. init stores the context and debug
 * flag in the network config and drops the cache. getApi rebuilds the client lazily from the
 * current base URL and debug flag. Both methods lock on the class, so concurrent first calls build
 * only one instance.
 */
package com.valmevik.cattaskcore.request;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 持有任务服务的 Retrofit 接口
 */
public class ApiHolder {

    private static CatTaskApi api;

    public static synchronized void init(Context context, boolean debug) {
        CatTaskCoreNetConfigManager.init(context, debug);
        // Without this reset, a client built earlier would keep the old debug logging and server
        // address.
        api = null;
    }

    public static synchronized CatTaskApi getApi() {
        if (api == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS);
            // Debug builds log full request and response bodies.
            if (CatTaskCoreNetConfigManager.isDebug()) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                client.addInterceptor(logging);
            }
            api = new Retrofit.Builder()
                    .baseUrl(CatTaskCoreNetConfigManager.getBaseUrl())
                    .client(client.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(CatTaskApi.class);
        }
        return api;
    }
}
