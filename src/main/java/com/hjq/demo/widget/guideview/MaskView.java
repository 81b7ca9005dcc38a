/*
 * Full-screen guide layer. onDraw fills the view with the mask colour at the set alpha, then
 * erases a rect or circle around the anchor with a CLEAR paint so the content beneath shows
 * through. Child component views are measured no larger than the view, placed on one side of the
 * anchor per their LayoutParams, and clamped inside the view. The setters only store values and do
 * not invalidate, so they must run before layout and drawing.
 */
package com.hjq.demo.widget.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 *    desc   : 引导层的遮罩：整个铺满的半透明底色，目标处挖出高亮区域，说明控件摆在目标旁边
 */
class MaskView extends ViewGroup {

    /**
     * Highlight shapes; any value other than SHAPE_CIRCLE draws a rounded rectangle.
     */
    static final int SHAPE_ROUND_RECT = 0;
    static final int SHAPE_CIRCLE = 1;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints with CLEAR, which makes pixels transparent instead of adding colour.
     */
    private final Paint mEraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mHighlight = new RectF();
    /**
     * Target bounds in this view's coordinates; both the highlight and child placement start from
     * it.
     */
    private final Rect mAnchor = new Rect();

    private int mMaskColor;
    private int mMaskAlpha;
    private int mShape;
    private int mPadding;
    private int mHighlightLeft;
    private int mHighlightTop;
    private int mHighlightRight;
    private int mHighlightBottom;
    private int mHighlightRadius;
    private int mCornerRadius;

    MaskView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; this turns it on so the mask is drawn.
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap, so CLEAR erases only the mask pixels
        // drawn earlier in onDraw.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Focus is needed to receive key events such as back.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void setAnchor(Rect anchor) {
        // Copies the values, so later changes to the caller's rect are not seen.
        mAnchor.set(anchor);
    }

    void setMaskColor(int color) {
        mMaskColor = color;
    }

    void setMaskAlpha(int alpha) {
        mMaskAlpha = alpha;
    }

    void setHighlightShape(int shape) {
        mShape = shape;
    }

    void setHighlightPadding(int padding) {
        mPadding = padding;
    }

    void setHighlightLeft(int value) {
        mHighlightLeft = value;
    }

    void setHighlightTop(int value) {
        mHighlightTop = value;
    }

    void setHighlightRight(int value) {
        mHighlightRight = value;
    }

    void setHighlightBottom(int value) {
        mHighlightBottom = value;
    }

    void setHighlightRadius(int radius) {
        mHighlightRadius = radius;
    }

    void setCornerRadius(int radius) {
        mCornerRadius = radius;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 拿到焦点才能收到返回键
        requestFocus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, so the mask fills whatever it is given; each child may
        // use up to that full size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int left;
            int top;
            // Left and right placement align the child's top with the anchor's top; top and bottom
            // placement align its left edge; any other value, ANCHOR_OVER included, centres it on
            // the anchor. With ANCHOR_BOTTOM, anchor (100, 200, 300, 260) and padding 16, the
            // child goes at left 100, top 276.
            switch (params.gravity) {
                case GuideComponent.ANCHOR_LEFT:
                    left = mAnchor.left - params.padding - width;
                    top = mAnchor.top;
                    break;
                case GuideComponent.ANCHOR_TOP:
                    left = mAnchor.left;
                    top = mAnchor.top - params.padding - height;
                    break;
                case GuideComponent.ANCHOR_RIGHT:
                    left = mAnchor.right + params.padding;
                    top = mAnchor.top;
                    break;
                case GuideComponent.ANCHOR_BOTTOM:
                    left = mAnchor.left;
                    top = mAnchor.bottom + params.padding;
                    break;
                default:
                    left = mAnchor.centerX() - width / 2;
                    top = mAnchor.centerY() - height / 2;
                    break;
            }
            // Offsets are added, then the child is pulled back inside the view: with view width
            // 1080 and child width 400, left 900 becomes 680. A child wider than the view ends at
            // 0, because max is applied last.
            left = Math.max(0, Math.min(left + params.offsetX, getWidth() - width));
            top = Math.max(0, Math.min(top + params.offsetY, getHeight() - height));
            child.layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mMaskPaint.setColor(mMaskColor);
        // setAlpha after setColor replaces the colour's own alpha, so only mMaskAlpha counts.
        mMaskPaint.setAlpha(mMaskAlpha);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
        // The highlight grows by the shared padding plus a per-side extra: anchor left 100,
        // padding 8 and extra left 4 give 88.
        mHighlight.set(mAnchor.left - mPadding - mHighlightLeft, mAnchor.top - mPadding - mHighlightTop,
                mAnchor.right + mPadding + mHighlightRight, mAnchor.bottom + mPadding + mHighlightBottom);
        if (mShape == SHAPE_CIRCLE) {
            // Without an explicit radius, half the longer side is used: a 200x60 highlight gives a
            // radius of 100.
            float radius = mHighlightRadius > 0 ? mHighlightRadius : Math.max(mHighlight.width(), mHighlight.height()) / 2;
            canvas.drawCircle(mHighlight.centerX(), mHighlight.centerY(), radius, mEraserPaint);
        } else {
            // A corner radius of 0 erases a plain rectangle.
            canvas.drawRoundRect(mHighlight, mCornerRadius, mCornerRadius, mEraserPaint);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass. Other params go through generateLayoutParams, which keeps
        // width and height but leaves gravity at ANCHOR_BOTTOM and padding and offsets at 0.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /** 说明控件的位置参数 */
    static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Default side is below the anchor.
         */
        int gravity = GuideComponent.ANCHOR_BOTTOM;
        int padding;
        int offsetX;
        int offsetY;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
