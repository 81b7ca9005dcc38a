/*
 * A text view whose click listener is throttled. With delayEnabled true, setOnClickListener wraps
 * the listener so that a tap runs it only if none was accepted in the previous 1000 ms. The last
 * accepted time is held on the view and shared by any listener set later.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valmevik.ctccore.view.CTCTextView;

public class DelayClickTextView extends CTCTextView {

    /**
     * Last accepted click time from System.currentTimeMillis; it stays 0 until the first click,
     * which therefore always runs.
     */
    private long lastClickTime = 0;

    private boolean delayEnabled = true;

    public DelayClickTextView(Context context) {
        super(context);
    }

    public DelayClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        if (delayEnabled) {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastClickTime == 0) {
                        lastClickTime = System.currentTimeMillis();
                        if (null != onClickListener) onClickListener.onClick(v);
                    } else {
                        // A tap exactly 1000 ms after the last accepted one still runs, because
                        // the test is greater-or-equal; anything sooner is ignored without
                        // updating the timestamp.
                        long nowTime = System.currentTimeMillis() - lastClickTime;
                        if (nowTime >= 1000L) {
                            lastClickTime = System.currentTimeMillis();
                            if (null != onClickListener) onClickListener.onClick(v);
                        }
                    }
                }
            });
        } else {
            super.setOnClickListener(onClickListener);
        }
    }
}
