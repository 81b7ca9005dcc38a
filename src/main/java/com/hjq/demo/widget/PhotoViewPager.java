/*
 * ViewPager that catches IllegalArgumentException thrown while deciding whether to intercept a
 * touch, and answers false instead.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 *    desc   : 放图片缩放控件的 ViewPager：多指缩放时的越界异常不再崩溃
 */
public final class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        this(context, null);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting leaves the gesture with the child view, such as a zoomable image
            // during a multi-finger gesture.
            return false;
        }
    }
}
