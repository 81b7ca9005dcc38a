/*
 * Two loading-dialog builders that take all of their layout and behaviour from WaitBuilder;
 * LoadingDialogBuilder adds only build(), which returns whatever create() returns.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 加载中对话框
 */
public final class LoadingDialog {

    public static final class Builder extends WaitBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }
    }

    public static final class LoadingDialogBuilder extends WaitBuilder<LoadingDialogBuilder> {

        public LoadingDialogBuilder(Context context) {
            super(context);
        }

        /** 同 {@link #create()} */
        public BaseDialog build() {
            return create();
        }
    }
}
