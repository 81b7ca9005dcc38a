/*
 * Connects PlatformAccountActivity's annotated fields to views in its layout. The constructor
 * looks up each required view by id, casts it to the field's type, and routes clicks on the sort
 * text through a debouncing listener to the activity's OnClick. unbind reverses this by clearing
 * the fields and the listener.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class PlatformAccountActivity_ViewBinding implements Unbinder {

    private PlatformAccountActivity target;

    private View sortView;

    @UiThread
    public PlatformAccountActivity_ViewBinding(PlatformAccountActivity target) {
        // Uses the window's decor view as the root that is searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlatformAccountActivity_ViewBinding(final PlatformAccountActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'",
                TitleBar.class);
        // One lookup serves both the field and the click binding. The view is kept so unbind can
        // detach its listener.
        View sortView = Utils.findRequiredView(source, R.id.tv_platform_account_sort, "field 'mTvSort' and method 'OnClick'");
        target.mTvSort = Utils.castView(sortView, R.id.tv_platform_account_sort,
                "field 'mTvSort'", TextView.class);
        this.sortView = sortView;
        sortView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform_account, "field 'mRv'",
                RecyclerView.class);
        target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {
        PlatformAccountActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
        target.mTvSort = null;
        target.mRv = null;
        target.mExpressContainer = null;
        // Detaches the click listener so the view no longer calls back into the cleared activity.
        this.sortView.setOnClickListener(null);
        this.sortView = null;
    }
}
