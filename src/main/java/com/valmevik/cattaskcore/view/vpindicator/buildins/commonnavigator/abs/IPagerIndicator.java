/*
 * Receives the selected page and the title bounds that CommonNavigator measures after each layout.
 */
package com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * 标题下方的指示条
 */
public interface IPagerIndicator {

    void onPageSelected(int position);

    /**
     * 各标题在导航栏中的位置
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}
