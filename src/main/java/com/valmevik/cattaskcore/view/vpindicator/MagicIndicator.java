/*
 * A FrameLayout that holds at most one CommonNavigator, filling itself with it, and forwards page
 * selections to it.
 */
package com.valmevik.cattaskcore.view.vpindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 承载 CommonNavigator 的容器，由 ViewPagerHelper 跟随 ViewPager 的页面切换
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not removed and added back.
        if (this.navigator == navigator) {
            return;
        }
        // Removes every child, not only the previous navigator.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageSelected(int position) {
        // A selection made while no navigator is set is dropped.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}
