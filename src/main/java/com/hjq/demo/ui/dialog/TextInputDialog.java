/*
 * Text-input dialog builder over InputBuilder. setMessage is repurposed to prefill the input field
 * rather than show a message. A private OnListener gets the dialog plus getInput() on confirm, or
 * only the dialog on cancel; with no listener, both overrides do nothing.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 文字输入对话框，内容是输入框里预先填好的文字
 */
public final class TextInputDialog {

    public static final class Builder extends InputBuilder<Builder> {

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
        }

        /** 输入框里预先填好的文字 */
        @Override
        public Builder setMessage(CharSequence text) {
            mInputView.setText(text);
            // Puts the cursor after the prefilled text, e.g. "abc" leaves it at 3. This is skipped
            // for null, which setText turns into an empty field.
            if (text != null) {
                mInputView.setSelection(mInputView.getText().length());
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        void onConfirm() {
            if (mListener != null) {
                mListener.onConfirm(getDialog(), getInput());
            }
        }

        @Override
        void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
