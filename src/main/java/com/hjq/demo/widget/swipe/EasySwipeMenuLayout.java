/*
 * A horizontal swipe container. The first child fills the width, and the other children are laid
 * out right after it, beyond the right edge, where scrolling this view's content through scrollX
 * reveals them. The gesture is intercepted once the finger has moved sideways past the touch slop.
 * Moves then scroll between 0 and the total menu width, and on release the view snaps fully open
 * if it has passed half that width, or closed otherwise. isMenuOpen and closeMenu read and reset
 * the same scrollX.
 */
package com.hjq.demo.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 *    desc   : 左滑露出菜单的条目：第一个子控件是内容，其余子控件是排在右边的菜单
 */
public final class EasySwipeMenuLayout extends ViewGroup {

    /**
     * mDownX is where the gesture started and is used for the slop test; mLastX is the previous
     * event and drives scrolling step by step.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 菜单的总宽度 */
    private int menuWidth() {
        // The sum of the menu children's measured widths, so it is valid only after a measure
        // pass.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public boolean isMenuOpen() {
        // Any partial scroll also counts as open.
        return getScrollX() > 0;
    }

    public void closeMenu() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content gets exactly the full width; menus get at most that width, so wrap-content
            // menus keep their own size.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            // The tallest child sets the height, and resolveSize then applies the parent's exact
            // or at-most limit.
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is stretched to this view's height and placed left to right, so the first
            // menu starts at x equal to the content width.
            child.layout(left, 0, left + child.getMeasuredWidth(), getHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares horizontal distance from the down point only. Once past the slop, the
                // gesture is claimed and ancestors are told not to intercept it.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Returning true on down keeps move events coming when no child handled the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX. Example: scrollX 0, last x 300, new x 260
                // gives 40, which is then clamped to between 0 and the menu width.
                int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scrollX, menuWidth())), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 滑过一半就打开，否则收回
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
