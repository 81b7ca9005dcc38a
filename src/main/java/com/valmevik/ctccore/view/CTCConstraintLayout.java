/*
 * A ConstraintLayout subclass that adds no behavior; its constructors forward to the parent ones,
 * and the two-argument one is the one layout inflation uses for XML.
 */
package com.valmevik.ctccore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 任务模块的约束布局
 */
public class CTCConstraintLayout extends ConstraintLayout {

    public CTCConstraintLayout(Context context) {
        super(context);
    }

    public CTCConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTCConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
