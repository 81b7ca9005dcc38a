// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): hosts its content child;
// pulling the content down at its top starts a refresh, pulling it up at its bottom (or, with auto
// load-more, scrolling a list to its end) starts a load-more. The text header and footer are built
// in code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private boolean overScrollBounce = true;
    private boolean scrollContentWhenLoaded = true;
    private boolean disableContentWhenLoading;
    private int state = IDLE;
    private float downY;
    private float offset;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The srl attributes given in XML are not read here, unlike the library, so switches such as
     * load-more take effect only when set in code; the trigger distance is fixed at 60 dp.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        header = makeIndicator(Gravity.TOP);
        footer = makeIndicator(Gravity.BOTTOM);
    }

    private TextView makeIndicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity);
        addView(view, params);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header.bringToFront();
        footer.bringToFront();
        // Auto load-more here watches only the first RecyclerView found in the tree, while the
        // library also triggers it for other scrollable content.
        RecyclerView list = findList(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean isIndicator(View child) {
        return child == header || child == footer;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isIndicator(child) && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state != IDLE) {
            // One flag blocks the content during both a refresh and a load-more in this stub,
            // where the library keeps setDisableContentWhenRefresh and
            // setDisableContentWhenLoading apart.
            return disableContentWhenLoading;
        }
        return checkDrag(event);
    }

    /** Starts a drag once the finger has moved past the slop where the content cannot scroll. */
    private boolean checkDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && enableRefresh && !contentCanScroll(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && canLoadMore() && !contentCanScroll(1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != IDLE) {
            return super.onTouchEvent(event);
        }
        if (!dragging) {
            checkDrag(event);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) / 2;
                moveContent(dy > 0 ? (enableRefresh ? dy : 0) : (canLoadMore() ? dy : 0));
                header.setText(offset >= triggerDistance ? "释放立即刷新" : "下拉可以刷新");
                footer.setText(-offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= triggerDistance) {
                    startRefresh();
                } else if (-offset >= triggerDistance) {
                    startLoadMore();
                } else {
                    moveContent(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isIndicator(child)) {
                child.setTranslationY(value);
            }
        }
        header.setVisibility(value > 0 ? VISIBLE : GONE);
        header.setTranslationY(value - triggerDistance);
        footer.setVisibility(value < 0 ? VISIBLE : GONE);
        footer.setTranslationY(value + triggerDistance);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private void startRefresh() {
        if (state != IDLE || !enableRefresh) {
            moveContent(0);
            return;
        }
        state = REFRESHING;
        noMoreData = false;
        moveContent(triggerDistance);
        header.setText("正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != IDLE || !canLoadMore()) {
            moveContent(0);
            return;
        }
        state = LOADING;
        moveContent(-triggerDistance);
        footer.setText("正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The content snaps back at once here; the library animates it back, by default after a
        // short delay.
        if (state == REFRESHING) {
            state = IDLE;
            moveContent(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            moveContent(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            finishLoadMore();
        }
        return this;
    }

    /** Refresh enabled. */
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enable) {
        manualLoadMore = true;
        enableLoadMore = enable;
        return this;
    }

    /** Load-more starts by itself when a list is scrolled to its end. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
        return this;
    }

    /** Over-scroll bounce of the content (kept; the stand-in does not bounce). */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        overScrollBounce = enable;
        return this;
    }

    /** Scrolling the content when a load-more has finished (kept; no effect here). */
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        scrollContentWhenLoaded = enable;
        return this;
    }

    /** Content ignores touches while refreshing or loading. */
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    // ---- listeners ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
