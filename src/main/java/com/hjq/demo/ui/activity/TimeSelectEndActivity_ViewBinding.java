/*
 * Binds TimeSelectEndActivity's frame layout and two switches by id into its fields, and unbind
 * sets them back to null. Only fields are bound; the activity sets the switch listeners itself in
 * initView.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class TimeSelectEndActivity_ViewBinding implements Unbinder {
  private TimeSelectEndActivity target;

  @UiThread
  public TimeSelectEndActivity_ViewBinding(TimeSelectEndActivity target) {
    // With no root given, ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectEndActivity_ViewBinding(TimeSelectEndActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_time_select_end, "field 'frameLayout'", FrameLayout.class);
    target.mSb = Utils.findRequiredViewAsType(source, R.id.sb_time_select_end, "field 'mSb'", SwitchButton.class);
    target.mSbEnd = Utils.findRequiredViewAsType(source, R.id.sb_time_end, "field 'mSbEnd'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    TimeSelectEndActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.mSb = null;
    target.mSbEnd = null;
  }
}
