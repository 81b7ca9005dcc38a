/*
 * Indicator title that scales between 0.85 and 1 as the pager moves. Entering grows it in step
 * with enterPercent and leaving shrinks it in step with leavePercent, each after the superclass's
 * own handling.
 */
package com.hjq.demo.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *    desc   : 选中时放大的指示器标题
 */
public final class ScaleTransitionPagerTitleView extends SimplePagerTitleView {

    /** 未选中时的缩放比例 */
    private static final float MIN_SCALE = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from 0.85 at 0 to 1 at 1; halfway gives 0.85 + 0.15 * 0.5 = 0.925.
        setScaleX(MIN_SCALE + (1 - MIN_SCALE) * enterPercent);
        setScaleY(MIN_SCALE + (1 - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: 1 at 0, down to 0.85 at 1, with 0.925 at 0.5.
        setScaleX(1 + (MIN_SCALE - 1) * leavePercent);
        setScaleY(1 + (MIN_SCALE - 1) * leavePercent);
    }
}
