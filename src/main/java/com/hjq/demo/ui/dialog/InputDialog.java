/*
 * An input dialog whose own listener receives the typed text on confirm. It creates a BaseDialog2,
 * so the casts in its callbacks hold.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import androidx.annotation.StyleRes;

import com.hjq.base.BaseDialog2;

/**
 *    desc   : 输入对话框，监听里拿到的是 BaseDialog2
 */
public final class InputDialog {

    public static final class Builder extends InputBuilder<Builder> {

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
        }

        /**
         * This listener is kept apart from ConfirmBuilder's; only the overridden onConfirm and
         * onCancel below use it.
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected BaseDialog2 createDialog(Context context, @StyleRes int themeId) {
            return new BaseDialog2(context, themeId);
        }

        @Override
        void onConfirm() {
            if (mListener != null) {
                // The text is read when confirm is tapped, after any auto-dismiss has been
                // requested.
                mListener.onConfirm((BaseDialog2) getDialog(), getInput());
            }
        }

        @Override
        void onCancel() {
            if (mListener != null) {
                mListener.onCancel((BaseDialog2) getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog2 dialog, String content);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog2 dialog);
    }
}
