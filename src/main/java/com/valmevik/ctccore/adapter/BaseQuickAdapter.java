/*
 * Backs a RecyclerView with a list of items, an optional header row and item clicks, and asks for
 * more data when the user scrolls to the end. Adapter positions are shifted by the header count:
 * position 0 is the header when one exists, and every other position maps to mData at position
 * minus that count. Subclasses fill a row in convert, and may override getDefItemViewType,
 * getLayoutId and createBaseViewHolder to vary layouts and holder classes. Load-more runs on the
 * mLoading and mLoadMoreEnd flags, which the scroll listener sets and the caller clears through
 * loadMoreComplete, loadMoreEnd or setNewData.
 */
package com.valmevik.ctccore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表 adapter：单一布局、可选头部、条目点击与上拉加载更多
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View type reserved for the header row; the types a subclass returns from getDefItemViewType
     * must differ from it, or those rows are taken for the header.
     */
    private static final int HEADER_VIEW = 0x00000111;

    /**
     * Set from the parent on every onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadMoreEnd;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        // The given list is kept as is, not copied, so later changes the caller makes to it show
        // up once the adapter is notified.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(VH helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Replacing the data also clears both load-more flags, so a list that had reached its end
        // can trigger loading again.
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        // Unlike setNewData, this leaves mLoading as it is; the caller still has to call
        // loadMoreComplete or loadMoreEnd after appending a page.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        // All header views share one vertical LinearLayout, so the header takes at most one
        // adapter position: 1 once a view has been added, otherwise 0.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        // The container is created on the first call, from the first header's context, with full
        // width and wrapped height so it spans the list.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        // A full change is notified because adding the first header shifts every item's position
        // by one.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 开启或关闭上拉加载更多
     */
    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /**
     * 本页加载完成，可再次触发加载更多
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * 没有更多数据，不再触发加载更多
     */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mLoadMoreListener = listener;
        this.mLoadMoreEnable = true;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                // Only downward scrolls are considered, and only with a LinearLayoutManager or a
                // subclass of it such as GridLayoutManager, since the last visible position is
                // read from it.
                if (dy <= 0 || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // Fires when the last visible position reaches the final adapter position, e.g.
                // with a header and 20 items last must be at least 20; it is skipped while a load
                // is pending, after loadMoreEnd, when disabled, with no listener, or with empty
                // data.
                if (last >= getItemCount() - 1 && mLoadMoreEnable && !mLoading && !mLoadMoreEnd
                        && mLoadMoreListener != null && !mData.isEmpty()) {
                    // Set before calling the listener so further scroll events do not request the
                    // same page again until loadMoreComplete, loadMoreEnd or setNewData clears it.
                    mLoading = true;
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size() + getHeaderLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        // Item types are looked up with the data index, not the adapter position.
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            // The one header layout is reused for every header holder, and a view can have only
            // one parent, so it is detached from its old parent before it goes to a new holder.
            ViewGroup old = (ViewGroup) mHeaderLayout.getParent();
            if (old != null) {
                old.removeView(mHeaderLayout);
            }
            return createBaseViewHolder(mHeaderLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final VH holder = createBaseViewHolder(view);
        // The listener is attached once at creation and reads the holder's position at click time,
        // so it still reports the right row after the holder is rebound to another item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                // Converts the layout position to a data index, e.g. layout position 3 with a
                // header is item 2; a negative result is ignored.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0) {
                    // The raw cast lets this adapter be passed as BaseQuickAdapter<Object,
                    // BaseViewHolder> whatever its actual type arguments.
                    mOnItemClickListener.onItemClick((BaseQuickAdapter) BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The header holder has nothing to bind; its content is the header views themselves.
        if (getItemViewType(position) == HEADER_VIEW) {
            return;
        }
        // Items are bound with the data index, position minus the header count.
        convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
