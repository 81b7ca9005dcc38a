/*
 * Turns failures into onFail calls, and onFail does nothing unless a subclass overrides it.
 */
package com.hjq.demo.model.callback;

/**
 * @desc 请求结果回调；错误信息交给 onFailure，未覆盖时再转给 onFail
 */
public abstract class HttpCallback<T> extends SingleApiObserver<T> {

  @Override public void onFailure(String message) {
    onFail(message);
  }

  public void onFail(String message) {
  }
}
