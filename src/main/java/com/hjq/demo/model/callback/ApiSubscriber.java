/*
 * Base Flowable subscriber that does real work only in onError, where it logs the throwable and
 * passes ErrorHandler's text for it to the abstract onFailure.
 */
package com.hjq.demo.model.callback;

import com.elvishew.xlog.XLog;
import com.hjq.demo.model.ErrorHandler;

/**
 * @desc 请求接口后的结果回调
 */
public abstract class ApiSubscriber<T> extends io.reactivex.subscribers.DisposableSubscriber<T> {

  @Override
  public void onNext(T t) {
    // no-op
  }

  @Override
  public void onError(Throwable e) {
    XLog.e(e);
    onFailure(ErrorHandler.toErrorMessage(e));
  }

  @Override
  public void onComplete() {

  }

  public abstract void onFailure(String message);
}
