/*
 * Static helper that binds an Rx stream to an Android lifecycle so it is disposed at ON_DESTROY.
 */
package com.hjq.demo.model.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * @desc RxJava的生命周期绑定工具类
 */
public class RxLifecycleUtils {

  /**
   * Throws so that even reflective construction fails; the class offers only static methods.
   */
  private RxLifecycleUtils() {
    throw new IllegalStateException("Can't instance the RxLifecycleUtils");
  }

  /**
   * Pass the result to as(...) on a stream; disposal happens when the owner reaches ON_DESTROY,
   * not at pause or stop.
   */
  public static <T> AutoDisposeConverter<T> bindUntilDestroy(LifecycleOwner lifecycleOwner) {
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
  }
}
