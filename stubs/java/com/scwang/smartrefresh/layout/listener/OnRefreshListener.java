// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.d;

public interface OnRefreshListener extends d {

    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void b(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
