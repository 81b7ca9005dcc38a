// Stand-in for SmartRefreshLayout 1.x (listener.OnRefreshLoadMoreListener). Callers override
// either onLoadMore/onRefresh or the letter names a/b; each reaches the other.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.e;

public interface OnRefreshLoadMoreListener extends e {

    default void onLoadMore(RefreshLayout refreshLayout) {
    }

    default void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    default void a(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }

    @Override
    default void b(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
