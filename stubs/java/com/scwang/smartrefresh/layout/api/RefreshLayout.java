// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout); the
// callers also name it a.j.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout extends j {

    j setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
