package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 菜单选择对话框
 */
public final class MenuDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder extends ListBuilder<Builder> {

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        void onSelected(int position, Object item) {
            if (mListener != null) {
                mListener.onSelected(getDialog(), position, item);
            }
        }

        @Override
        void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, T t);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
