/*
 * Wires ChartAccountFragment to its layout. The constructor looks up the cover, the account
 * container and the click area by id, stores them in the fragment's fields, and attaches click
 * listeners that forward to OnClick. unbind reverses this, and a second unbind call throws because
 * target is already null.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartAccountFragment_ViewBinding implements Unbinder {

    private ChartAccountFragment target;

    /**
     * These views are kept only so unbind can detach their listeners.
     */
    private View coverView;
    private View accountView;


    @UiThread
    public ChartAccountFragment_ViewBinding(final ChartAccountFragment target, View source) {
        this.target = target;

        View tmpView;
        // The description string is what findRequiredView reports in its exception if the id is
        // missing from the layout.
        tmpView = Utils.findRequiredView(source, R.id.tv_cover, "field 'mTvCover' and method 'OnClick'");
        target.mTvCover = Utils.castView(tmpView, R.id.tv_cover, "field 'mTvCover'", TextView.class);
        coverView = tmpView;
        // A debouncing listener drops taps that arrive before the previous tap has finished being
        // handled, so a burst of taps starts the detail screen once.
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        target.mLlAccount = Utils.findRequiredViewAsType(source, R.id.ll_chart_account, "field 'mLlAccount'", LinearLayout.class);

        tmpView = Utils.findRequiredView(source, R.id.view_click, "method 'OnClick'");
        accountView = tmpView;
        tmpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }


    @Override
    public void unbind() {
        ChartAccountFragment bound = target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that a repeat unbind hits the check above.
        target = null;

        bound.mTvCover = null;
        bound.mLlAccount = null;

        coverView.setOnClickListener(null);
        coverView = null;
        accountView.setOnClickListener(null);
        accountView = null;

    }

}
