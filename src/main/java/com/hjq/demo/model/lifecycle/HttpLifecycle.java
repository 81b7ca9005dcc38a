/*
 * Returns an AutoDispose converter from RxLifecycleUtils that ends a subscription when the owner
 * is destroyed.
 */
package com.hjq.demo.model.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * @desc 请求与页面生命周期绑定，页面销毁时取消请求
 */
public class HttpLifecycle {

  private HttpLifecycle() {
  }

  public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
    return RxLifecycleUtils.bindUntilDestroy(owner);
  }
}
