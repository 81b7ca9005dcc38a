/*
 * Binds the confirm view of CancellationStep1Activity to the activity's OnClick method through a
 * debouncing click listener. unbind() detaches that listener and drops both references. The
 * single-argument constructor searches the window's decor view, so the layout must already be set
 * when binding happens.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class CancellationStep1Activity_ViewBinding implements Unbinder {
  private CancellationStep1Activity activity;
  private View confirmView;

  @UiThread
  public CancellationStep1Activity_ViewBinding(CancellationStep1Activity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CancellationStep1Activity_ViewBinding(final CancellationStep1Activity activity, View source) {
    this.activity = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancellation_step1_confirm, "method 'OnClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() call throws, because the first one has already nulled activity.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
