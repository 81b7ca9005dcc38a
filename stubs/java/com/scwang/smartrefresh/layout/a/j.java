// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout under the
// callers' letter name): c() ends a refresh, d() ends a load-more, t(true) marks that no more data
// can be loaded.
package com.scwang.smartrefresh.layout.a;

public interface j {

    j c();

    j d();

    j t(boolean noMoreData);
}
