package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 确认对话框（标题、内容、取消和确定按钮）
 */
public final class ConfirmDialog2 {

    public static final class Builder extends ConfirmBuilder<Builder> {

        private ConfirmListener mListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setConfirmText(String text) {
            return setConfirm(text);
        }

        public Builder setCancelText(String text) {
            return setCancel(text);
        }

        public Builder setPositiveText(String text) {
            return setConfirm(text);
        }

        public Builder setNegativeText(String text) {
            return setCancel(text);
        }

        public Builder setCancelOnTouchOutside(boolean cancel) {
            return setCanceledOnTouchOutside(cancel);
        }

        public Builder setListener(ConfirmListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            return setListener(listener);
        }

        public Builder title(String text) {
            return setTitle(text);
        }

        public Builder content(String text) {
            return setMessage(text);
        }

        public Builder cancelText(String text) {
            return setCancel(text);
        }

        public Builder confirmText(String text) {
            return setConfirm(text);
        }

        public Builder listener(ConfirmListener listener) {
            return setListener(listener);
        }

        @Override
        void onConfirm() {
            if (mListener != null) {
                mListener.onConfirm(getDialog());
            }
        }

        @Override
        void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface ConfirmListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
