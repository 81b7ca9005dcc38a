/*
 * Builds a settings row in code from two TextViews stacked in one FrameLayout: the name pinned to
 * the start edge, and the value or hint plus an optional icon pinned to the end, both vertically
 * centred. Initial text, hint and icon come from the SettingBar styled attributes; later changes
 * go through setters that return this so calls can be chained. Both views share one padding value
 * computed from 15dp.
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.hjq.demo.R;

/**
 * 设置条：左边是名称，右边是值（或提示）和一个图标（如箭头）。
 * 布局属性见 attrs_widget.xml 中的 SettingBar。
 */
public class SettingBar extends FrameLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15dp converted to pixels and truncated, e.g. 30 px at density 2; the icon gap below is a
        // third of that, 10 px, by integer division.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, padding, padding, padding);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        rightView.setPadding(padding, padding, padding, padding);
        rightView.setCompoundDrawablePadding(padding / 3);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        // With no attrs, as from the one-argument constructor, each read gives null, so both texts
        // start empty and setRightDrawable(null) leaves no icon; the array is recycled only after
        // every read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        leftView.setText(array.getString(R.styleable.SettingBar_settingLeftText));
        rightView.setText(array.getString(R.styleable.SettingBar_settingRightText));
        rightView.setHint(array.getString(R.styleable.SettingBar_settingRightHint));
        setRightDrawable(array.getDrawable(R.styleable.SettingBar_settingRightIcon));
        array.recycle();
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public SettingBar setRightHint(CharSequence hint) {
        rightView.setHint(hint);
        return this;
    }

    /**
     * 设置右边的图标，传空则去掉
     */
    public SettingBar setRightDrawable(Drawable drawable) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public SettingBar setRightIcon(@DrawableRes int id) {
        return setRightDrawable(ContextCompat.getDrawable(getContext(), id));
    }
}
