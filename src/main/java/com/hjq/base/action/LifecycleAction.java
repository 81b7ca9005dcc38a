/*
 * Supplies a Lifecycle for any object with a Context by unwrapping ContextWrapper layers until one
 * is a LifecycleOwner, then returning that owner's lifecycle.
 */
package com.hjq.base.action;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * 借用所在 Activity 的生命周期，使绑定在它上面的请求随 Activity 销毁而取消
 */
public interface LifecycleAction extends LifecycleOwner {

    Context getContext();

    @NonNull
    @Override
    default Lifecycle getLifecycle() {
        Context context = getContext();
        // The loop stops at the first LifecycleOwner, or at a base context that is no longer a
        // wrapper.
        while (!(context instanceof LifecycleOwner) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // 上下文必须来自一个 LifecycleOwner（如 FragmentActivity），否则这里抛出类型转换异常
        return ((LifecycleOwner) context).getLifecycle();
    }
}
