/*
 * Assigns SettingCashbookActivity's four view fields by looking up each required id under the
 * given root, and clears them in unbind. No click listeners are set, so no views are stored here.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCashbookActivity_ViewBinding implements Unbinder {
    private SettingCashbookActivity target;

    @UiThread
    public SettingCashbookActivity_ViewBinding(SettingCashbookActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingCashbookActivity_ViewBinding(SettingCashbookActivity target, View source) {
        this.target = target;

        target.mLlNormal = Utils.findRequiredViewAsType(source, R.id.ll_setting_cashbook_normal, "field 'mLlNormal'", LinearLayout.class);
        target.mLlBrush = Utils.findRequiredViewAsType(source, R.id.ll_setting_cashbook_brush, "field 'mLlBrush'", LinearLayout.class);
        target.mRvNormal = Utils.findRequiredViewAsType(source, R.id.rv_setting_cashbook_normal, "field 'mRvNormal'", RecyclerView.class);
        target.mRvBrush = Utils.findRequiredViewAsType(source, R.id.rv_setting_cashbook_brush, "field 'mRvBrush'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingCashbookActivity target = this.target;
        if (target == null) {
            // unbind may run only once; target was nulled by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlNormal = null;
        target.mLlBrush = null;

        target.mRvNormal = null;
        target.mRvBrush = null;
    }
}
