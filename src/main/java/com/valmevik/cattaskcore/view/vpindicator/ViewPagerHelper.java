/*
 * Makes a MagicIndicator follow a ViewPager by forwarding each page selection to it.
 */
package com.valmevik.cattaskcore.view.vpindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 让 MagicIndicator 跟随 ViewPager 的当前页
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        // Syncs the indicator with the page shown now, because the listener fires only on later
        // changes.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
