/*
 * Changes how a horizontal LinearLayout measures itself when the rearFirst attribute is true.
 * Children are measured from the last to the first, each limited to the width still free to the
 * left of the children after it. computeChildRight places each child's right edge from the parent
 * width, the right padding and the widths of the later children. The layout then reports the total
 * child width, capped at the available width, and keeps the height found by LinearLayout.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.demo.R;

/**
 * 从后向前布局水平排列使用
 */
public class RearFirstLinearlayout extends LinearLayout {
    /**
     * Read from the first attribute of the RearFirstLinearlayout styleable; it stays false when
     * there are no attributes, as with the one-argument constructor.
     */
    private boolean rearFirst = false;

    public RearFirstLinearlayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RearFirstLinearlayout(final Context context) {
        this(context, null);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RearFirstLinearlayout);
            rearFirst = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
    }

    int childLeft;
    int childRight;
    int childTop;
    int childBottom;
    private int remainingWidth;

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isHorizontal() && rearFirst) {
            int realw = MeasureSpec.getSize(widthMeasureSpec);
            int realh = getMeasuredHeight();
            int count = getChildCount();
            childLeft = 0;
            childRight = 0;
            childTop = 0;
            childBottom = 0;
            int i = 0;
            int childmeasureW = 0;
            remainingWidth = realw;
            for (i = count - 1; i >= 0; i--) {
                View child = getChildAt(i);
                // A height spec of 0 is UNSPECIFIED, so each child picks its own height; the width
                // limit is what remains, and it shrinks to this child's left edge after each step.
                child.measure(MeasureSpec.makeMeasureSpec(remainingWidth, MeasureSpec.AT_MOST), 0);
                int cwidth = child.getMeasuredWidth();
                int cheight = child.getMeasuredHeight();
                childmeasureW += cwidth;
                // Works because every child after i was already measured earlier in this
                // descending loop.
                childRight = computeChildRight(i, count, realw);
                childLeft = childRight - cwidth;
                childBottom = childTop + cheight;
                remainingWidth = childLeft;
            }
            // Example: with 300 available and children of 50, 80 and 100, the measured width is
            // 230; if the widths add up to more than 300, the width is 300.
            if (childmeasureW <= realw) {
                setMeasuredDimension(childmeasureW, realh);
            } else {
                setMeasuredDimension(realw, realh);
            }

        }

    }

    private boolean isHorizontal() {
        return getOrientation() == LinearLayout.HORIZONTAL;
    }

    /**
     * Recursively subtracts the measured widths of children i+1 to count-1 from width minus the
     * right padding. With width 300, padding 10 and widths 50, 80 and 100, child 2 ends at 290,
     * child 1 at 190 and child 0 at 110.
     */
    public int computeChildRight(int i, int count, int width) {
        int w = getPaddingRight();
        if (i < count - 1) {
            int next = i + 1;
            int right = computeChildRight(next, count, width);
            View child = getChildAt(next);
            return right - child.getMeasuredWidth();
        } else {
            return width - w;
        }
    }
}
