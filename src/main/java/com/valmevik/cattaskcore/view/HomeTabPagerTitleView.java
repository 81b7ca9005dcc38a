/*
 * A tab title that, on top of its parent's colour transition, draws the selected title fake-bold
 * at 16sp and the others normal at 14sp.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;

import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeTabPagerTitleView extends ColorTransitionPagerTitleView {

    public HomeTabPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // The one-argument setTextSize uses sp units; invalidate forces a redraw after the paint
        // flag change, which by itself does not trigger one.
        getPaint().setFakeBoldText(true);
        setTextSize(16);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setTextSize(14);
        invalidate();
    }

}
