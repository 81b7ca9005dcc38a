/*
 * Connects SettingMemberActivity's mRv field to the RecyclerView in the layout, looking it up
 * under the window's decor view when no source view is given, and clears that field on unbind. A
 * missing view makes findRequiredViewAsType throw at bind time, and calling unbind a second time
 * throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingMemberActivity_ViewBinding implements Unbinder {
    private SettingMemberActivity target;

    @UiThread
    public SettingMemberActivity_ViewBinding(SettingMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingMemberActivity_ViewBinding(SettingMemberActivity target, View source) {
        this.target = target;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_member, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRv = null;
    }
}
