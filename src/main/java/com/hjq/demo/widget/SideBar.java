/*
 * Vertical letter index: 27 labels, "#" then A to Z, share the height evenly. Touching or dragging
 * maps the finger's y to a label, highlights it and reports it to the listener once per change.
 * Lifting or cancelling clears the highlight. Every touch event is consumed.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 *    desc   : 右侧字母索引条，按住滑动时回调当前字母
 */
public final class SideBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    /**
     * Index of the highlighted label, -1 for none.
     */
    private int mChoose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (float) getHeight() / LETTERS.length;
        // Text size is 80% of a row, capped at 12sp. A height of 270 gives rows of 10 and a size
        // of 8, unless 12sp is smaller.
        mPaint.setTextSize(Math.min(itemHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFFFF8A00 : 0xFF666666);
            // Row i spans i*h to (i+1)*h, and its baseline sits a quarter row above the row's
            // bottom, at (i + 0.75) * h.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a label index: with height 540, y 100 gives 100 / 540 * 27 = 5. A y well
        // above the view gives a negative index and one at or below its bottom gives 27 or more;
        // the range check below ignores both.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Up and cancel only clear the highlight; the listener is not called.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
        } else if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {

        /** 按到了另一个字母 */
        void onTouchingLetterChanged(String s);
    }
}
