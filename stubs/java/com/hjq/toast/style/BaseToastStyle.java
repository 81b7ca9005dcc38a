// Stand-in for the hjq Toast library (com.hjq.toast.style.BaseToastStyle): the look of the toast.
// getPaddingStart() is the horizontal and getPaddingTop() the vertical padding; dp2px and sp2px
// convert to pixels.
package com.hjq.toast.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

public class BaseToastStyle {

    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    protected float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getYOffset() {
        return 0;
    }

    public int getCornerRadius() {
        return dp2px(4);
    }

    public int getBackgroundColor() {
        return 0xEE333333;
    }

    public int getTextColor() {
        return 0xFFFFFFFF;
    }

    public float getTextSize() {
        return sp2px(14);
    }

    public int getPaddingStart() {
        return dp2px(24);
    }

    public int getPaddingTop() {
        return dp2px(12);
    }
}
