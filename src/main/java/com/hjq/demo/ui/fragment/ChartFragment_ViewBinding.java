/*
 * Connects ChartFragment's views to its OnClick method. The constructor finds the click area and
 * the cover by id in the source view and gives each one a debouncing listener that passes the
 * tapped view to target.OnClick. unbind removes both listeners and drops the references; it may
 * run only once, and a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hjq.demo.R;

public final class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  private View viewClick;

  private View viewCover;

  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // bound method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.view_click, "method 'OnClick'");
    viewClick = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_cover, "method 'OnClick'");
    viewCover = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClick.setOnClickListener(null);
    viewClick = null;
    viewCover.setOnClickListener(null);
    viewCover = null;
  }
}
