/*
 * Shows a dialog after a copy that either opens WeChat or just closes. The WeChat view checks
 * installation through AppInstallHelper and shows a toast if WeChat is missing, and both listened
 * views end by dismissing.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.helper.AppInstallHelper;

/**
 *    desc   : 复制成功后的对话框
 */
public final class CopySuccessDialog {

    public static final class Builder
            extends Dialogs.DialogBuilder<Builder>
            implements View.OnClickListener {

        private TextView goWechatView;
        private ImageView closeView;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_taobaoke_copy_success);
            setAnimStyle(BaseDialog.AnimStyle.LEFT);
            // Back press cannot close it. Outside taps are not disabled here, so that behaviour is
            // left to the base builder.
            setCancelable(false);

            goWechatView = findViewById(R.id.tv_go_wechat);
            closeView = findViewById(R.id.iv_close);

            goWechatView.setOnClickListener(this);
            closeView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        if (view == goWechatView) {
            if (AppInstallHelper.isWeChatInstalled()) {
                AppInstallHelper.openWeChat(getContext());
            } else {
                // The toast asks the user to install WeChat first, and the dialog still dismisses
                // afterwards.
                showToast("请先安装微信");
            }
        }
        dismiss();
    }
    }
}
