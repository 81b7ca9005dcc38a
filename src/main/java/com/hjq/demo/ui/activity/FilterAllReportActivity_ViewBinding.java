/*
 * Connects FilterAllReportActivity's cashbook and date bars to its fields and sends clicks on
 * them, and on the confirm view, to the activity's OnClick. The three clicked views are also kept
 * here so that unbind, after nulling the two fields, can remove their listeners. unbind may run
 * only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.layout.SettingBar;

/**
 * 全部报表筛选（账本 + 时间）
 */
public final class FilterAllReportActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, so a second unbind sees this and throws IllegalStateException.
     */
    private FilterAllReportActivity target;

    private View cashBookView;
    private View dateView;
    private View confirmView;

    @UiThread
    public FilterAllReportActivity_ViewBinding(FilterAllReportActivity target) {
        // Searches the window's decor view, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterAllReportActivity_ViewBinding(final FilterAllReportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sb_cashbook, "field 'mSbCashBook' and method 'OnClick'");
        target.mSbCashBook = Utils.castView(view, R.id.sb_cashbook, "field 'mSbCashBook'", SettingBar.class);
        cashBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_date, "field 'mSbDate' and method 'OnClick'");
        target.mSbDate = Utils.castView(view, R.id.sb_date, "field 'mSbDate'", SettingBar.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Confirm has no field in the activity and is looked up only to attach its click listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterAllReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSbCashBook = null;
        target.mSbDate = null;

        // Removing the listeners ends the reference the anonymous listeners hold to the activity,
        // which nulling the fields alone would leave in place.
        cashBookView.setOnClickListener(null);
        cashBookView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
