/*
 * Wires a LoginActivity screen's clicks to its views. The constructor finds four required views by
 * id under a root view, gives each a debouncing listener that forwards to target.OnClick, and
 * keeps each view so unbind can detach it. unbind may run only once after construction; a second
 * call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewCountdown;

  private View viewCommit;

  private View viewChange;

  private View viewHelp;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string is used only in its
    // error message.
    view = Utils.findRequiredView(source, R.id.cv_login_countdown, "method 'OnClick'");
    viewCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "method 'OnClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_change, "method 'OnClick'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_help, "method 'OnClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into
    // the released activity.
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
