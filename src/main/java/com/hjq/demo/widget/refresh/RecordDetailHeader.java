/*
 * A centered text view that shows a fixed pull-down hint from the moment it is constructed.
 */
package com.hjq.demo.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 明细列表顶部的下拉提示
 */
public final class RecordDetailHeader extends AppCompatTextView {

    public RecordDetailHeader(Context context) {
        this(context, null);
    }

    public RecordDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }
}
