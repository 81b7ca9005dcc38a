/*
 * A ViewPager subclass with no added behavior; it offers the same two constructors that ViewPager
 * itself has.
 */
package com.valmevik.ctccore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 任务模块的翻页控件
 */
public class CTCViewPager extends ViewPager {

    public CTCViewPager(Context context) {
        super(context);
    }

    public CTCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
