/*
 * Connects the password-login fragment's views to its fields and sends their clicks to it. The
 * constructor looks up each view by resource id in an inflated view tree and assigns the typed
 * ones to the fragment. Every clickable view gets a debouncing listener that forwards to the
 * fragment's single OnClick(View). Those views are also kept here so unbind(), which may run once,
 * can detach the listeners and null the fragment's fields.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.ScaleImageView;

public final class LoginByPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private LoginByPasswordFragment target;

  /**
   * Views holding a listener are kept even when the fragment has no field for them, such as
   * ll_check, so unbind() can remove each listener it added.
   */
  private View qqLoginView;

  private View wxLoginView;

  private View loginButtonView;

  private View checkView;

  private View protocolView;

  private View stealthView;

  private View forgetPasswordView;

  private View loginHelpView;

  /**
   * Must run on the UI thread against an already inflated tree. A missing id or a view of the
   * wrong class throws, with the description string naming the field or method. If it throws
   * partway, the fragment is left partly bound and no binding exists to unbind.
   */
  @UiThread
  public LoginByPasswordFragment_ViewBinding(LoginByPasswordFragment target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    View view;
    // Views bound to both a field and a click handler are fetched once as plain View and then
    // cast, so one reference serves the field, the listener and unbind().
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvQQ' and method 'OnClick'");
    target.mIvQQ = Utils.castView(view, R.id.iv_login_qq, "field 'mIvQQ'", ScaleImageView.class);
    qqLoginView = view;
    // Every listener calls the same target.OnClick, so the fragment has to tell clicks apart
    // itself, for example by v.getId(). The anonymous class holds the constructor's target, not
    // this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'mIvWX' and method 'OnClick'");
    target.mIvWX = Utils.castView(view, R.id.iv_login_wx, "field 'mIvWX'", ScaleImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mOtherView = Utils.findRequiredViewAsType(source, R.id.ll_login_other, "field 'mOtherView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'mBtnLogin' and method 'OnClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login_commit, "field 'mBtnLogin'", AppCompatButton.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // From here on, views only trigger OnClick and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'OnClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_protocol, "method 'OnClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_stealth, "method 'OnClick'");
    stealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'OnClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_help, "method 'OnClick'");
    loginHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local and clearing it first makes a repeated call fail at once,
    // before it can touch views that are already nulled.
    LoginByPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mIvCheck = null;
    target.mIvQQ = null;
    target.mIvWX = null;
    target.mOtherView = null;
    target.mBtnLogin = null;

    // Removing the listeners drops their references to the fragment, which would otherwise stay
    // reachable through the views after unbind().
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    stealthView.setOnClickListener(null);
    stealthView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginHelpView.setOnClickListener(null);
    loginHelpView = null;
  }
}
