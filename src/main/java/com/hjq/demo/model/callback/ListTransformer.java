/*
 * Turns a Single of ApiResponse into a Single of its list payload, using one cached instance per
 * Type. On subscribe it fails fast with an ApiError if the device is offline. The request then
 * runs on the io scheduler, the reply code is checked, and the result or error is delivered on the
 * Android main thread. Success is code 1. Any other code is first passed to the global listener,
 * if one is set, and then raised as an ApiError carrying the msg field.
 */
package com.hjq.demo.model.callback;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.model.ApiError;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc 列表数据转换事件
 */
public class ListTransformer<T> implements SingleTransformer<ApiResponse<T>, T> {
    /**
     * Keeps one transformer per Type with no removal, so entries last for the life of the process;
     * the instance holds no fields, so reusing it across requests shares no state.
     */
    private static Map<Type, ListTransformer> cache = new HashMap<>();

    /**
     * Lookup-or-create: the first call for a Type stores a new instance and later calls return
     * that same object, with R applied only as a cast on the raw stored value.
     */
    public static <R> ListTransformer<R> getInstance(Type type) {
        ListTransformer transformer = cache.get(type);
        if (transformer == null) {
            transformer = new ListTransformer<R>();
            cache.put(type, transformer);
        }
        return transformer;
    }

    private ListTransformer() {
    }

    @Override
    public SingleSource<T> apply(Single<ApiResponse<T>> upstream) {
        // Order matters: doOnSubscribe sits above subscribeOn, so the network check runs on the io
        // thread, and observeOn comes last so that both success and error reach the main thread.
        return upstream
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        checkNetwork(disposable);
                    }

                    // doOnSubscribe turns an exception thrown here into an onError that carries
                    // this ApiError, before any reply is mapped.
                    public void checkNetwork(Disposable disposable) throws Exception {
                        // 20180522: error code for an unavailable network
                        if (!NetworkUtils.isConnected()) {
                            throw new ApiError(20180522, MyApplication.getAppContext().getString(R.string.network_unavailable));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ApiResponse<T>, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(@io.reactivex.annotations.NonNull ApiResponse<T> response) {
                        int code = response.code;
                        // 1 means success for list responses
                        if (code == 1) {
                            // Single.just rejects null, so a missing list is emitted as an empty
                            // one. T is a list type here, so the unchecked cast holds.
                            if (response.list == null) {
                                response.list = (T) new java.util.ArrayList<>();
                            }
                            return Single.just(response.list);
                        }
                        // The listener's boolean result is not used; the ApiError below is thrown
                        // whether or not the listener handled the code.
                        if (GlobalErrorHandler.getHandler() != null)
                            GlobalErrorHandler.getHandler().handle(code);
                        // Reads msg, not message, so for code 3 with msg "x" the subscriber
                        // receives ApiError(3, "x") in onError.
                        throw new ApiError(code, response.msg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
