/*
 * Builds a centered, scale-animated dialog from the asset-info layout. Its only wired control is a
 * confirm view, which closes the dialog.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;

public final class AssetInfoDialog {

    public static final class Builder extends Dialogs.DialogBuilder<Builder> implements View.OnClickListener {


        private TextView confirmView;


        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_asset_dialog);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            // The confirm view is looked up after setContentView, because findViewById searches
            // the layout that was just set.
            confirmView = (TextView) findViewById(R.id.tv_confirm);


            confirmView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Clicks from any other view are ignored, and no result is passed back to the caller.
            if (view == confirmView) {
                dismiss();
            }
        }
    }

}
