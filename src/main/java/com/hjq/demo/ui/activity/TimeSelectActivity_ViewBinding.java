/*
 * Connects TimeSelectActivity to its layout. The constructor looks up six views by id into the
 * activity's fields and attaches click listeners to three more, all of which call the activity's
 * OnClick. unbind reverses both steps, clearing the fields and the listeners so the views no
 * longer reach the activity.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class TimeSelectActivity_ViewBinding implements Unbinder {
  private TimeSelectActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View viewTimeSelectRepeat;

  private View viewTimeSelectEnd;

  private View viewConfirm;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // With no root given, ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_time_select, "field 'frameLayout'", FrameLayout.class);
    target.mSb = Utils.findRequiredViewAsType(source, R.id.sb_time_select, "field 'mSb'", SwitchButton.class);
    target.mLlCycleHeader = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'mLlCycleHeader'", LinearLayout.class);
    target.mLlCycle = Utils.findRequiredViewAsType(source, R.id.ll_time_select_cycle, "field 'mLlCycle'", LinearLayout.class);
    target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_time_select_repeat, "field 'mTvRepeat'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_select_end, "field 'mTvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_select_repeat, "method 'OnClick'");
    viewTimeSelectRepeat = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // on confirm does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_select_end, "method 'OnClick'");
    viewTimeSelectEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeSelectActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.mSb = null;
    target.mLlCycleHeader = null;
    target.mLlCycle = null;
    target.mTvRepeat = null;
    target.mTvEnd = null;

    // Each listener is removed before its view reference is dropped.
    viewTimeSelectRepeat.setOnClickListener(null);
    viewTimeSelectRepeat = null;
    viewTimeSelectEnd.setOnClickListener(null);
    viewTimeSelectEnd = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
