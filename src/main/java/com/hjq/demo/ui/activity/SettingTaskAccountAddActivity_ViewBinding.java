/*
 * Binds SettingTaskAccountAddActivity's type row and name field, and forwards clicks on the type
 * row to the activity's OnClick. The one-argument constructor looks the views up under the
 * window's decor view. unbind may run only once, and it clears both fields and the row's listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

public final class SettingTaskAccountAddActivity_ViewBinding implements Unbinder {
    private SettingTaskAccountAddActivity target;

    private View typeView;

    @UiThread
    public SettingTaskAccountAddActivity_ViewBinding(SettingTaskAccountAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingTaskAccountAddActivity_ViewBinding(final SettingTaskAccountAddActivity target, View source) {
        this.target = target;

        // The type row is both a bound field and a click source, so it is looked up once and then
        // cast to SettingBar.
        View typeView = Utils.findRequiredView(source, R.id.sb_setting_task_account_add_type, "field 'mSbType' and method 'OnClick'");
        target.mSbType = Utils.castView(typeView, R.id.sb_setting_task_account_add_type, "field 'mSbType'", SettingBar.class);
        this.typeView = typeView;
        typeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_setting_task_account_add, "field 'mEtAccount'", EditText.class);
    }

    @Override
    public void unbind() {
        SettingTaskAccountAddActivity target = this.target;
        if (target == null) {
            // Calling unbind again throws, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSbType = null;
        target.mEtAccount = null;

        typeView.setOnClickListener(null);
        typeView = null;
    }
}
