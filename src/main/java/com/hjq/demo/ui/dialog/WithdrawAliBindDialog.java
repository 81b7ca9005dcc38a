/*
 * Builds a confirm/cancel dialog with the default animation, with no gravity set here. The chosen
 * button is forwarded to WithdrawAliBindListener, and then the dialog is closed.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.common.MyActivity;

/**
 *    desc   : 提现支付宝绑定对话框
 */
public final class WithdrawAliBindDialog {

    public static final class Builder extends Dialogs.DialogBuilder<Builder> implements View.OnClickListener {

        /**
         * Final, because both views are found once in the constructor and never replaced.
         */
        private final TextView cancelView;
        private final TextView confirmView;

        private WithdrawAliBindDialog.WithdrawAliBindListener listener;

        public Builder(MyActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_withdraw_ali_bind);
            setAnimStyle(BaseDialog.AnimStyle.DEFAULT);

            cancelView = (TextView) findViewById(R.id.tv_message_cancel);
            confirmView = (TextView) findViewById(R.id.tv_message_confirm);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public Builder setListener(WithdrawAliBindDialog.WithdrawAliBindListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(android.view.View view) {
            // With no listener set, neither button closes the dialog.
            if (listener == null) {
                return;
            }

            if (view == cancelView) {
                // The listener runs before dismiss, so it receives the dialog while it is still
                // showing.
                listener.onCancel(getDialog());
                dismiss();
                return;
            }
            // Clicks from other views are ignored and leave the dialog open.
            if (view == confirmView) {
                listener.onConfirm(getDialog());
                dismiss();
            }
        }
    }

    public interface WithdrawAliBindListener {

        /**
         * 对话框按钮点击事件
         */
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);

    }
}
