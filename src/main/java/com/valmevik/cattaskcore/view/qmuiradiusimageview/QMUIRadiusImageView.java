/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view. The corner
 * radius is in pixels and defaults to 4 dp.
 */
package com.valmevik.cattaskcore.view.qmuiradiusimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class QMUIRadiusImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int cornerRadius;

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 3.0 the default radius is 12 px.
        cornerRadius = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the clip follows size changes.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving and restoring keeps the clip limited to this view's content, so later drawing on
        // the same canvas is not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
