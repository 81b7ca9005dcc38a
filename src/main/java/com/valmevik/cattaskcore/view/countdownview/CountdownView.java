/*
 * A TextView that counts down from a given number of milliseconds and rewrites itself as hours,
 * minutes and seconds about once a second through a CountDownTimer. start replaces any running
 * timer. stop cancels it without calling the end listener, and detaching from the window also
 * stops it. getRemainTime reports the last value shown.
 */
package com.valmevik.cattaskcore.view.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时视图，按「时:分:秒」显示剩余时间，结束时回调 OnCountdownEndListener
 */
public class CountdownView extends TextView {

    private CountDownTimer timer;
    /**
     * Updated only on each tick, so it can lag the true remaining time by up to a second.
     */
    private long remainTime;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时
     *
     * @param millisecond 毫秒
     */
    public void start(long millisecond) {
        stop();
        remainTime = millisecond;
        showTime(millisecond);
        // Zero or a negative value shows 00:00:00 and starts no timer, so the end listener is not
        // called.
        if (millisecond <= 0) {
            return;
        }
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                showTime(0);
                // The listener is read when the countdown finishes, so one set after start still
                // fires.
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    private void showTime(long millis) {
        // Truncates to whole seconds, and hours do not wrap at 24. Example: 3,725,500 ms is 3725
        // s, which shows as 01:02:05.
        long seconds = millis / 1000;
        setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer so it stops updating a detached view.
        stop();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
