/*
 * NestedScrollView that passes every scroll position change to one optional listener after the
 * superclass has handled it. Setting a listener replaces the previous one, and setting null stops
 * the callbacks.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 *    desc   : 可以监听滚动位置的滚动布局
 */
public final class ObservableScrollView extends NestedScrollView {

    private ScrollViewListener mScrollViewListener;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The superclass runs first, so the listener sees the already-updated scroll state.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mScrollViewListener != null) {
            // Passes itself so one listener can serve several scroll views.
            mScrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface ScrollViewListener {

        /** 滚动位置变化了 */
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
