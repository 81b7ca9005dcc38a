/*
 * Sets the look of toasts through BaseToastStyle: sizes are given in dp or sp and turned into
 * pixels by the base class helpers dp2px and sp2px, so they scale with screen density. The toast
 * sits at the bottom centre, 100dp up, on translucent white with dark text.
 */
package com.hjq.demo.other;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.style.BaseToastStyle;

/**
 *    desc   : 自定义 Toast 吐司样式
 */
public class MyToastStyle extends BaseToastStyle {

    public MyToastStyle(Context context) {
        super(context);
    }

    /**
     * Offset of 100dp from the bottom edge, as set by getGravity.
     */
    @Override
    public int getYOffset() {
        return dp2px(100);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(5);
    }

    @Override
    public float getTextSize() {
        return sp2px(14);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(12);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(8);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getBackgroundColor() {
        // The alpha byte 0xB3 is 179 of 255, so the background is white at about 70% opacity.
        return 0xB3FFFFFF;
    }

    @Override
    public int getTextColor() {
        // Fully opaque dark grey text.
        return 0xFF313233;
    }
}
