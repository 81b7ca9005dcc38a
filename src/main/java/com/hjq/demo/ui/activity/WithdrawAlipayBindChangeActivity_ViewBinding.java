/*
 * Connects WithdrawAlipayBindChangeActivity to its layout. The constructor fills the six text and
 * input fields by id. It also attaches debouncing click listeners to the confirm and code views,
 * and both forward to the activity's OnClick. unbind nulls the fields and removes both listeners,
 * and it may be called only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.ClearEditText;

public final class WithdrawAlipayBindChangeActivity_ViewBinding implements Unbinder {
  private WithdrawAlipayBindChangeActivity target;

  /**
   * Both click views are kept here so unbind can detach their listeners later.
   */
  private View confirmView;

  private View codeView;

  @UiThread
  public WithdrawAlipayBindChangeActivity_ViewBinding(WithdrawAlipayBindChangeActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAlipayBindChangeActivity_ViewBinding(final WithdrawAlipayBindChangeActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given type; the quoted description
    // names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_wallet_alipay_bind_change_name, "field 'mTvName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_alipay_bind_change_account, "field 'mTvAccount'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_change_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_change_name, "field 'mEtName'", ClearEditText.class);
    target.mTvCurrentMobile = Utils.findRequiredViewAsType(source, R.id.tv_wallet_alipay_bind_change_mobile, "field 'mTvCurrentMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_change_code, "field 'mEtCode'", EditText.class);
    // The description names the OnClick method as this view's purpose when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_wallet_alipay_bind_change_confirm, "method 'OnClick'");
    confirmView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before forwarding the
    // click to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_wallet_alipay_bind_change_code, "method 'OnClick'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawAlipayBindChangeActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvAccount = null;
    target.mEtAccount = null;
    target.mEtName = null;
    target.mTvCurrentMobile = null;
    target.mEtCode = null;

    // Removing the listeners drops the anonymous objects that still reference target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
