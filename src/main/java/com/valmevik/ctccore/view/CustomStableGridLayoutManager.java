/*
 * A GridLayoutManager whose layout pass catches an IndexOutOfBoundsException, prints its stack
 * trace and returns, instead of letting it propagate.
 */
package com.valmevik.ctccore.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中被替换时不因下标越界崩溃的 GridLayoutManager
 */
public class CustomStableGridLayoutManager extends GridLayoutManager {

    public CustomStableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only this exception type is caught; any other error from the layout pass still
            // propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
