/*
 * A tab bar that builds a horizontal row of title views, with an indicator layer underneath, from
 * a CommonNavigatorAdapter. setAdapter rebuilds both layers at once. After each layout, the
 * titles' bounds are passed to the indicator so it can place itself. onPageSelected marks one
 * title selected, deselects the others and tells the indicator. The selected index is kept across
 * rebuilds, and adjustMode is read only while building, so it has to be set before setAdapter.
 */
package com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行标题加一条指示线；adjustMode 为 true 时标题平分宽度
 */
public class CommonNavigator extends FrameLayout {

    /**
     * Holds only the title views, in adapter order, so a child's index matches its page index when
     * every title is a View.
     */
    private final LinearLayout titleContainer;
    /**
     * Added first, so it is drawn beneath the titles.
     */
    private final FrameLayout indicatorContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    /**
     * Kept so that a rebuild applies the last selection again.
     */
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
        indicatorContainer = new FrameLayout(context);
        addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    public void setIndicatorContainerMargin(int left, int top, int right, int bottom) {
        // Margins are in pixels and apply to the indicator layer only; the title row is not moved.
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicatorContainer.setLayoutParams(lp);
    }

    private void build() {
        // Clears both layers first, so repeated setAdapter calls do not stack views.
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            // A title that is not a View is skipped and gets no bounds and no selection callbacks.
            if (titleView instanceof View) {
                // In adjust mode each title gets zero width and weight 1, so the titles split the
                // row equally; otherwise each title keeps its own width. Example: three titles in
                // a 300 px row get 100 px each.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) titleView, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Applies the stored selection to the new titles and indicator.
        onPageSelected(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout has placed the titles, so the bounds match the current layout;
        // they are given in the title row's coordinates.
        if (indicator != null) {
            List<Rect> bounds = new ArrayList<>();
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                View child = titleContainer.getChildAt(i);
                bounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
            }
            indicator.onPositionDataProvide(bounds);
        }
    }

    public void onPageSelected(int position) {
        // The position is not range-checked; a value outside 0..count-1 deselects every title.
        currentIndex = position;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = titleContainer.getChildAt(i);
            if (child instanceof IPagerTitleView) {
                if (i == position) {
                    ((IPagerTitleView) child).onSelected(i, count);
                } else {
                    ((IPagerTitleView) child).onDeselected(i, count);
                }
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }
}
