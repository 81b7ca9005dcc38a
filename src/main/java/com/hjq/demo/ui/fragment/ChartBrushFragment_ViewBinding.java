/*
 * Wires click handling for a ChartBrushFragment layout. The constructor finds the view_click and
 * tv_cover views under the given root and sends taps on both to the target's single OnClick
 * method. unbind removes those listeners and drops every reference, and it may run only once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class ChartBrushFragment_ViewBinding implements Unbinder {
  private ChartBrushFragment target;

  private View viewClickView;

  private View tvCoverView;

  @UiThread
  public ChartBrushFragment_ViewBinding(final ChartBrushFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws, with this description in the message, if the layout lacks this id, so
    // both ids must exist in any layout passed as source.
    view = Utils.findRequiredView(source, R.id.view_click, "method 'OnClick'");
    viewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover, "method 'OnClick'");
    tvCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClickView.setOnClickListener(null);
    viewClickView = null;
    tvCoverView.setOnClickListener(null);
    tvCoverView = null;
  }
}
