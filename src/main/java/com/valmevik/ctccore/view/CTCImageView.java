/*
 * An AppCompatImageView subclass that adds no behavior; its constructors forward to the parent
 * ones, and the two-argument one serves XML inflation.
 */
package com.valmevik.ctccore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 任务模块的图片控件
 */
public class CTCImageView extends AppCompatImageView {

    public CTCImageView(Context context) {
        super(context);
    }

    public CTCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
