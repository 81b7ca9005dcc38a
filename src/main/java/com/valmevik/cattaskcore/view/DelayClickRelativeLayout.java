/*
 * A RelativeLayout that throttles its click listener. When delayEnabled is true, the listener
 * passed to setOnClickListener is wrapped so that repeat taps within 1000 ms of the last accepted
 * tap are discarded. The timing state is kept on the view itself.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class DelayClickRelativeLayout extends RelativeLayout {

    /**
     * Millisecond timestamp of the last click that reached the listener; 0 is the "never clicked"
     * marker checked before any time difference is taken.
     */
    private long lastClickTime = 0;

    private boolean delayEnabled = true;

    public DelayClickRelativeLayout(Context context) {
        super(context);
    }

    public DelayClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
                        // Uses wall-clock time, so if the system clock moves backwards the
                        // difference turns negative and clicks are dropped until 1000 ms past the
                        // stored time is reached again.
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
