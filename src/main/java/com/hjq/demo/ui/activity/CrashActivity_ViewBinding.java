/*
 * Binds the crash screen. The update button is stored in the activity's mTvUpdate, and clicks on
 * the update, restart and copy buttons go to onClick through debouncing listeners. The
 * one-argument constructor searches the activity's decor view, so the layout must already be set.
 * unbind detaches all three listeners and clears the field; a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CrashActivity_ViewBinding implements Unbinder {
  private CrashActivity target;

  private View viewUpdate;

  private View viewRestart;

  private View viewCopy;

  @UiThread
  public CrashActivity_ViewBinding(CrashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrashActivity_ViewBinding(final CrashActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves as both the field and a click target, so a missing id fails for both
    // at this one point.
    view = Utils.findRequiredView(source, R.id.btn_crash_update, "field 'mTvUpdate' and method 'onClick'");
    // castView fails with the field description if the view is not an AppCompatButton.
    target.mTvUpdate = Utils.castView(view, R.id.btn_crash_update, "field 'mTvUpdate'", AppCompatButton.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crash_restart, "method 'onClick'");
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_crash_copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first, so a second unbind throws instead of touching fields that are
    // already cleared.
    CrashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUpdate = null;

    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewRestart.setOnClickListener(null);
    viewRestart = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
