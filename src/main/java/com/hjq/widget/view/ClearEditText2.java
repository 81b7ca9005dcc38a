/*
 * Adds nothing: both constructors hand straight to ClearEditText, so it behaves the same with the
 * default edit-text style.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框，同 {@link ClearEditText}
 */
public class ClearEditText2 extends ClearEditText {

    public ClearEditText2(Context context) {
        this(context, null);
    }

    public ClearEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
