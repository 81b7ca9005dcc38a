/*
 * Follows the same pipeline as ListTransformer but for single-object replies: one cached instance
 * per Type, an offline check on subscribe, work on the io scheduler, and delivery on the main
 * thread. Success is code 0 and emits body. Any other code goes to the global listener, if one is
 * set, and then becomes an ApiError built from the message field.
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
 * @desc 获取事件响应结果的事件转换
 */
public class ResultTransformer<T> implements SingleTransformer<ApiResponse<T>, T> {
  /**
   * Maps each Type to its one shared transformer; entries are never removed.
   */
  private static Map<Type, ResultTransformer> cache = new HashMap<>();

  /**
   * The first call for a Type creates and stores an instance, and every later call returns that
   * same one.
   */
  public static <R> ResultTransformer<R> getInstance(Type type){
    ResultTransformer transformer = cache.get(type);
    if (transformer == null) {
      transformer = new ResultTransformer<R>();
      cache.put(type, transformer);
    }
    return transformer;
  }

  private ResultTransformer(){}

  @Override
  public SingleSource<T> apply(Single<ApiResponse<T>> upstream) {
    return upstream
            .doOnSubscribe(new Consumer<Disposable>() {
              @Override public void accept(Disposable disposable) throws Exception {
                checkNetwork(disposable);
              }

              // An exception thrown here reaches the subscriber's onError through doOnSubscribe,
              // so no reply is mapped.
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
                // 0 means success for this response type
                if (code == 0) {
                  // Single.just rejects null, so a code-0 reply without a body emits the shared
                  // EmptyBody instance in its place.
                  if (response.body == null){
                    response.body = (T) EmptyBody.getInstance();
                  }
                  return Single.just(response.body);
                }
                // The listener's return value is ignored; the error below is raised either way.
                if (GlobalErrorHandler.getHandler() != null)
                  GlobalErrorHandler.getHandler().handle(code);
                // Uses message, unlike the list path, which reads msg; e.g. code 5 with message
                // "x" yields ApiError(5, "x").
                throw new ApiError(code, response.message);
              }
            })
    .observeOn(AndroidSchedulers.mainThread());
  }
}
