/*
 * Gives press feedback by scaling the image to 90% while pressed and back to full size on release.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时缩小、松开时复原的 ImageView
 */
public class ScaleImageView extends AppCompatImageView {

    /** 按下时的缩放比例 */
    private static final float PRESSED_SCALE = 0.9f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on each pressed-state change, so the scale follows touch down, cancel and release;
     * scaling is around the view's pivot.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        float scale = pressed ? PRESSED_SCALE : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
