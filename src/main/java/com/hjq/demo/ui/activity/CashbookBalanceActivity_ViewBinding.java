/*
 * Injects the title, balance and list views into CashbookBalanceActivity's fields, and routes
 * clicks on the title container to its OnClick method through a debouncing listener. Each lookup
 * is required, so a layout missing one of these ids fails during construction. unbind() nulls the
 * injected fields and the stored view's listener, and a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CashbookBalanceActivity_ViewBinding implements Unbinder {
  private CashbookBalanceActivity activity;

  private View view2131297649;

  @UiThread
  public CashbookBalanceActivity_ViewBinding(CashbookBalanceActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CashbookBalanceActivity_ViewBinding(final CashbookBalanceActivity activity, View source) {
    this.activity = activity;
    View view;
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    activity.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_cashbook_balance, "field 'mTvBalance'", TextView.class);
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_cashbook_balance, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'OnClick'");
    view2131297649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local so its fields can still be cleared after the member
    // reference is nulled.
    CashbookBalanceActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    target.mTvTitle = null;
    target.mTvBalance = null;
    target.mRv = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
  }
}
