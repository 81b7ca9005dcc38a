/*
 * Page dot indicator: mCount dots of radius 3dp in 4-radius slots, centred horizontally, with the
 * dot at the current index in the highlight colour. Setting the count triggers a re-measure
 * because the width depends on it; setting the current index only redraws.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 *    desc   : 分页圆点指示器
 */
public final class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mCurrent;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        mCount = count;
        // Width depends on the count, so a layout pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int position) {
        // Not range-checked; an index outside 0..count-1 leaves every dot in the plain colour.
        mCurrent = position;
        invalidate();
    }

    private float radius() {
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a slot of 4 radii. For 5 dots at density 2 the radius is 6 and the width
        // is 120 plus padding; the height is one diameter, 12, plus padding.
        int width = (int) (mCount * radius() * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = radius();
        // The left edge of the centred row plus half a slot gives the first dot's centre. With
        // width 200, 5 dots and radius 6: (200 - 120) / 2 + 12 = 52, then 76, 100 and so on.
        float start = (getWidth() - mCount * radius * 4) / 2 + radius * 2;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? 0xFFFF8A00 : 0xFFDDDDDD);
            canvas.drawCircle(start + i * radius * 4, getHeight() / 2f, radius, mPaint);
        }
    }
}
