/*
 * Binds the "all" checkbox and the account RecyclerView into FilterAccountActivity. Clicks on the
 * checkbox go to its OnClick through a debouncing listener. Unbind clears both fields and detaches
 * the listener, and a repeated unbind throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterAccountActivity_ViewBinding implements Unbinder {
    private FilterAccountActivity target;
    private View checkAllView;

    @UiThread
    public FilterAccountActivity_ViewBinding(FilterAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterAccountActivity_ViewBinding(final FilterAccountActivity target, View source) {
        this.target = target;

        // The lookup is done once and then cast, because the same view serves both as a field and
        // as a click source.
        View view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
        target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
        // Kept so that unbind can remove the listener, which otherwise would still hold the
        // activity after unbinding.
        checkAllView = view;
        // Butter Knife's debouncing listener ignores further clicks that arrive before the current
        // one has finished dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter_account, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCbAll = null;
        target.mRv = null;

        // Runs after the target check, so it is reached only on the first unbind, while the view
        // reference is still set.
        checkAllView.setOnClickListener(null);
        checkAllView = null;
    }
}
