/*
 * Binds SettingTaskTypeActivity's list view by id, either under a given root view or under the
 * window's decor view. unbind clears the binding and throws if it is called again.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingTaskTypeActivity_ViewBinding implements Unbinder {

    private SettingTaskTypeActivity target;

    @UiThread
    public SettingTaskTypeActivity_ViewBinding(SettingTaskTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingTaskTypeActivity_ViewBinding(SettingTaskTypeActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view found is not a RecyclerView.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_task_type, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingTaskTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRv = null;
    }
}
