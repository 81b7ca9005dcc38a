/*
 * Connects AssertListActivity's annotated fields to the views in its layout and wires the sort
 * text view's click to the activity's OnClick method. Each required view is looked up by id and
 * cast to the field's type, and the click passes through a DebouncingOnClickListener. unbind
 * undoes all of this and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AssertListActivity_ViewBinding implements Unbinder {
  private AssertListActivity target;

  private View sortView;

  @UiThread
  public AssertListActivity_ViewBinding(AssertListActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssertListActivity_ViewBinding(final AssertListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_asset_account_sort, "field 'mTvSort' and method 'OnClick'");
    target.mTvSort = Utils.castView(view, R.id.tv_asset_account_sort, "field 'mTvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_assert_list, "field 'mRv'", RecyclerView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AssertListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSort = null;
    target.mRv = null;
    target.mExpressContainer = null;

    // Removes the click listener through the kept sortView reference, so the view no longer calls
    // into the activity.
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
