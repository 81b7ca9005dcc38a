/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, with 6dp
 * corners (18px at density 3). The path is rebuilt on each draw, so size changes are picked up.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 *    desc   : 圆角图片
 */
public final class RoundCornerImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 6 * getResources().getDisplayMetrics().density;
        // Reset first, or every draw would add another rectangle to the same path.
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.save();
        // The clip sits between save and restore, so only the image drawn by super is rounded and
        // the clip does not carry over to later drawing on this canvas.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
