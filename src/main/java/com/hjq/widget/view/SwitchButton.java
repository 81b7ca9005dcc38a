/*
 * Draws a toggle switch directly on the canvas: a rounded track coloured by the checked flag and a
 * white round thumb at the left or right end. The view is its own click listener, so a click flips
 * the state through setChecked, which stores it, redraws and notifies the listener.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 开关按钮：点击切换选中状态，状态改变时通知监听
 */
public class SwitchButton extends View implements View.OnClickListener {

    /** 选中时的轨道颜色 */
    private static final int COLOR_CHECKED = Color.parseColor("#51D367");
    /** 未选中时的轨道颜色 */
    private static final int COLOR_UNCHECKED = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认大小 50dp x 30dp
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 × 30 dp default unless the parent's spec overrides it: at
        // density 3 the request is 150 × 90 px; an exact spec replaces it and an at-most spec caps
        // it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Half the content height makes the track ends semicircles: for a 150 × 90 px box the
        // radius is 45, the thumb radius is 45 minus 2dp (6 px at density 3), so 39, and its
        // centre sits 45 px in from the chosen end.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(checked ? COLOR_CHECKED : COLOR_UNCHECKED);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        float cx = checked ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), radius - margin, paint);
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * 设置选中状态，状态有变化时通知监听
     */
    public void setChecked(boolean checked) {
        // Setting the current state again returns here, so neither redraw nor listener runs.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 选中状态改变的监听
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(SwitchButton button, boolean checked);
    }
}
