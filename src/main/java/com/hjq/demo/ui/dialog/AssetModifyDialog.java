/*
 * Builds a centered, scale-animated confirm/cancel dialog and forwards the chosen button to an
 * AssetModifyListener. The caller sets the listener through the chained setListener before showing
 * the dialog. onClick then reports the button together with the dialog and closes it.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;

public final class AssetModifyDialog {

    public interface AssetModifyListener {
        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends Dialogs.DialogBuilder<Builder> implements View.OnClickListener {

        private TextView cancelView;
        private TextView confirmView;

        /**
         * Must be set before either button is clicked, because onClick calls it without a null
         * check.
         */
        private AssetModifyListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_asset_modify_dialog);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            cancelView = (TextView) findViewById(R.id.tv_cancel);
            confirmView = (TextView) findViewById(R.id.tv_confirm);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public Builder setListener(AssetModifyListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // Either button reports first and dismisses afterwards, so the listener still receives
            // the open dialog. Any other view reaching this handler only dismisses.
            if (view == cancelView) {
                listener.onCancel(getDialog());
            } else if (view == confirmView) {
                listener.onConfirm(getDialog());
            }
            dismiss();
        }
    }

}
