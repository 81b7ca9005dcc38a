/*
 * Binds the type filter screen's select-all CheckBox and RecyclerView from a view hierarchy and
 * routes clicks on the box to the activity's OnClick through ButterKnife's debouncing listener.
 * unbind clears these references and the listener, and throws if called twice.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class FilterTaskTypeActivity_ViewBinding implements Unbinder {
  private FilterTaskTypeActivity target;

  private View cbAllView;

  @UiThread
  public FilterTaskTypeActivity_ViewBinding(FilterTaskTypeActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterTaskTypeActivity_ViewBinding(final FilterTaskTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'OnClick'");
    target.mCbAll = Utils.castView(view, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    // Kept separately so unbind can detach the listener after the activity field is nulled.
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_task_type, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterTaskTypeActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbAll = null;
    target.mRv = null;

    cbAllView.setOnClickListener(null);
    cbAllView = null;
  }
}
