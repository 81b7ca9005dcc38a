/*
 * Connects a ChartBudgetFragment to its inflated view. It assigns the mTvCover and mLlBudget
 * fields and sends taps on tv_cover and view_click to the fragment's OnClick. unbind nulls those
 * fields and listeners and may run only once per binding.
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

public final class ChartBudgetFragment_ViewBinding implements Unbinder {
  private ChartBudgetFragment target;

  private View tvCoverView;

  private View viewClickView;

  @UiThread
  public ChartBudgetFragment_ViewBinding(final ChartBudgetFragment target, View source) {
    this.target = target;

    View view;
    // tv_cover is looked up once and serves both as the mTvCover field and as a click source; the
    // cast throws if that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'mTvCover' and method 'OnClick'");
    target.mTvCover = Utils.castView(view, R.id.tv_cover, "field 'mTvCover'", TextView.class);
    tvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlBudget = Utils.findRequiredViewAsType(source, R.id.ll_chart_budget, "field 'mLlBudget'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_click, "method 'OnClick'");
    viewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable after this.target is cleared, so its fields can
    // still be nulled.
    ChartBudgetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCover = null;
    target.mLlBudget = null;

    tvCoverView.setOnClickListener(null);
    tvCoverView = null;
    viewClickView.setOnClickListener(null);
    viewClickView = null;
  }
}
