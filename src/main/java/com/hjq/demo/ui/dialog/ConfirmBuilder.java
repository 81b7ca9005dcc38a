/*
 * Builds the layout shared by the confirm-style dialogs in code: a title, a message and a row with
 * cancel then confirm. It routes button taps to listener callbacks. Subclasses pass themselves as
 * B, so each setter returns the subclass for chaining, and the unchecked casts rely on that.
 * onConfirm and onCancel are package-private hooks that subclasses may override.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 标题、内容、取消和确定按钮的对话框构建器，各个确认类对话框共用
 */
@SuppressWarnings("unchecked")
abstract class ConfirmBuilder<B extends ConfirmBuilder> extends BaseDialog.Builder<B> implements View.OnClickListener {

    final TextView mTitleView;
    final TextView mMessageView;
    final TextView mCancelView;
    final TextView mConfirmView;

    /** 点击按钮后是否自动关闭 */
    private boolean mAutoDismiss = true;

    /** 确定和取消的回调，各对话框的 setListener 交到这里 */
    private ConfirmDialog.ConfirmListener mListener;

    ConfirmBuilder(Context context) {
        super(context);
        LinearLayout panel = DialogLayout.panel(context);
        mTitleView = DialogLayout.title(panel);
        mMessageView = DialogLayout.message(panel);
        LinearLayout row = DialogLayout.row(panel);
        mCancelView = DialogLayout.button(row, "取消", false);
        mConfirmView = DialogLayout.button(row, "确定", true);
        // InputBuilder relies on the panel's child order (title, message, button row) when it
        // inserts its field at index 2.
        setContentView(panel);
        setAnimStyle(BaseDialog.AnimStyle.SCALE);
        // The title starts hidden and appears only after setTitle gets non-empty text; setMessage
        // has no such check.
        mTitleView.setVisibility(View.GONE);
        mCancelView.setOnClickListener(this);
        mConfirmView.setOnClickListener(this);
    }

    public B setTitle(CharSequence text) {
        DialogLayout.setText(mTitleView, text);
        return (B) this;
    }

    public B setMessage(CharSequence text) {
        mMessageView.setText(text);
        return (B) this;
    }

    /** 确定按钮的文字 */
    public B setConfirm(CharSequence text) {
        mConfirmView.setText(text);
        return (B) this;
    }

    /** 取消按钮的文字，为空时不显示取消按钮 */
    public B setCancel(CharSequence text) {
        // Empty cancel text hides the button, and the confirm button then fills the row because
        // both carry equal weight.
        DialogLayout.setText(mCancelView, text);
        return (B) this;
    }

    public B setAutoDismiss(boolean dismiss) {
        mAutoDismiss = dismiss;
        return (B) this;
    }

    @Override
    public void onClick(View v) {
        // With auto-dismiss on, dismissal is requested before the callback; with it off, the
        // callback decides whether to close.
        if (mAutoDismiss) {
            dismiss();
        }
        if (v == mConfirmView) {
            onConfirm();
        } else if (v == mCancelView) {
            onCancel();
        }
    }

    B useListener(ConfirmDialog.ConfirmListener listener) {
        mListener = listener;
        return (B) this;
    }

    /** 点击了确定 */
    void onConfirm() {
        if (mListener != null) {
            mListener.onConfirm(getDialog());
        }
    }

    /** 点击了取消 */
    void onCancel() {
        if (mListener != null) {
            mListener.onCancel(getDialog());
        }
    }
}
