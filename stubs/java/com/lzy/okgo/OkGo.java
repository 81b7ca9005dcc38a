package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

/**
 * Stand-in for OkGo: keeps the application and makes GET requests for OkDownload.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application application) {
        context = application;
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
