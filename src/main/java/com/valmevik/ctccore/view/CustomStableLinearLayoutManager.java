/*
 * A LinearLayoutManager whose layout pass catches an IndexOutOfBoundsException, prints its stack
 * trace and returns, instead of letting it propagate.
 */
package com.valmevik.ctccore.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中被替换时不因下标越界崩溃的 LinearLayoutManager
 */
public class CustomStableLinearLayoutManager extends LinearLayoutManager {

    public CustomStableLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Orientation and reverse order are passed straight to LinearLayoutManager.
     */
    public CustomStableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
