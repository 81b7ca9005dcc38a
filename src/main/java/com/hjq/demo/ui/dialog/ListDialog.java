/*
 * Groups two list-selection dialog builders and their callbacks. Each builder extends ListBuilder
 * with itself as the type argument, and its setListener hands the listener to the inherited
 * useListener. OnListSelectListener adds nothing to ListDialogListener, so an OnListSelectListener
 * also fits ListDialogBuilder.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 列表选择对话框
 */
public final class ListDialog {

    @SuppressWarnings("unchecked")
    public static final class ListDialogBuilder extends ListBuilder<ListDialogBuilder> {

        public ListDialogBuilder(Context context) {
            super(context);
        }

        public ListDialogBuilder setListener(ListDialogListener listener) {
            return useListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public static final class Builder extends ListBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder setListener(OnListSelectListener listener) {
            return useListener(listener);
        }
    }

    /**
     * T is the type of the selected item. onCancel has an empty default, so implementers need only
     * write onSelected.
     */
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

    /** 与 ListDialog.ListDialogListener 相同的回调 */
    public interface OnListSelectListener<T> extends ListDialogListener<T> {
    }
}
