package com.hjq.demo.widget.guideview;

import android.view.View;

/**
 *    desc   : 引导层的参数，由 {@link GuideBuilder} 设置
 */
class Configuration {

    /** 高亮的目标控件，优先于 anchorId */
    View anchor;
    int anchorId = -1;

    /** 高亮区域向外扩出的距离 */
    int padding;
    int highlightLeft;
    int highlightTop;
    int highlightRight;
    int highlightBottom;
    /** 高亮区域的形状：MaskView.SHAPE_ 开头的常量 */
    int shape = MaskView.SHAPE_ROUND_RECT;
    int highlightRadius;
    int cornerRadius;

    int maskAlpha = 150;
    int maskColorRes = android.R.color.black;

    /** 点击或返回键时自动关闭 */
    boolean dismissOnBack = true;
    /** 遮罩不拦截点击，点击会落到下面的控件上 */
    boolean passThroughClicks;

    /** 进出动画，-1 表示没有 */
    int enterAnimation = -1;
    int exitAnimation = -1;
}
