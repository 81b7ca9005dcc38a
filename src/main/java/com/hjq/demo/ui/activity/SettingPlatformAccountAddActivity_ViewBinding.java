/*
 * Binds the platform row and the name field of SettingPlatformAccountAddActivity and wires the
 * platform row's clicks to OnClick. unbind clears these references. The one-argument constructor
 * searches the window's decor view. The two-argument constructor fails if either view is missing
 * or has the wrong type. The platform row is kept in sbTypeView so that its listener can be
 * removed later.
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

public final class SettingPlatformAccountAddActivity_ViewBinding implements Unbinder {
    private SettingPlatformAccountAddActivity target;

    private View sbTypeView;

    @UiThread
    public SettingPlatformAccountAddActivity_ViewBinding(SettingPlatformAccountAddActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SettingPlatformAccountAddActivity_ViewBinding(SettingPlatformAccountAddActivity target,
                                                         View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sb_setting_platform_account_add_type, "field 'mSbType' and method 'OnClick'");
        target.mSbType = Utils.castView(view, R.id.sb_setting_platform_account_add_type, "field 'mSbType'", SettingBar.class);
        sbTypeView = view;
        // Taps are debounced, so a quick double tap cannot open the platform picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_setting_platform_account_add, "field 'mEtAccount'", EditText.class);
    }

    @Override
    public void unbind() {
        SettingPlatformAccountAddActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSbType = null;
        target.mEtAccount = null;

        // Clearing the listener releases the activity that the click handler captured.
        sbTypeView.setOnClickListener(null);
        sbTypeView = null;
    }
}
