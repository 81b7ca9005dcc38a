/*
 * Connects FilterPlatformActivity's annotated fields and its check box click handler to the
 * layout. The two-argument constructor finds each required view under source, assigns it to the
 * activity and wires clicks on the check box to OnClick through a DebouncingOnClickListener. The
 * one-argument form uses the window's decor view as source. unbind clears the fields and detaches
 * the listener, and works only once per binding.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class FilterPlatformActivity_ViewBinding implements Unbinder {
    private FilterPlatformActivity target;

    private View checkAllView;

    @UiThread
    public FilterPlatformActivity_ViewBinding(FilterPlatformActivity target) {
        // Without an explicit root, lookups run under the decor view, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterPlatformActivity_ViewBinding(final FilterPlatformActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
        target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
        // Stored separately because unbind needs this view to remove its listener after the
        // activity field is nulled.
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_filter_platform, "field 'mEtInput'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform, "field 'mRv'", RecyclerView.class);
        target.mRvInput = Utils.findRequiredViewAsType(source, R.id.rv_platform_input, "field 'mRvInput'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterPlatformActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mCbAll = null;
        target.mEtInput = null;
        target.mRv = null;
        target.mRvInput = null;

        // Detaching the listener drops the listener's reference to the activity held through
        // target.
        checkAllView.setOnClickListener(null);
        checkAllView = null;
    }
}
