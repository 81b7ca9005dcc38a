/*
 * Binds AccountBooksActivity's title bar, grid and bottom bar, and wires the two bottom entries to
 * its onClick handler. unbind clears the fields and both click listeners, and can run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AccountBooksActivity_ViewBinding implements Unbinder {
  private AccountBooksActivity target;

  /**
   * Holds the view that was given a listener, so unbind can remove it.
   */
  private View viewAllDetail;

  private View viewAllChart;

  @UiThread
  public AccountBooksActivity_ViewBinding(AccountBooksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBooksActivity_ViewBinding(final AccountBooksActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_account_books, "field 'mRv'", RecyclerView.class);
    // This one view is both the mLlBottom field and a click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_account_books_all_detail, "field 'mLlBottom' and method 'onClick'");
    // castView fails if the found view is not a LinearLayout.
    target.mLlBottom = Utils.castView(view, R.id.ll_account_books_all_detail, "field 'mLlBottom'", LinearLayout.class);
    viewAllDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_books_all_chart, "method 'onClick'");
    viewAllChart = view;
    // Both entries share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBooksActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
    target.mLlBottom = null;

    // Both listeners are detached so neither anonymous class keeps the activity reachable.
    viewAllDetail.setOnClickListener(null);
    viewAllDetail = null;
    viewAllChart.setOnClickListener(null);
    viewAllChart = null;
  }
}
