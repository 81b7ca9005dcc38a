/*
 * Builds a bottom-anchored, scale-animated dialog that shows the copy layout. It wires no click
 * handlers of its own.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;

public final class CopyDialog {

    public static final class Builder extends Dialogs.DialogBuilder<Builder> {


        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_copy);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.BOTTOM);
        }


    }

}
