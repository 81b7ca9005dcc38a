/*
 * Lays out one equal-width child per TabEntity. Each child is a vertical stack: a fixed-height
 * frame holding the optional tag view, above a weighted title. setTabData rebuilds all children
 * and restyles them. A click either selects a new tab through setCurrentTab and then calls
 * onTabSelect, or calls onTabReselect for the current tab. The top height is read only while
 * building, so set it before setTabData.
 */
package com.valmevik.cattaskcore.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmevik.cattaskcore.tablayout.listener.OnTabSelectListener;
import com.valmevik.cattaskcore.tablayout.listener.TabEntity;

import java.util.ArrayList;

/**
 * 一行等分的标签；每个标签上方可放一个角标视图（高度由 setTabTopContainerHeight 给出）
 */
public class CommonTabLayout extends LinearLayout {

    private final ArrayList<TabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * Pixel height of the frame above each title, 0 until set.
     */
    private int tabTopContainerHeight;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabTopContainerHeight(int height) {
        this.tabTopContainerHeight = height;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabData(ArrayList<TabEntity> tabEntitys) {
        tabEntities.clear();
        if (tabEntitys != null) {
            tabEntities.addAll(tabEntitys);
        }
        // Tabs are rebuilt from scratch, so old views and click listeners holding stale positions
        // go away.
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Width 0 with weight 1 splits the row evenly; e.g. four tabs each take a quarter.
            addView(createTab(i, tabEntities.get(i)), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the selection in range for a shorter list; e.g. currentTab 3 with two new tabs
        // resets to 0, and an empty list also gives 0.
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    private View createTab(final int position, TabEntity entity) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout top = new FrameLayout(getContext());
        View tagView = entity.getTabTagView();
        if (tagView != null) {
            // A view can have only one parent, so a tag view reused from an earlier build is
            // detached first; otherwise addView would throw IllegalStateException.
            if (tagView.getParent() != null) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            top.addView(tagView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        tab.addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabTopContainerHeight));
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(entity.getTabTitle());
        tab.addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at creation, which holds because every data change rebuilds
                // all tabs.
                if (currentTab == position) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
        return tab;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * There is no range check and no listener call: an index outside the tabs leaves every title
     * unselected.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) getChildAt(i);
            // Index 1 is the title because createTab adds the top frame first.
            TextView title = (TextView) tab.getChildAt(1);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? Color.parseColor("#FF333333") : Color.parseColor("#FF999999"));
            title.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
