/*
 * Connects PlatformListActivity's views to its fields and its click handler. It finds the search
 * box, list and ad container by id, and sends clicks on the control row and the all-categories
 * text to OnClick through debouncing listeners. unbind undoes all of this, once only.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.ClearEditText;

public final class PlatformListActivity_ViewBinding implements Unbinder {
  private PlatformListActivity target;

  private View controlView;

  private View allView;

  @UiThread
  public PlatformListActivity_ViewBinding(PlatformListActivity target) {
    // The window's decor view is used as the root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformListActivity_ViewBinding(PlatformListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, and the quoted field name appears
    // in the error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_platform_list, "field 'mEtSearch'", ClearEditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_platform_list, "field 'mRv'", RecyclerView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_platform_list_control, "method 'OnClick'");
    controlView = view;
    // The debouncing listener ignores a click that follows another too soon, so a double tap
    // starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_platform_all, "method 'OnClick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlatformListActivity target = this.target;
    // A second unbind throws. Otherwise the fields are set to null and the listeners removed,
    // which is why the activity checks its views for null in late callbacks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRv = null;
    target.mExpressContainer = null;

    controlView.setOnClickListener(null);
    controlView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
