/*
 * Turns a TextView into a resend-code countdown by posting itself as a Runnable on the view's
 * message queue. start saves the current text, disables the view and posts the first tick; each
 * run shows the remaining seconds and reposts itself a second later, and resetState removes
 * pending ticks and restores the saved text.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码的倒计时按钮：点击后不可再点，每秒显示剩余秒数，倒数结束恢复原文字。
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时秒数 */
    private static final int TOTAL_SECONDS = 60;

    /** 开始倒计时前的文字 */
    private CharSequence recordText;
    /** 剩余秒数 */
    private int currentSecond;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // 点击即开始倒计时，随后的点击事件里可以用 resetState 取消
        if (isEnabled()) {
            start();
        }
        return super.performClick();
    }

    /**
     * 开始倒计时
     */
    public void start() {
        recordText = getText();
        setEnabled(false);
        currentSecond = TOTAL_SECONDS;
        post(this);
    }

    /**
     * 结束倒计时，恢复原来的文字并可以再点
     */
    public void resetState() {
        removeCallbacks(this);
        if (recordText != null) {
            setText(recordText);
        }
        currentSecond = 0;
        setEnabled(true);
    }

    @Override
    public void run() {
        if (currentSecond <= 0) {
            resetState();
            return;
        }
        setText(currentSecond + " 秒");
        // Decrement after display: the text counts 60 down to 1, and the tick after "1 秒" sees 0
        // and resets, about 60 seconds after start.
        currentSecond--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
