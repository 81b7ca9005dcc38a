/*
 * Looks up the activity's views by id, stores them in its bound fields and routes clicks on the
 * sixteen clickable rows and text views to its OnClick method; unbind undoes both. The
 * one-argument constructor uses the window's decor view as the lookup root and delegates to the
 * two-argument one. Each click listener extends DebouncingOnClickListener, so rapid repeated taps
 * are collapsed into one. The activity's fields hold views only between construction and unbind,
 * which sets them to null; that is why the activity's picker listener checks them.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.widget.view.SwitchButton;

public final class FilterTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and used to detect a second call to it.
   */
  private FilterTimeActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the two custom text
   * views are also bound fields on the activity.
   */
  private View viewCustomStart;

  private View viewCustomEnd;

  private View viewAll;

  private View viewToday;

  private View viewYesterday;

  private View viewThreeDay;

  private View viewSevenDay;

  private View viewThirtyDay;

  private View viewWeek;

  private View viewLastWeek;

  private View viewMonth;

  private View viewLastMonth;

  private View viewQuarter;

  private View viewLastQuarter;

  private View viewYear;

  private View viewLastYear;

  /**
   * Needs the activity's content view already set, since lookup starts from the window's decor
   * view.
   */
  @UiThread
  public FilterTimeActivity_ViewBinding(FilterTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterTimeActivity_ViewBinding(final FilterTimeActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: find it, store it, attach the listener.
    View view;
    // findRequiredViewAsType throws with the given field description if the id is missing or the
    // view has another type, so a layout change surfaces here rather than as a later null.
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    target.mIvToday = Utils.findRequiredViewAsType(source, R.id.iv_today, "field 'mIvToday'", ImageView.class);
    target.mIvYesterday = Utils.findRequiredViewAsType(source, R.id.iv_yesterday, "field 'mIvYesterday'", ImageView.class);
    target.mIvThreeDay = Utils.findRequiredViewAsType(source, R.id.iv_three_day, "field 'mIvThreeDay'", ImageView.class);
    target.mIvSevenDay = Utils.findRequiredViewAsType(source, R.id.iv_seven_day, "field 'mIvSevenDay'", ImageView.class);
    target.mIvThirtyDay = Utils.findRequiredViewAsType(source, R.id.iv_thirty_day, "field 'mIvThirtyDay'", ImageView.class);
    target.mIvWeek = Utils.findRequiredViewAsType(source, R.id.iv_week, "field 'mIvWeek'", ImageView.class);
    target.mIvLastWeek = Utils.findRequiredViewAsType(source, R.id.iv_last_week, "field 'mIvLastWeek'", ImageView.class);
    target.mIvMonth = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'mIvMonth'", ImageView.class);
    target.mIvLastMonth = Utils.findRequiredViewAsType(source, R.id.iv_last_month, "field 'mIvLastMonth'", ImageView.class);
    target.mIvQuarter = Utils.findRequiredViewAsType(source, R.id.iv_quarter, "field 'mIvQuarter'", ImageView.class);
    target.mIvLastQuarter = Utils.findRequiredViewAsType(source, R.id.iv_last_quarter, "field 'mIvLastQuarter'", ImageView.class);
    target.mIvYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'mIvYear'", ImageView.class);
    target.mIvLastYear = Utils.findRequiredViewAsType(source, R.id.iv_last_year, "field 'mIvLastYear'", ImageView.class);
    // The scroll view, switch and custom panel are bound as fields only; the activity drives them
    // from code, not from clicks.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_filter_time, "field 'mSv'", ScrollView.class);
    target.mSwCustom = Utils.findRequiredViewAsType(source, R.id.sw_custom, "field 'mSwCustom'", SwitchButton.class);
    target.mLlCustomPlus = Utils.findRequiredViewAsType(source, R.id.ll_custom_plus, "field 'mLlCustomPlus'", LinearLayout.class);
    // The start text is both a bound field and a click target, so it is found once, cast to
    // TextView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_custom_start, "field 'mTvStartTime' and method 'OnClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_custom_start, "field 'mTvStartTime'", TextView.class);
    viewCustomStart = view;
    // Every listener forwards the clicked view to the single OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The end text is handled the same way as the start text, so its taps reach OnClick's end
    // branch.
    view = Utils.findRequiredView(source, R.id.tv_custom_end, "field 'mTvEndTime' and method 'OnClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_custom_end, "field 'mTvEndTime'", TextView.class);
    viewCustomEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The picker container gets only a field; the activity embeds the wheel in it.
    target.mFlTime = Utils.findRequiredViewAsType(source, R.id.fl_time_custom, "field 'mFlTime'", FrameLayout.class);
    // The fourteen preset rows are bound only for clicks. They have no field on the activity, so
    // only the local reference kept for unbind is stored.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'OnClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining preset rows follow the same pattern; their ids are what OnClick matches to set
    // selectedValue and a display name.
    view = Utils.findRequiredView(source, R.id.ll_today, "method 'OnClick'");
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yesterday, "method 'OnClick'");
    viewYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three_day, "method 'OnClick'");
    viewThreeDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seven_day, "method 'OnClick'");
    viewSevenDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thirty_day, "method 'OnClick'");
    viewThirtyDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week, "method 'OnClick'");
    viewWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_week, "method 'OnClick'");
    viewLastWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'OnClick'");
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_month, "method 'OnClick'");
    viewLastMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quarter, "method 'OnClick'");
    viewQuarter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_quarter, "method 'OnClick'");
    viewLastQuarter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year, "method 'OnClick'");
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_year, "method 'OnClick'");
    viewLastYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the field can be cleared before the views are released.
    FilterTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's bound fields are null, so any code that can still
    // run, like the picker listener, must check them.
    target.mIvAll = null;
    target.mIvToday = null;
    target.mIvYesterday = null;
    target.mIvThreeDay = null;
    target.mIvSevenDay = null;
    target.mIvThirtyDay = null;
    target.mIvWeek = null;
    target.mIvLastWeek = null;
    target.mIvMonth = null;
    target.mIvLastMonth = null;
    target.mIvQuarter = null;
    target.mIvLastQuarter = null;
    target.mIvYear = null;
    target.mIvLastYear = null;
    target.mSv = null;
    target.mSwCustom = null;
    target.mLlCustomPlus = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mFlTime = null;

    // Each listener captures target, so it is removed from its view before the stored reference is
    // dropped; otherwise the views would keep the activity reachable after unbind.
    viewCustomStart.setOnClickListener(null);
    viewCustomStart = null;
    viewCustomEnd.setOnClickListener(null);
    viewCustomEnd = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewYesterday.setOnClickListener(null);
    viewYesterday = null;
    viewThreeDay.setOnClickListener(null);
    viewThreeDay = null;
    viewSevenDay.setOnClickListener(null);
    viewSevenDay = null;
    viewThirtyDay.setOnClickListener(null);
    viewThirtyDay = null;
    viewWeek.setOnClickListener(null);
    viewWeek = null;
    viewLastWeek.setOnClickListener(null);
    viewLastWeek = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewLastMonth.setOnClickListener(null);
    viewLastMonth = null;
    viewQuarter.setOnClickListener(null);
    viewQuarter = null;
    viewLastQuarter.setOnClickListener(null);
    viewLastQuarter = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewLastYear.setOnClickListener(null);
    viewLastYear = null;
  }
}
