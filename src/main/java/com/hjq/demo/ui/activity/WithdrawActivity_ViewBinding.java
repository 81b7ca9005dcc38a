/*
 * Binds WithdrawActivity's icon, labels, amount input and amount rows to the activity's fields.
 * Clicks on the bind, withdraw-all and confirm views go to the activity's OnClick. The bind and
 * confirm views are both fields and click targets, while withdraw-all is a click target only. All
 * three clickable views are kept here so unbind can detach their listeners after nulling the
 * activity's fields, and unbind throws if it has already run.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View viewTvWithdrawBind;

  private View viewTvWithdrawAll;

  private View viewTvWithdrawConfirm;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_desc, "field 'mTvDesc'", TextView.class);
    // Fetched once and type-checked by castView, so the field and the listener refer to the same
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_bind, "field 'mTvBind' and method 'OnClick'");
    target.mTvBind = Utils.castView(view, R.id.tv_withdraw_bind, "field 'mTvBind'", TextView.class);
    viewTvWithdrawBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input, "field 'mEtInput'", EditText.class);
    target.mLlAmount = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_amount, "field 'mLlAmount'", LinearLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'mTvAmount'", TextView.class);
    target.mTvAmountOverload = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount_overload, "field 'mTvAmountOverload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_confirm, "field 'mTvConfirm' and method 'OnClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_withdraw_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvWithdrawConfirm = view;
    // Confirm's click uses the same debouncing listener, so quick repeated taps are less likely to
    // call submitWithdraw twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'OnClick'");
    viewTvWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Guards against a second unbind, when the listener view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvBind = null;
    target.mEtInput = null;
    target.mLlAmount = null;
    target.mTvAmount = null;
    target.mTvAmountOverload = null;
    target.mTvConfirm = null;

    // Detaching the listeners drops the views' references back to the activity.
    viewTvWithdrawBind.setOnClickListener(null);
    viewTvWithdrawBind = null;
    viewTvWithdrawConfirm.setOnClickListener(null);
    viewTvWithdrawConfirm = null;
    viewTvWithdrawAll.setOnClickListener(null);
    viewTvWithdrawAll = null;
  }
}
