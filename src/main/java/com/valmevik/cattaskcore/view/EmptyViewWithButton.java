/*
 * A vertical, centred placeholder built entirely in code from an icon, a description and a text
 * button, stacked in that order. The setters fill each part. The button starts hidden and appears
 * only after setEmptyButtonVisibility(true); setting its text or click listener leaves its
 * visibility unchanged.
 */
package com.valmevik.cattaskcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * 空数据视图：图标、描述与一个按钮
 */
public class EmptyViewWithButton extends LinearLayout {

    private final ImageView emptyIcon;
    private final TextView emptyDescription;
    private final TextView emptyButton;

    public EmptyViewWithButton(Context context) {
        this(context, null);
    }

    public EmptyViewWithButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        emptyIcon = new ImageView(context);
        emptyDescription = new TextView(context);
        emptyButton = new TextView(context);
        // GONE rather than INVISIBLE, so the hidden button takes no space and the icon and text
        // stay centred.
        emptyButton.setVisibility(GONE);
        addView(emptyIcon);
        addView(emptyDescription);
        addView(emptyButton);
    }

    public void setEmptyIcon(@DrawableRes int resId) {
        emptyIcon.setImageResource(resId);
    }

    public void setEmptyDescription(String description) {
        emptyDescription.setText(description);
    }

    public void setEmptyButtonVisibility(boolean show) {
        emptyButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setEmptyButton(String buttonText) {
        emptyButton.setText(buttonText);
    }

    public void setEmptyButtonClickListener(OnClickListener listener) {
        // The listener is attached to the inner button only, not to the whole view.
        emptyButton.setOnClickListener(listener);
    }
}
