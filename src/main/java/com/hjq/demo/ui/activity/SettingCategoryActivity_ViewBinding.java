/*
 * Connects the two category entries of SettingCategoryActivity to its OnClick without binding any
 * fields. Each view is looked up by id under the given root, stored, and given a debounced click
 * listener. unbind removes both listeners and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class SettingCategoryActivity_ViewBinding implements Unbinder {
    private SettingCategoryActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View viewNormal;
    private View viewBrush;

    @UiThread
    public SettingCategoryActivity_ViewBinding(SettingCategoryActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingCategoryActivity_ViewBinding(final SettingCategoryActivity target, View source) {
        this.target = target;

        View view1 = Utils.findRequiredView(source, R.id.sb_setting_category_normal, "method 'OnClick'");
        viewNormal = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.sb_setting_category_brush, "method 'OnClick'");
        viewBrush = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // No fields on the activity are cleared here; only the stored views lose their listeners.
        target = null;

        viewNormal.setOnClickListener(null);
        viewNormal = null;
        viewBrush.setOnClickListener(null);
        viewBrush = null;
    }
}
