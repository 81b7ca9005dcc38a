/*
 * An AppCompatTextView subclass that adds no behavior; its constructors forward to the parent
 * ones, and the two-argument one serves XML inflation.
 */
package com.valmevik.ctccore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 任务模块的文本控件
 */
public class CTCTextView extends AppCompatTextView {

    public CTCTextView(Context context) {
        super(context);
    }

    public CTCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTCTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
