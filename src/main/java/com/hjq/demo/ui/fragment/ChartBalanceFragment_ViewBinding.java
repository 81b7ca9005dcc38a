/*
 * Binds ChartBalanceFragment's cover view and bar container by id. There are no click handlers, so
 * unbind only nulls the two fields after the one-time check on target.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartBalanceFragment_ViewBinding implements Unbinder {

    private ChartBalanceFragment target;



    @UiThread
    public ChartBalanceFragment_ViewBinding(ChartBalanceFragment target, View source) {
        this.target = target;


        // findRequiredViewAsType fails with the given description if the id is missing or the view
        // has a different type.
        target.mTvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'mTvCover'", TextView.class);

        target.mLlBalance = Utils.findRequiredViewAsType(source, R.id.ll_chart_balance, "field 'mLlBalance'", LinearLayout.class);
    }


    @Override
    public void unbind() {
        ChartBalanceFragment bound = target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        bound.mTvCover = null;
        bound.mLlBalance = null;


    }

}
