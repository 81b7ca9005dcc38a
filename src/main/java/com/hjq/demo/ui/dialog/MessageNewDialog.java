/*
 * Message dialog builder that keeps its own Listener instead of the inherited listener path, so
 * callbacks receive a BaseDialog2. createDialog is overridden to build a BaseDialog2, and
 * onConfirm and onCancel cast getDialog() to that type before calling the listener; with no
 * listener set, both do nothing. setConfirmText and setCancelText are String-typed aliases for
 * setConfirm and setCancel.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import androidx.annotation.StyleRes;

import com.hjq.base.BaseDialog2;

/**
 *    desc   : 消息对话框，监听里拿到的是 BaseDialog2
 */
public final class MessageNewDialog {

    public static final class Builder extends ConfirmBuilder<Builder> {

        private Listener mListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setConfirmText(String text) {
            return setConfirm(text);
        }

        public Builder setCancelText(String text) {
            return setCancel(text);
        }

        public Builder setListener(Listener listener) {
            mListener = listener;
            return this;
        }

        /**
         * The BaseDialog2 casts in onConfirm and onCancel rely on the dialog being built here.
         */
        @Override
        protected BaseDialog2 createDialog(Context context, @StyleRes int themeId) {
            return new BaseDialog2(context, themeId);
        }

        @Override
        void onConfirm() {
            if (mListener != null) {
                mListener.onConfirm((BaseDialog2) getDialog());
            }
        }

        @Override
        void onCancel() {
            if (mListener != null) {
                mListener.onCancel((BaseDialog2) getDialog());
            }
        }
    }

    public interface Listener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog2 dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog2 dialog);
    }
}
