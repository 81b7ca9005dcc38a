/*
 * Wraps ConfirmBuilder with alias setters: the confirm text, the cancel text and the listener can
 * each be set under three names that all reach the same method. Its listener type makes onCancel
 * abstract, so implementers must handle both buttons.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 确认对话框（标题、内容、取消和确定按钮）
 */
public final class ConfirmDialog2 {

    public static final class Builder extends ConfirmBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder setConfirmText(String text) {
            return setConfirm(text);
        }

        public Builder setCancelText(String text) {
            // Goes through setCancel, so empty or null text hides the cancel button instead of
            // showing an empty one.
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
            // Takes this file's ConfirmListener, so a plain ConfirmDialog.ConfirmListener that
            // relies on the default cancel does not fit here.
            return useListener(listener);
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
    }

    /** 确定与取消都须处理的回调 */
    public interface ConfirmListener extends ConfirmDialog.ConfirmListener {

        /**
         * 点击取消时回调
         */
        @Override
        void onCancel(BaseDialog dialog);
    }
}
