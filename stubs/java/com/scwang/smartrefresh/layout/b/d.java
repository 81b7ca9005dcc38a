// Stand-in for SmartRefreshLayout 1.x (listener.OnRefreshListener under the callers' letter
// name): b(layout) is told when the user pulls to refresh. As with b.b, both parameter types are
// accepted; the layout calls b(j).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface d {

    default void b(j refreshLayout) {
        if (refreshLayout instanceof RefreshLayout) {
            b((RefreshLayout) refreshLayout);
        }
    }

    default void b(RefreshLayout refreshLayout) {
    }
}
