/*
 * A RecyclerView subclass that adds no behavior; its constructors forward to the parent ones, and
 * the two-argument one serves XML inflation.
 */
package com.valmevik.ctccore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 任务模块的列表控件
 */
public class CTCRecyclerView extends RecyclerView {

    public CTCRecyclerView(Context context) {
        super(context);
    }

    public CTCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTCRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
