/*
 * Base SingleObserver that keeps its subscription handle and, on error, logs it and gives
 * subclasses ErrorHandler's text through onFailure.
 */
package com.hjq.demo.model.callback;

import com.elvishew.xlog.XLog;
import com.hjq.demo.model.ErrorHandler;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * @desc Single接口调用监听
 */
public abstract class SingleApiObserver<T> implements SingleObserver<T> {
  /**
   * Null until onSubscribe runs; callers can dispose it to drop the result.
   */
  public Disposable disposable;

  @Override public void onSubscribe(Disposable disposable) {
    this.disposable = disposable;
  }

  @Override public void onSuccess(T t) {

  }

  @Override public void onError(Throwable e) {
    XLog.e(e);
    onFailure(ErrorHandler.toErrorMessage(e));
  }

  public abstract void onFailure(String message);
}
