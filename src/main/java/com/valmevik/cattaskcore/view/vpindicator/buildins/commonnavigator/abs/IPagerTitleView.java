/*
 * Told whether it is the selected page, along with its index and the title count.
 */
package com.valmevik.cattaskcore.view.vpindicator.buildins.commonnavigator.abs;

/**
 * 指示器上的一个标题
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
