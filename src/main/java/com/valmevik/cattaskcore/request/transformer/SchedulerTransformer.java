/*
 * Subscription moves to the io pool, and observeOn sends every later step to the main thread,
 * including operators composed after this one.
 */
package com.valmevik.cattaskcore.request.transformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 在 io 线程请求，在主线程回调
 */
public class SchedulerTransformer {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
