/*
 * Connects WithdrawListActivity to its layout. The date text, the refresh layout and the list are
 * bound to their fields, and the date view also forwards debounced clicks to OnClick. unbind
 * clears the fields and the listener, and it may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class WithdrawListActivity_ViewBinding implements Unbinder {
  private WithdrawListActivity target;

  /**
   * Kept so unbind can remove the date view's listener.
   */
  private View dateView;

  @UiThread
  public WithdrawListActivity_ViewBinding(WithdrawListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawListActivity_ViewBinding(final WithdrawListActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, because it serves both as the mTvDate field and as
    // the click target; the description covers both uses in errors.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_list_date, "field 'mTvDate' and method 'OnClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_withdraw_list_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Throws if the id is absent or the view has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithdrawListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.smartRefreshLayout = null;
    target.mRv = null;

    dateView.setOnClickListener(null);
    dateView = null;
  }
}
