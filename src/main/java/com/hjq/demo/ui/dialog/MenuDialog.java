/*
 * Menu-selection dialog builder over ListBuilder. setListener hands the listener to the inherited
 * useListener; OnListener is an empty subtype of ListDialog.ListDialogListener and receives the
 * same onSelected and onCancel calls.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

/**
 *    desc   : 菜单选择对话框
 */
public final class MenuDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder extends ListBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder setListener(OnListener listener) {
            return useListener(listener);
        }
    }

    /** 与 ListDialog.ListDialogListener 相同的回调 */
    public interface OnListener<T> extends ListDialog.ListDialogListener<T> {
    }
}
