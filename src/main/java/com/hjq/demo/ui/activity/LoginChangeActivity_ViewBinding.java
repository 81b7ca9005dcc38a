/*
 * Wires the eight clickable views of LoginChangeActivity to its single OnClick handler. The
 * constructor looks up each id under the root view, attaches a debouncing listener that forwards
 * the clicked view, and keeps the view so unbind can detach it. The bound ids match those in the
 * activity's @OnClick list, and OnClick tells them apart with view.getId(). unbind may run only
 * once; the target field doubles as the cleared flag.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class LoginChangeActivity_ViewBinding implements Unbinder {
  private LoginChangeActivity target;

  private View viewProtocol;

  private View viewPrivacy;

  private View viewCountdown;

  private View viewForgetPassword;

  private View viewCommit;

  private View viewSwitch;

  private View viewWechat;

  private View viewCheck;

  @UiThread
  public LoginChangeActivity_ViewBinding(LoginChangeActivity target) {
    // Uses the window's decor view as the search root, which finds these views only after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginChangeActivity_ViewBinding(final LoginChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, so a layout missing any of these eight views
    // cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.tv_login_change_protocol, "method 'OnClick'");
    viewProtocol = view;
    // The debouncing listener drops repeat clicks in quick succession, which limits double
    // submissions from rapid taps on the same or another bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_change_privacy, "method 'OnClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_login_change_countdown, "method 'OnClick'");
    viewCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_change_forget_password, "method 'OnClick'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_change_commit, "method 'OnClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_change_switch, "method 'OnClick'");
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_change_wechat, "method 'OnClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_change_check, "method 'OnClick'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first marks the binding as cleared, so a second unbind reaches the exception
    // above instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is dropped, cutting the path from these views
    // back to the activity.
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
  }
}
