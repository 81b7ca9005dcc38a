/*
 * Ties a TextView's visibility to its content: empty or null text gives GONE, anything else
 * VISIBLE.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 没有文字时自动隐藏、有文字时显示的 TextView
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        this(context, null);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateVisibility();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // setText(CharSequence) and setText(int) both pass through this overload, so those text
        // changes re-check visibility.
        super.setText(text, type);
        updateVisibility();
    }

    private void updateVisibility() {
        setVisibility(TextUtils.isEmpty(getText()) ? GONE : VISIBLE);
    }
}
