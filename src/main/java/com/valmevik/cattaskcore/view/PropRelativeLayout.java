/*
 * A RelativeLayout whose height is forced to its width times ratio when the width is exact.
 * Example: a width of 300 px and a ratio of 0.5 give an exact height of 150 px.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 按宽度比例决定高度的 RelativeLayout
 */
public class PropRelativeLayout extends RelativeLayout {

    private float ratio;

    public PropRelativeLayout(Context context) {
        super(context);
    }

    public PropRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the width is not exact or the ratio is 0 or below, the layout measures like a plain
        // RelativeLayout.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && ratio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
