/*
 * A TextView used as a button that paints its own rounded background, then, while in DOWNLOADING
 * state, a second rounded fill from the left edge whose width follows a 0–100 progress value.
 * TextView draws the label on top of both. setProgressText updates the progress and the label
 * together. setState only switches whether the fill is drawn, so progress has to be set
 * separately.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下载按钮：状态 0 显示文字，状态 1 按进度填充并显示文字
 */
public class AnimDownloadProgressButton extends TextView {

    /**
     * Only DOWNLOADING is checked in onDraw, so any other state value draws the same as NORMAL.
     */
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = NORMAL;
    private float progress;
    /**
     * Used for both corner radii, in pixels; it starts at 0, which gives square corners.
     */
    private int buttonRadius;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        backgroundPaint.setColor(Color.parseColor("#FFFFD330"));
        progressPaint.setColor(Color.parseColor("#FFFFB300"));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public CharSequence getCurrentText() {
        return getText();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setProgressText(String text, float progress) {
        // Clamped to 0..100 so the fill never passes the button's width. Example: 42.7 fills 42.7%
        // of the width, while the label shows "42%" because the cast truncates.
        this.progress = Math.max(0f, Math.min(100f, progress));
        setText(text + (int) this.progress + "%");
        invalidate();
    }

    public int getButtonRadius() {
        return buttonRadius;
    }

    public void setButtonRadius(int radius) {
        this.buttonRadius = radius;
        invalidate();
    }

    public void setProgressBtnBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background always covers the full current size of the view.
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, buttonRadius, buttonRadius, backgroundPaint);
        if (state == DOWNLOADING) {
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, buttonRadius, buttonRadius, progressPaint);
        }
        // Called after both fills so the label is painted over them.
        super.onDraw(canvas);
    }
}
