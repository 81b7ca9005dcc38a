/*
 * Binds AssetControlDetailActivity's annotated view fields and its click method to the inflated
 * layout. The one-argument constructor uses the window's decor view as the lookup root. Each
 * lookup throws, naming the field, if its id is missing or the view has the wrong type. unbind
 * clears the bound fields and the click listener, and a second call throws because target is
 * already null.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;

public final class AssetControlDetailActivity_ViewBinding implements Unbinder {
  private AssetControlDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View balanceEditView;

  @UiThread
  public AssetControlDetailActivity_ViewBinding(AssetControlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetControlDetailActivity_ViewBinding(final AssetControlDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvBalancePs = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_detail_balance_ps, "field 'mTvBalancePs'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_detail_balance, "field 'mTvBalance'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_detail_income, "field 'mTvIncome'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_asset_control_detail_pay, "field 'mTvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_asset_control_detail_balance_edit, "field 'mIvEdit' and method 'OnClick'");
    target.mIvEdit = Utils.castView(view, R.id.iv_asset_control_detail_balance_edit, "field 'mIvEdit'", ImageView.class);
    balanceEditView = view;
    // The debouncing listener passes a tap on the balance edit icon to the activity's OnClick
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'mList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    AssetControlDetailActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvBalancePs = null;
    target.mTvBalance = null;
    target.mTvIncome = null;
    target.mTvPay = null;
    target.mIvEdit = null;
    target.mList = null;

    balanceEditView.setOnClickListener(null);
    balanceEditView = null;
  }
}
