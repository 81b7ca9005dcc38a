/*
 * Shows a bottom popup with save and cancel entries built from the shared dialog pieces. Either
 * tap closes the popup and then calls the listener, if one is set.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 *    desc   : 长按图片后从底部弹出的保存图片菜单
 */
public final class DqbhSavePhotoDialog extends PopupWindow implements View.OnClickListener {

    private final TextView mSaveView;
    private final TextView mCancelView;
    private SavePhotoListener mListener;

    public DqbhSavePhotoDialog(Activity activity) {
        super(activity);
        LinearLayout panel = DialogLayout.panel(activity);
        LinearLayout row = DialogLayout.row(panel);
        // The button row is turned vertical so the two entries stack.
        row.setOrientation(LinearLayout.VERTICAL);
        mSaveView = DialogLayout.button(row, "保存图片", true);
        mCancelView = DialogLayout.button(row, "取消", false);
        // button() gives each view zero width and weight 1, which suits a horizontal row. In this
        // vertical row that would leave no width, so the params are replaced with full width.
        mSaveView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCancelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with focus and outside touches, lets a tap outside
        // the panel dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        mSaveView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);
    }

    public void setListener(SavePhotoListener listener) {
        mListener = listener;
    }

    /** 在 parent 所在窗口的底部显示 */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v == mSaveView) {
            mListener.onSave();
        } else {
            mListener.onCancel();
        }
    }

    public interface SavePhotoListener {

        /** 点击了保存图片 */
        void onSave();

        /** 点击了取消 */
        void onCancel();
    }
}
