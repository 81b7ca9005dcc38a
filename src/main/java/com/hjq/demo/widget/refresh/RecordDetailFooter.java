/*
 * A centered text view for the pull-up hint that keeps two strings. setPullStr both stores its
 * text and shows it, while setReleaseStr only stores its text.
 */
package com.hjq.demo.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *    desc   : 明细列表底部的上拉提示：上拉时显示一句，拉到可以松开时显示另一句
 */
public final class RecordDetailFooter extends AppCompatTextView {

    private String mPullStr = "";
    private String mReleaseStr = "";

    public RecordDetailFooter(Context context) {
        this(context, null);
    }

    public RecordDetailFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** 上拉时的提示 */
    public void setPullStr(String text) {
        mPullStr = text;
        setText(text);
    }

    /** 可以松开时的提示 */
    public void setReleaseStr(String text) {
        mReleaseStr = text;
    }

}
