/*
 * Prompt dialog builder over ConfirmBuilder whose setListener passes a ConfirmListener to
 * useListener. This ConfirmListener redeclares onCancel as abstract, so implementers must handle
 * both confirm and cancel.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;

/**
 *    desc   : 提示对话框（标题、内容、取消和确定按钮）
 */
public final class PromptDialog {

    public static final class Builder extends ConfirmBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder setListener(ConfirmListener listener) {
            return useListener(listener);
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
