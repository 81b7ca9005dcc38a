/*
 * Ring progress view. It first draws a full circle in the track colour, then an arc in the
 * progress colour that starts at the top and runs clockwise over the progress share of 360
 * degrees. The stroke width is a tenth of the smaller side and is worked out again on every draw.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 *    desc   : 圆环进度（0 到 100）
 */
public final class CompletedView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** 设置进度，0 到 100 */
    public void setProgress(float progress) {
        // Clamps the value to 0..100, so 130 becomes 100 and -5 becomes 0. invalidate schedules
        // the redraw.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        // Insets the rect by half a stroke so the stroke stays inside the view. A 100x100 view
        // gives a stroke of 10 and a rect from 5 to 95.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(0xFFEEEEEE);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(0xFFFF8A00);
        // -90 degrees is the top of the circle, and the sweep is proportional to progress: 25
        // sweeps 90 degrees, ending at the right.
        canvas.drawArc(mRect, -90, mProgress * 360 / 100, false, mPaint);
    }
}
