/*
 * Connects SettingBrushActivity's view fields and click handling. The constructor looks up each
 * required view by id under the given root and assigns it to the activity, and the sort header and
 * ps switch forward taps to the activity's OnClick. unbind undoes this, clearing the fields and
 * removing both listeners; it may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class SettingBrushActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SettingBrushActivity target;

    /**
     * Kept so unbind can remove the click listeners that were set on these views.
     */
    private View viewHeaderSort;
    private View viewPs;

    @UiThread
    public SettingBrushActivity_ViewBinding(SettingBrushActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingBrushActivity_ViewBinding(final SettingBrushActivity target, View source) {
        this.target = target;

        target.mTvHeaderPs = Utils.findRequiredViewAsType(source, R.id.tv_setting_brush_header_ps, "field 'mTvHeaderPs'", TextView.class);
        // The sort header is both a field and a click source: it is found once, cast to TextView,
        // stored, and given a debounced listener that calls OnClick.
        View view1 = Utils.findRequiredView(source, R.id.tv_setting_brush_header_sort, "field 'mTvHeaderSort' and method 'OnClick'");
        target.mTvHeaderSort = Utils.castView(view1, R.id.tv_setting_brush_header_sort, "field 'mTvHeaderSort'", TextView.class);
        viewHeaderSort = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_brush, "field 'mRv'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.sw_setting_brush_ps, "field 'mSwPs' and method 'OnClick'");
        target.mSwPs = Utils.castView(view2, R.id.sw_setting_brush_ps, "field 'mSwPs'", SwitchButton.class);
        viewPs = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingBrushActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before its fields are cleared, so any later call hits the exception
        // above.
        this.target = null;

        target.mTvHeaderPs = null;
        target.mTvHeaderSort = null;
        target.mRv = null;
        target.mSwPs = null;

        viewHeaderSort.setOnClickListener(null);
        viewHeaderSort = null;
        viewPs.setOnClickListener(null);
        viewPs = null;
    }
}
