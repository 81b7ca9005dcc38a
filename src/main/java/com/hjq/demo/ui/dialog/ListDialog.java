package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 列表选择对话框
 */
public final class ListDialog {

    @SuppressWarnings("unchecked")
    public static final class ListDialogBuilder extends ListBuilder<ListDialogBuilder> {

        private ListDialogListener mListener;

        public ListDialogBuilder(Context context) {
            super(context);
        }

        public ListDialogBuilder setListener(ListDialogListener listener) {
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

    @SuppressWarnings("unchecked")
    public static final class Builder extends ListBuilder<Builder> {

        private OnListSelectListener mListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setListener(OnListSelectListener listener) {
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

    public interface ListDialogListener<T> {

        /**
         * 选择条目时回调
         */
        void onSelected(BaseDialog dialog, int position, T t);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {}
    }

    public interface OnListSelectListener<T> {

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
