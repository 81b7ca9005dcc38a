/*
 * Binds SettingPasswordActivity's two layout groups, five password inputs and confirm button, and
 * sends confirm clicks to its onClick. Each lookup goes through findRequiredViewAsType or
 * findRequiredView, so a layout that lacks any of these ids throws when binding. unbind nulls
 * every field and removes the confirm listener, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.PasswordEditText;

public final class SettingPasswordActivity_ViewBinding implements Unbinder {
    private SettingPasswordActivity target;

    private View confirmView;

    @UiThread
    public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target, View source) {
        this.target = target;
        target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_setting_password_add, "field 'mLlAdd'", LinearLayout.class);
        target.mLlUpdate = Utils.findRequiredViewAsType(source, R.id.ll_setting_password_update, "field 'mLlUpdate'", LinearLayout.class);
        target.mEtAdd1 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_add_1, "field 'mEtAdd1'", PasswordEditText.class);
        target.mEtAdd2 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_add_2, "field 'mEtAdd2'", PasswordEditText.class);
        target.mEtUpdate1 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_update_1, "field 'mEtUpdate1'", PasswordEditText.class);
        target.mEtUpdate2 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_update_2, "field 'mEtUpdate2'", PasswordEditText.class);
        target.mEtUpdate3 = Utils.findRequiredViewAsType(source, R.id.et_setting_password_update_3, "field 'mEtUpdate3'", PasswordEditText.class);
        // The confirm view is found once and serves as both the mTvConfirm field, cast to
        // TextView, and the click source.
        View view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        // The listener is debounced, so a rapid double tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLlAdd = null;
        target.mLlUpdate = null;
        target.mEtAdd1 = null;
        target.mEtAdd2 = null;
        target.mEtUpdate1 = null;
        target.mEtUpdate2 = null;
        target.mEtUpdate3 = null;
        target.mTvConfirm = null;
        // confirmView is kept so its listener can be removed here. Without this, the button would
        // keep a reference to the activity through the listener after unbind.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
