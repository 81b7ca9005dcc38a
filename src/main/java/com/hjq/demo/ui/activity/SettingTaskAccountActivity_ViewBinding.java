/*
 * Binds SettingTaskAccountActivity's title bar, sort label and list to views from its layout, and
 * routes clicks on the sort label to the activity's OnClick. The one-argument constructor looks
 * the views up under the window's decor view. unbind releases each reference and the click
 * listener, and it may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class SettingTaskAccountActivity_ViewBinding implements Unbinder {

    private SettingTaskAccountActivity target;

    private View sortView;

    @UiThread
    public SettingTaskAccountActivity_ViewBinding(SettingTaskAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingTaskAccountActivity_ViewBinding(final SettingTaskAccountActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is missing or the view has the wrong type, so
        // layout mismatches show up at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View sortView = Utils.findRequiredView(source, R.id.tv_setting_task_account_sort, "field 'mTvSort' and method 'OnClick'");
        target.mTvSort = Utils.castView(sortView, R.id.tv_setting_task_account_sort, "field 'mTvSort'", TextView.class);
        this.sortView = sortView;
        // The debouncing listener filters out rapid repeat clicks before it forwards a click to
        // OnClick.
        sortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_task_account, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingTaskAccountActivity target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mTvSort = null;
        target.mRv = null;

        sortView.setOnClickListener(null);
        sortView = null;
    }
}
