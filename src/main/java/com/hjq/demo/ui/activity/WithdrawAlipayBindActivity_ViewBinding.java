/*
 * Connects WithdrawAlipayBindActivity to its layout. The constructor looks up the four input and
 * display views by id and stores them in the activity's fields. It also attaches debouncing click
 * listeners to the confirm and code views, and these forward to the activity's OnClick. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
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

public final class WithdrawAlipayBindActivity_ViewBinding implements Unbinder {
  private WithdrawAlipayBindActivity target;

  /**
   * Kept so unbind can detach the listener, since the activity has no field for this view.
   */
  private View confirmView;

  private View codeView;

  @UiThread
  public WithdrawAlipayBindActivity_ViewBinding(WithdrawAlipayBindActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAlipayBindActivity_ViewBinding(final WithdrawAlipayBindActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_name, "field 'mEtName'", ClearEditText.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_wallet_alipay_bind_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_wallet_alipay_bind_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_alipay_bind_confirm, "method 'OnClick'");
    confirmView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before handing the
    // click to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_wallet_alipay_bind_code, "method 'OnClick'");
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
    WithdrawAlipayBindActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtName = null;
    target.mTvMobile = null;
    target.mEtCode = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
