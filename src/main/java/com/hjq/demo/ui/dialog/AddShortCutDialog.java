/*
 * Builds a non-cancelable dialog with a checkbox and three clickable views. The detail view opens
 * TaoBaoKeShortCutDetailActivity, confirm opens the app's permission settings through
 * XXPermissions, and cancel only closes the dialog. Every click first saves the checkbox choice
 * through SPUtils and then dismisses.
 */
package com.hjq.demo.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.ui.activity.TaoBaoKeShortCutDetailActivity;

/**
 *    desc   : 淘宝客添加快捷方式对话框
 */
public final class AddShortCutDialog {

    public static final class Builder
            extends Dialogs.DialogBuilder<Builder>
            implements View.OnClickListener {

        private TextView detailView;
        private CheckBox checkBox;
        private TextView cancelView;
        private TextView confirmView;
        private boolean enabled = true;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_taobaoke_add_short_cut);
            setAnimStyle(BaseDialog.AnimStyle.TOAST);
            // Back press and outside taps are both disabled, so the dialog closes only through one
            // of the three listened views.
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            detailView = findViewById(R.id.tv_detail);
            checkBox = findViewById(R.id.cb_check);
            cancelView = findViewById(R.id.tv_cancel);
            confirmView = findViewById(R.id.tv_confirm);

            detailView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A ticked box stores "isShowAddShortCutDialog" as false on any click, including
            // cancel. An unticked box leaves any stored value as it was.
            if (checkBox.isChecked()) {
                SPUtils.getInstance().put("isShowAddShortCutDialog", false);
            }
            if (view == detailView) {
                Intent intent = new Intent(getContext(), TaoBaoKeShortCutDetailActivity.class);
                getContext().startActivity(intent);
            } else if (view == confirmView) {
                com.hjq.permissions.XXPermissions.gotoPermissionSettings(getContext());
            }
            // This runs after every branch, so cancel, detail and confirm all close the dialog
            // once their action is done.
            dismiss();
        }
    }
}
