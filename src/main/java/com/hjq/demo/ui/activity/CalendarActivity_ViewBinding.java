/*
 * Connects a CalendarActivity to its layout. The title TextView is stored in a field and also made
 * clickable, the month title container, calendar, status row, radio group and list are stored in
 * fields, and the current-month button is made clickable. Both clickable views forward to
 * target.OnClick(View), which tells them apart by id. unbind clears the fields and both listeners
 * once and throws on a second call.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.hjq.demo.R;

public final class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View viewTitle;

  private View viewCurrent;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the mTvTitle field and as a click source, so one view
    // carries both roles.
    view = Utils.findRequiredView(source, R.id.tv_calendar_title, "field 'mTvTitle' and method 'OnClick'");
    // castView checks that the view found is a TextView, so a mismatched layout fails here with
    // the quoted description.
    target.mTvTitle = Utils.castView(view, R.id.tv_calendar_title, "field 'mTvTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mLlTitleDate = Utils.findRequiredViewAsType(source, R.id.rl_calendar_title_date, "field 'mLlTitleDate'", RelativeLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mLlTxStatus = Utils.findRequiredViewAsType(source, R.id.ll_tx_status, "field 'mLlTxStatus'", LinearLayout.class);
    target.mRgTxStatus = Utils.findRequiredViewAsType(source, R.id.rg_tx_status, "field 'mRgTxStatus'", RadioGroup.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'mRv'", RecyclerView.class);
    // A missing current-month button throws IllegalStateException here rather than failing
    // silently.
    view = Utils.findRequiredView(source, R.id.tv_calendar_current, "method 'OnClick'");
    viewCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // Repeated unbind calls fail fast instead of clearing null key fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlTitleDate = null;
    target.mCalendarView = null;
    target.mLlTxStatus = null;
    target.mRgTxStatus = null;
    target.mRv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewCurrent.setOnClickListener(null);
    viewCurrent = null;
  }
}
