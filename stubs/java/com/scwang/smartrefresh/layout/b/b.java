// Stand-in for SmartRefreshLayout 1.x (listener.OnLoadMoreListener under the callers' letter
// name): a(layout) is told when the user asks for more. Callers override it with the layout typed
// as a.j or as api.RefreshLayout, so both forms are here; the layout calls a(j).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b {

    default void a(j refreshLayout) {
        if (refreshLayout instanceof RefreshLayout) {
            a((RefreshLayout) refreshLayout);
        }
    }

    default void a(RefreshLayout refreshLayout) {
    }
}
