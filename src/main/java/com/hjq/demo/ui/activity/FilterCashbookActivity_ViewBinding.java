/*
 * Binds FilterCashbookActivity's header row, header icon and list view by id from a view tree, and
 * forwards clicks on the header row to the activity's OnClick. Only the header row gets a
 * listener, so it is the only view kept for unbind. unbind clears the activity's three fields and
 * that listener; a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterCashbookActivity_ViewBinding implements Unbinder {
  private FilterCashbookActivity target;

  private View llAllCheckView;

  @UiThread
  public FilterCashbookActivity_ViewBinding(FilterCashbookActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterCashbookActivity_ViewBinding(final FilterCashbookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_all_check, "field 'mLlAllCheck' and method 'OnClick'");
    target.mLlAllCheck = Utils.castView(view, R.id.ll_all_check, "field 'mLlAllCheck'", LinearLayout.class);
    llAllCheckView = view;
    // The debouncing listener calls the target's OnClick(View), where the ll_all_check id selects
    // the toggle-all branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mIvAllCheck = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'mIvAllCheck'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_filter_cashbook, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterCashbookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAllCheck = null;
    target.mIvAllCheck = null;
    target.mRv = null;

    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;
  }
}
