/*
 * Vertical LinearLayout that, on every setAdapter call, removes all children and creates and binds
 * one view per data item, so the whole list is shown at once without recycling. The adapter holds
 * the list, and later changes to it appear only when setAdapter is called again.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 *    desc   : 竖直排列所有条目的布局（放在滚动布局里代替列表）
 */
public final class ListLinearLayout extends LinearLayout {

    public ListLinearLayout(Context context) {
        this(context, null);
    }

    public ListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** 按数据重建全部条目 */
    public <T> void setAdapter(ListItemAdapter<T> adapter) {
        // Old rows are dropped first, so calling this twice does not duplicate them.
        removeAllViews();
        for (int i = 0; i < adapter.mData.size(); i++) {
            View view = adapter.createView(getContext(), this);
            // The view is added before binding, so bindView receives a view that already has this
            // layout as its parent.
            addView(view);
            adapter.bindView(view, adapter.mData.get(i), i);
        }
    }

    /**
     * Holds the data and says how to create and fill one row; setAdapter reads mData directly.
     */
    public abstract static class ListItemAdapter<T> {

        private final List<T> mData;

        public ListItemAdapter(List<T> data) {
            mData = data;
        }

        /** 创建一个条目 */
        public abstract View createView(Context context, ViewGroup parent);

        /** 给条目设置数据 */
        public abstract void bindView(View view, T data, int position);
    }
}
