/*
 * Binds the fl_fragment_time_select frame into TimeSelectFragment.frameLayout, throwing if the id
 * is missing or is not a FrameLayout. unbind nulls that field and throws if it has already run.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;

public final class TimeSelectFragment_ViewBinding implements Unbinder {
  private TimeSelectFragment target;

  @UiThread
  public TimeSelectFragment_ViewBinding(TimeSelectFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_fragment_time_select, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TimeSelectFragment target = this.target;
    // this.target is nulled right after this check, so a second unbind always reaches it and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
