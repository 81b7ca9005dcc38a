/*
 * Splits horizontal spacing across grid columns so that each pair of neighbours sums to the full
 * spacing. Vertical spacing goes below every item and, optionally, above the first row. The span
 * count is read from a GridLayoutManager and is 1 for any other layout manager; the column is the
 * position modulo the span count.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 网格列表的间距：列之间、行之间，以及是否在边缘也留出间距
 */
public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    /** 左右边缘是否留间距 */
    private final boolean mIncludeEdge;
    /** 第一行上面是否留间距 */
    private final boolean mIncludeTop;

    public GridSpaceDecoration(Context context, int horizontalSpace, int verticalSpace, boolean includeEdge, boolean includeTop) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mIncludeEdge = includeEdge;
        mIncludeTop = includeTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // One column unless the layout manager is a GridLayoutManager.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (mIncludeEdge) {
            // With edges, left = s - c*s/n and right = (c+1)*s/n. For s=30 and n=3, columns get
            // left/right of 30/10, 20/20 and 10/30: every inner gap sums to 30 and both outer
            // edges get 30.
            outRect.left = mHorizontalSpace - column * mHorizontalSpace / spanCount;
            outRect.right = (column + 1) * mHorizontalSpace / spanCount;
        } else {
            // Without edges, for s=30 and n=3, columns get 0/20, 10/10 and 20/0: inner gaps still
            // sum to 30 and the outer edges get 0.
            outRect.left = column * mHorizontalSpace / spanCount;
            outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / spanCount;
        }
        // Only the first spanCount positions, the first row, can get top space.
        if (position < spanCount && mIncludeTop) {
            outRect.top = mVerticalSpace;
        }
        // Every item gets bottom space, including those in the last row.
        outRect.bottom = mVerticalSpace;
    }
}
