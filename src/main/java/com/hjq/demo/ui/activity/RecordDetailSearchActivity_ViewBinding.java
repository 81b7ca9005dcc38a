/*
 * Binds the activity's view fields from its layout and routes the search button's clicks to the
 * activity's OnClick, then clears every binding again in unbind. The one-argument constructor uses
 * the window's decor view as the root for all lookups.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class RecordDetailSearchActivity_ViewBinding implements Unbinder {
  private RecordDetailSearchActivity target;

  /**
   * Kept so unbind can detach the click listener from the search button.
   */
  private View viewSearch;

  @UiThread
  public RecordDetailSearchActivity_ViewBinding(RecordDetailSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailSearchActivity_ViewBinding(final RecordDetailSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_record_detail_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_record_detail_search_search, "field 'mTvSearch' and method 'OnClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_record_detail_search_search, "field 'mTvSearch'", TextView.class);
    viewSearch = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlTopNormal = Utils.findRequiredViewAsType(source, R.id.ll_search_top_normal, "field 'mLlTopNormal'", LinearLayout.class);
    target.mLlTopBrush = Utils.findRequiredViewAsType(source, R.id.ll_search_top_brush, "field 'mLlTopBrush'", LinearLayout.class);
    target.mLlTopTx = Utils.findRequiredViewAsType(source, R.id.ll_search_top_tx, "field 'mLlTopTx'", LinearLayout.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mTvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mTvPrincipal'", TextView.class);
    target.mTvTxStatusY = Utils.findRequiredViewAsType(source, R.id.tv_tx_status_y, "field 'mTvTxStatusY'", TextView.class);
    target.mTvTxStatusW = Utils.findRequiredViewAsType(source, R.id.tv_tx_status_w, "field 'mTvTxStatusW'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_record_detail_search, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordDetailSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mLlTopNormal = null;
    target.mLlTopBrush = null;
    target.mLlTopTx = null;
    target.mTvIncome = null;
    target.mTvPay = null;
    target.mTvBalance = null;
    target.mTvCommission = null;
    target.mTvPrincipal = null;
    target.mTvTxStatusY = null;
    target.mTvTxStatusW = null;
    target.mRv = null;

    // Removing the listener drops the button's reference to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
