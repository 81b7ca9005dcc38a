// Stand-in for SmartRefreshLayout 1.x (listener.OnRefreshLoadMoreListener under the callers'
// letter name): both a load-more (a) and a refresh (b) listener.
package com.scwang.smartrefresh.layout.b;

public interface e extends b, d {
}
