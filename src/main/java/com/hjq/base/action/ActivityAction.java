/*
 * Mixin for objects that expose a Context. getActivity unwraps ContextWrapper layers until it
 * reaches an Activity, returning null if the chain ends without one, and startActivity builds an
 * explicit intent for a class.
 */
package com.hjq.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * 持有上下文的对象：取得所在的 Activity，按类启动 Activity
 */
public interface ActivityAction {

    /**
     * 获取上下文对象
     */
    Context getContext();

    /**
     * 获取上下文所在的 Activity，没有则为空
     */
    default Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 跳转 Activity
     */
    default void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context; only
        // getContext itself is tested, so an Activity inside a wrapper also gets the flag.
        if (!(getContext() instanceof Activity)) {
            // 不在 Activity 中启动需要新的任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}
