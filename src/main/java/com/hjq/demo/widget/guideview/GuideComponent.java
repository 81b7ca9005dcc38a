package com.hjq.demo.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 *    desc   : 引导层上的说明控件，显示在高亮目标的某一侧
 */
public interface GuideComponent {

    /** 在目标的左边 */
    int ANCHOR_LEFT = 1;
    /** 在目标的上边 */
    int ANCHOR_TOP = 2;
    /** 在目标的右边 */
    int ANCHOR_RIGHT = 3;
    /** 在目标的下边 */
    int ANCHOR_BOTTOM = 4;
    /** 盖在目标上 */
    int ANCHOR_OVER = 5;

    /** 创建说明控件 */
    View inflateView(LayoutInflater inflater);

    /** 相对目标的位置，ANCHOR_ 开头的常量 */
    int getGravity();

    /** 与目标之间的距离，单位 dp */
    int getPadding();

    /** 水平偏移，单位 dp */
    int getOffsetX();

    /** 竖直偏移，单位 dp */
    int getOffsetY();
}
