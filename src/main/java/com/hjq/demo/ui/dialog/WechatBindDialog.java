/*
 * Builds a centered, non-cancelable dialog for binding a phone number, where the user types a
 * phone number and a verification code. The countdown view asks the listener to send a code to the
 * typed phone and keeps the dialog open. Skip and bind call the listener, bind with both typed
 * values, and then close the dialog. Input is passed on exactly as typed, with no checks here.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.common.MyActivity;
import com.hjq.widget.view.ClearEditText2;
import com.hjq.widget.view.CountdownView;

/**
 *    desc   : 微信绑定手机号码对话框
 */
public final class WechatBindDialog {

    public static final class Builder extends Dialogs.DialogBuilder<Builder> implements View.OnClickListener {

        private ClearEditText2 phoneInput;
        private EditText codeInput;
        private CountdownView countdownView;
        private TextView skipView;
        private TextView bindView;

        private WechatBindListener listener;

        public Builder(MyActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_wechat_confirm);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            phoneInput = (ClearEditText2) findViewById(R.id.et_phone);
            codeInput = (EditText) findViewById(R.id.et_verify_code);
            countdownView = (CountdownView) findViewById(R.id.cv_countdown);
            skipView = (TextView) findViewById(R.id.tv_skip);
            bindView = (TextView) findViewById(R.id.tv_bind);

            countdownView.setOnClickListener(this);
            skipView.setOnClickListener(this);
            bindView.setOnClickListener(this);
            // Back presses and outside touches cannot close the dialog, so the buttons are the
            // only way out.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        public Builder setListener(WechatBindListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Without a listener, no button reacts, and because the dialog is non-cancelable it
            // then stays open.
            if (listener == null) {
                return;
            }

            if (view == skipView) {
                listener.skip(getDialog());
                dismiss();
                return;
            }
            if (view == bindView) {
                // Empty fields are passed as empty strings.
                listener.bind(getDialog(), phoneInput.getText().toString(), codeInput.getText().toString());
                dismiss();
                return;
            }
            if (view == countdownView) {
                // Sending a code leaves the dialog open, so the code can be typed next.
                listener.sendCode(getDialog(), phoneInput.getText().toString());
            }
        }
    }

    public interface WechatBindListener {

        /**
         * 对话框按钮点击事件
         */
        void skip(BaseDialog dialog);

        void bind(BaseDialog dialog, String phone, String code);

        void sendCode(BaseDialog dialog, String phone);
    }
}
