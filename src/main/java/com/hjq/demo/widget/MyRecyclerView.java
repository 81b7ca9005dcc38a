/*
 * RecyclerView with overscroll turned off, so no edge effect shows when content is pulled past
 * either end.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 分页网格用的列表，不显示滚动到边缘的效果
 */
public final class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
