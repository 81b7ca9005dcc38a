/*
 * Binds the views of a ForgetPasswordActivity to its fields and sends clicks on the countdown view
 * and the confirm button to the activity's OnClick. The constructor searches the given root by id
 * and casts each view to its field type. Views that also take clicks are kept in private fields so
 * unbind can detach their listeners. unbind clears every field it set and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.widget.view.CountdownView;

public final class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewCountdown;

  private View viewConfirm;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Without an explicit root the window decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_password_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_forget_password_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_forget_password_countdown, "field 'mCvCountdown' and method 'OnClick'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_forget_password_countdown, "field 'mCvCountdown'", CountdownView.class);
    viewCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_password_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_password_pwd_again, "field 'mEtPwdAgain'", EditText.class);
    // The confirm button has no field on the activity; it is held here only for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    viewConfirm = view;
    // Debounced, so a fast second tap on confirm is dropped instead of starting a second reset
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlPhone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mCvCountdown = null;
    target.mLlPassword = null;
    target.mEtPwd = null;
    target.mEtPwdAgain = null;

    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
