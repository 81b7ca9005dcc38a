/*
 * Mixin that assigns one click listener to several views, either by id through the implementer's
 * findViewById or directly to the views passed.
 */
package com.hjq.base.action;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * 给一组 View 设置同一个点击监听
 */
public interface ClickAction {

    <V extends View> V findViewById(@IdRes int id);

    default void setOnClickListener(View.OnClickListener listener, @IdRes int... ids) {
        for (int id : ids) {
            // An id absent from the layout gives null and a NullPointerException.
            findViewById(id).setOnClickListener(listener);
        }
    }

    default void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
