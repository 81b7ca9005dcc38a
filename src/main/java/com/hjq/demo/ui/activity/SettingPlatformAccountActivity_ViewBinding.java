/*
 * Binds the views of SettingPlatformAccountActivity by id and wires its sort button to OnClick;
 * unbind undoes this. The one-argument constructor searches the window's decor view. The
 * two-argument constructor finds the title bar, the sort text and the RecyclerView in the given
 * root, and fails if any is missing or has the wrong type. The sort view is kept in sortView so
 * that unbind can remove its listener.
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

public final class SettingPlatformAccountActivity_ViewBinding implements Unbinder {
    private SettingPlatformAccountActivity target;

    private View sortView;

    @UiThread
    public SettingPlatformAccountActivity_ViewBinding(SettingPlatformAccountActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SettingPlatformAccountActivity_ViewBinding(SettingPlatformAccountActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_setting_platform_account_sort, "field 'mTvSort' and method 'OnClick'");
        target.mTvSort = Utils.castView(view, R.id.tv_setting_platform_account_sort, "field 'mTvSort'", TextView.class);
        sortView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding a click to the
        // activity's OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform_account, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingPlatformAccountActivity target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvSort = null;
        target.mRv = null;

        // Removing the listener drops the click handler's reference to the activity.
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
