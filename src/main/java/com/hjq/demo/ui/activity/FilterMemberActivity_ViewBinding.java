/*
 * Connects FilterMemberActivity's annotated fields and click handler to its layout. The
 * constructors look up each required view, store it in the activity and route clicks on the
 * all-check row to OnClick through a DebouncingOnClickListener. unbind reverses all of this.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterMemberActivity_ViewBinding implements Unbinder {
    private FilterMemberActivity target;

    private View allCheckView;

    @UiThread
    public FilterMemberActivity_ViewBinding(FilterMemberActivity target) {
        // With no explicit root, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterMemberActivity_ViewBinding(final FilterMemberActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'mLlAllCheck' and method 'OnClick'");
        target.mLlAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'mLlAllCheck'", LinearLayout.class);
        // Kept in its own field so unbind can remove the listener after the activity's field has
        // been cleared.
        allCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mIvAllCheck = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'mIvAllCheck'", ImageView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter_member, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterMemberActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of touching
        // released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlAllCheck = null;
        target.mIvAllCheck = null;
        target.mRv = null;

        allCheckView.setOnClickListener(null);
        allCheckView = null;
    }
}
