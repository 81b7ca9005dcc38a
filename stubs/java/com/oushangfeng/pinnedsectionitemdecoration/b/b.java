// Stand-in for PinnedSectionItemDecoration: b.b is the name the callers use for FullSpanUtil.
package com.oushangfeng.pinnedsectionitemdecoration.b;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

public class b {

    public static void a(RecyclerView recyclerView, RecyclerView.Adapter adapter, int pinnedHeaderType) {
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, adapter, pinnedHeaderType);
    }

    public static void a(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int pinnedHeaderType) {
        FullSpanUtil.onViewAttachedToWindow(holder, adapter, pinnedHeaderType);
    }
}
