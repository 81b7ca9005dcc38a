/*
 * Binds the wallet screen's views to WalletActivity. The constructor looks up one image view and
 * nine text views by id and stores them in the activity's fields. It also attaches click listeners
 * to five views, and every one of them forwards to the activity's single OnClick handler. Those
 * five clickable views are kept here because unbind needs them to detach the listeners after
 * clearing the activity's fields. Construction needs the activity's layout already set, and unbind
 * may run only once per instance.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings were already cleared.
   */
  private WalletActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four view fields below are kept
   * for the same reason.
   */
  private View viewIvWalletShow;

  private View viewTvWalletWithdraw;

  private View viewLlWalletDqbh;

  private View viewLlWalletRedEnvelope;

  private View viewLlWalletTaobaoke;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when this id is missing from
    // source. This view is both a field and a click target, so it is fetched once and then
    // type-checked by castView.
    view = Utils.findRequiredView(source, R.id.iv_wallet_show, "field 'mIvShow' and method 'OnClick'");
    target.mIvShow = Utils.castView(view, R.id.iv_wallet_show, "field 'mIvShow'", ImageView.class);
    viewIvWalletShow = view;
    // A debouncing listener, so two quick taps do not both run OnClick; the activity tells the
    // clicks apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'mTvWalletAmount'", TextView.class);
    target.mTvWalletIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_wallet_income_today, "field 'mTvWalletIncomeToday'", TextView.class);
    target.mTvWalletWithdrawAll = Utils.findRequiredViewAsType(source, R.id.tv_wallet_withdraw_all, "field 'mTvWalletWithdrawAll'", TextView.class);
    target.mTvWalletDqbhIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_wallet_dqbh_income_today, "field 'mTvWalletDqbhIncomeToday'", TextView.class);
    target.mTvWalletDqbhIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_wallet_dqbh_income_total, "field 'mTvWalletDqbhIncomeAll'", TextView.class);
    target.mTvWalletRedEnvelopeIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_wallet_red_envelope_income_today, "field 'mTvWalletRedEnvelopeIncomeToday'", TextView.class);
    target.mTvWalletRedEnvelopeIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_wallet_red_envelope_income_total, "field 'mTvWalletRedEnvelopeIncomeAll'", TextView.class);
    target.mTvWalletTaoBaoKeTotal = Utils.findRequiredViewAsType(source, R.id.tv_wallet_taobaoke_total, "field 'mTvWalletTaoBaoKeTotal'", TextView.class);
    target.mTvWalletTaoBaoKeMonth = Utils.findRequiredViewAsType(source, R.id.tv_wallet_taobaoke_month, "field 'mTvWalletTaoBaoKeMonth'", TextView.class);
    // The remaining four views are click targets only, so they need no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.tv_wallet_withdraw, "method 'OnClick'");
    viewTvWalletWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_dqbh, "method 'OnClick'");
    viewLlWalletDqbh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_red_envelope, "method 'OnClick'");
    viewLlWalletRedEnvelope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet_taobaoke, "method 'OnClick'");
    viewLlWalletTaobaoke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind call fails here instead of reaching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShow = null;
    target.mTvWalletAmount = null;
    target.mTvWalletIncomeToday = null;
    target.mTvWalletWithdrawAll = null;
    target.mTvWalletDqbhIncomeToday = null;
    target.mTvWalletDqbhIncomeAll = null;
    target.mTvWalletRedEnvelopeIncomeToday = null;
    target.mTvWalletRedEnvelopeIncomeAll = null;
    target.mTvWalletTaoBaoKeTotal = null;
    target.mTvWalletTaoBaoKeMonth = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    viewIvWalletShow.setOnClickListener(null);
    viewIvWalletShow = null;
    viewTvWalletWithdraw.setOnClickListener(null);
    viewTvWalletWithdraw = null;
    viewLlWalletDqbh.setOnClickListener(null);
    viewLlWalletDqbh = null;
    viewLlWalletRedEnvelope.setOnClickListener(null);
    viewLlWalletRedEnvelope = null;
    viewLlWalletTaobaoke.setOnClickListener(null);
    viewLlWalletTaobaoke = null;
  }
}
