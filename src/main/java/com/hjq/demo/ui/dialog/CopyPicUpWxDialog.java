/*
 * Builds a centered dialog with two buttons. Cancel only closes the dialog, while the other button
 * asks AppInstallHelper to open WeChat and then closes it.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.helper.AppInstallHelper;

public final class CopyPicUpWxDialog {

    public static final class Builder extends Dialogs.DialogBuilder<Builder> {


        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_copy_pic_up_wx);
            setGravity(Gravity.CENTER);

            findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    dismiss();
                }
            });
            // The constructor's activity parameter is captured here, so the helper gets the same
            // activity the dialog was built with.
            findViewById(R.id.open_wx_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The app is opened before dismiss, and no result is checked, so the dialog
                    // closes either way.
                    AppInstallHelper.openWechat(activity);
                    dismiss();
                }
            });
        }


    }

}
