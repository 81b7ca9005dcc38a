/*
 * Connects the confirm and cancel views of CancellationStep2Activity to its single OnClick method
 * through debouncing listeners; OnClick tells the two apart by view id. Both lookups are required,
 * so a layout missing either id fails while binding. unbind() clears the two listeners and stored
 * views, and a second call throws because activity is already null.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CancellationStep2Activity_ViewBinding implements Unbinder {
  private CancellationStep2Activity activity;
  private View view2131298754;
  private View view2131298753;

  @UiThread
  public CancellationStep2Activity_ViewBinding(CancellationStep2Activity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CancellationStep2Activity_ViewBinding(final CancellationStep2Activity activity, View source) {
    this.activity = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancellation_step2_confirm, "method 'OnClick'");
    view2131298754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    // The same local is reused for the second view; the field keeps it so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancellation_step2_cancel, "method 'OnClick'");
    view2131298753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    view2131298754.setOnClickListener(null);
    view2131298754 = null;
    view2131298753.setOnClickListener(null);
    view2131298753 = null;
  }
}
