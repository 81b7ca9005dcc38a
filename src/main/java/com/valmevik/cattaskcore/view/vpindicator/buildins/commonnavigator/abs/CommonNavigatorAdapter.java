/*
 * Supplies CommonNavigator with a page count, one title per index and one indicator, all requested
 * together each time the adapter is set.
 */
package com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * 为 CommonNavigator 提供标题与指示条
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
