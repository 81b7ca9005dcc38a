/*
 * Lays items out as a paged grid of mRows by mColumns cells per page, with pages placed one after
 * another along the scroll axis, and scrolls by moving a single offset, mOffset. Each layout pass
 * scraps all views, clamps mOffset to the start of the last page, and then re-adds only the cells
 * that overlap the visible area; each cell's place is computed from its adapter position alone.
 * Scrolling and scrollToPosition change mOffset and lay out again. After every layout,
 * dispatchPage compares the page count and current page with the values last reported and notifies
 * listeners only when they change. PagerGridSnapHelper uses pageSize, distanceToPage and
 * getCurrentPage to settle on whole pages.
 */
package com.hjq.demo.widget.pager_layout_manager;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 *    desc   : 分页网格：每页 rows 行 columns 列，一页一页地横向（或竖向）翻
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * pageLength and the layout treat every orientation other than HORIZONTAL as vertical, but
     * canScrollVertically is true only for VERTICAL.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Rows and columns per page. Both must be non-zero, because pageSize, the cell sizes and the
     * column math divide by them.
     */
    private final int mRows;
    private final int mColumns;
    private final int mOrientation;

    /** 已滚动的距离 */
    private int mOffset;
    /** 按内容量出的一行的高度（列表高度不固定时用） */
    private int mRowHeight;
    /**
     * -1 means no page has been reported yet. The first dispatchPage therefore always reports the
     * current page and skips onPageUnselected.
     */
    private int mLastPage = -1;
    /**
     * -1 forces the first dispatchPage to report the page count, even when that count is 0.
     */
    private int mLastPageCount = -1;

    /**
     * Both listeners are optional; a null listener is simply skipped in dispatchPage.
     */
    private OnPageChangeListener mOnPageChangeListener;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setPageListener(PageListener listener) {
        mPageListener = listener;
    }

    /**
     * Items per page; for example, 2 rows by 4 columns gives 8.
     */
    int pageSize() {
        return mRows * mColumns;
    }

    public int getTotalPageCount() {
        // Ceiling division: 17 items with a page size of 8 give (17 + 7) / 8 = 3 pages, and 0
        // items give 0 pages.
        return (getItemCount() + pageSize() - 1) / pageSize();
    }

    /** 一页在翻页方向上的长度 */
    int pageLength() {
        // A page is exactly as long as the view along the scroll axis, so page n starts at offset
        // n * pageLength.
        return mOrientation == HORIZONTAL ? getWidth() : getHeight();
    }

    /** 最接近的一页的起点与当前位置的距离 */
    int distanceToPage(int page) {
        // A positive result means the page lies ahead and needs a forward scroll; a negative one
        // means it lies behind. Example: width 1000, offset 1400, page 1 gives -400.
        return page * pageLength() - mOffset;
    }

    int getCurrentPage() {
        // Rounds to the nearest page: offset 1400 with width 1000 gives 1.4, so page 1; offset
        // 1600 gives page 2. Returns 0 while the view still has no size.
        return pageLength() == 0 ? 0 : Math.round((float) mOffset / pageLength());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is off, so RecyclerView calls this class's onMeasure and the list's height
        // is worked out here.
        return false;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int height = View.MeasureSpec.getSize(heightSpec);
        // Only a height that is not EXACTLY is derived from the items. Otherwise the spec's size
        // is used as given, which for AT_MOST is the upper bound.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            // 高度不固定时按第一项的高度乘以行数
            View first = recycler.getViewForPosition(0);
            // 按本次给的宽度量（布局管理器记下的宽高还是上一次布局的，首次为 0）
            first.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthSpec) / mColumns, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Also kept in mRowHeight. Example: a first item 120 px tall, 2 rows and padding of 10
            // + 10 give a height of 260.
            mRowHeight = first.getMeasuredHeight();
            // The probe view goes back to the pool so the next layout can reuse it.
            recycler.recycleView(first);
            height = mRowHeight * mRows + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts from scratch: all attached views go to scrap, and the visible ones are
        // taken back out through getViewForPosition below.
        detachAndScrapAttachedViews(recycler);
        // With no items, or before the width is known, nothing is shown. dispatchPage still runs,
        // so listeners learn about a page count of 0.
        if (getItemCount() == 0 || getWidth() == 0) {
            removeAndRecycleAllViews(recycler);
            dispatchPage();
            return;
        }
        // Keeps the offset between 0 and the start of the last page, for example after items are
        // removed. With 3 pages and width 1000, the highest offset is 2000.
        mOffset = Math.max(0, Math.min(mOffset, (getTotalPageCount() - 1) * pageLength()));
        // Cell size comes from the full width and height without padding, and the remainder of the
        // division stays empty. Example: width 1000 with 3 columns gives 333, leaving 1 px unused.
        int itemWidth = getWidth() / mColumns;
        int itemHeight = getHeight() / mRows;
        for (int position = 0; position < getItemCount(); position++) {
            // Example with page size 8 and 4 columns: position 13 is on page 1, row 5 / 4 = 1,
            // column 1.
            int page = position / pageSize();
            int row = position % pageSize() / mColumns;
            int column = position % mColumns;
            int left = column * itemWidth;
            int top = row * itemHeight;
            // Only the scroll axis carries the page shift. For horizontal page 1 with width 1000
            // and offset 600, left grows by 400.
            if (mOrientation == HORIZONTAL) {
                left += page * getWidth() - mOffset;
            } else {
                top += page * getHeight() - mOffset;
            }
            // Skips cells that lie wholly outside the view. Cells that are partly visible where
            // two pages meet are still laid out.
            if (left >= getWidth() || left + itemWidth <= 0 || top >= getHeight() || top + itemHeight <= 0) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            // Measured exactly to the cell, so the item's own layout params cannot change the
            // grid.
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        // Views still in scrap were not reused in this pass, which means they are off screen, so
        // they are recycled. The loop runs backwards because recycling a scrapped view takes it
        // out of this list.
        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        for (int i = scrapList.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrapList.get(i).itemView);
        }
        // Runs after every layout, and so after every scroll step as well.
        dispatchPage();
    }

    private void dispatchPage() {
        // The count is reported before the page. On a page change, the old page is unselected only
        // if one was reported before. PageListener receives both onPageSelected and onPageChanged
        // with the same index.
        int count = getTotalPageCount();
        if (count != mLastPageCount) {
            mLastPageCount = count;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageCountChanged(count);
            }
        }
        int page = getCurrentPage();
        if (page != mLastPage) {
            if (mOnPageChangeListener != null && mLastPage >= 0) {
                mOnPageChangeListener.onPageUnselected(mLastPage);
            }
            mLastPage = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(page);
            }
            if (mPageListener != null) {
                mPageListener.onPageSelected(page);
                mPageListener.onPageChanged(page);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        // Only the orientation's axis can scroll, so RecyclerView calls just one of the two scroll
        // methods below.
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the new offset to between 0 and the start of the last page, and returns the part
        // actually moved. Example: offset 1900, maximum 2000, delta 300 gives target 2000 and
        // returns 100.
        int max = Math.max(0, (getTotalPageCount() - 1) * pageLength());
        int target = Math.max(0, Math.min(mOffset + delta, max));
        int consumed = target - mOffset;
        mOffset = target;
        // Each scroll step lays the whole visible grid out again from the new offset.
        onLayoutChildren(recycler, state);
        return consumed;
    }

    /** 翻到 position 所在的页 */
    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page that holds the position. Example: position 13, page size
        // 8 and width 1000 give offset 1000. Any overshoot is clamped in the next layout.
        mOffset = position / pageSize() * pageLength();
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Returns only the direction, as the sign for the smooth scroller. It is 0 when the offset
        // already sits at that page's start.
        int delta = distanceToPage(targetPosition / pageSize());
        return mOrientation == HORIZONTAL ? new PointF(Math.signum(delta), 0) : new PointF(0, Math.signum(delta));
    }

    /** 页数和当前页的变化 */
    public interface OnPageChangeListener {

        /** 页数变了 */
        default void onPageCountChanged(int pageCount) {
        }

        /** 翻到了另一页 */
        void onPageSelected(int pageIndex);

        /** 离开了这一页 */
        default void onPageUnselected(int pageIndex) {
        }
    }

    /** 当前页的变化 */
    public interface PageListener {

        /** 翻到了另一页 */
        void onPageSelected(int pageIndex);

        /** 当前页变了 */
        void onPageChanged(int pageIndex);
    }
}
