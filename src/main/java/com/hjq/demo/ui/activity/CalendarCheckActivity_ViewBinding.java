/*
 * ButterKnife binding for CalendarCheckActivity. The constructor looks up each annotated field by
 * id under the given root and assigns it. It then gives each clickable id a debouncing listener
 * that forwards to the activity's single OnClick method, and keeps each clicked view in its own
 * field. unbind nulls every assigned field, detaches every listener and may run just once. Several
 * ids are both a field and a click target: the title text, the switch icon, the platform filter
 * row and its reset icon.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.clans.fab.FloatingActionMenu;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Binds the views and clicks that CalendarCheckActivity declares with ButterKnife annotations.
 */
public final class CalendarCheckActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CalendarCheckActivity target;

  /**
   * Each view_ field keeps a view that received a listener so unbind can remove it; views bound
   * only as fields need no such reference.
   */
  private View view_float_tx;
  private View view_float_wz;
  private View view_iv_calendar_batch;
  private View view_iv_calendar_share;
  private View view_iv_calendar_switch;
  private View view_iv_hint_close;
  private View view_iv_month_filter_platform_reset;
  private View view_ll_calendar_check_day_commission_back;
  private View view_ll_calendar_check_day_commission_unback;
  private View view_ll_calendar_check_day_principal_back;
  private View view_ll_calendar_check_day_principal_unback;
  private View view_ll_calendar_check_month_commission_back;
  private View view_ll_calendar_check_month_commission_unback;
  private View view_ll_calendar_check_month_principal_back;
  private View view_ll_calendar_check_month_principal_unback;
  private View view_ll_month_filter_platform;
  private View view_tv_calendar_title;

  @UiThread
  public CalendarCheckActivity_ViewBinding(CalendarCheckActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs and every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarCheckActivity_ViewBinding(final CalendarCheckActivity target, View source) {
    this.target = target;

    // One holder reused for each click-view lookup before the view is stored in its own field.
    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class, and the
    // quoted field name goes into that error.
    target.mFloatMenu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'mFloatMenu'", FloatingActionMenu.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_calendar_switch, "field 'mIvSwitch'", ImageView.class);
    target.mFlDay = Utils.findRequiredViewAsType(source, R.id.fl_calendar_day, "field 'mFlDay'", FrameLayout.class);
    target.mLlMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'mLlMonth'", LinearLayout.class);
    target.mLlTitleDate = Utils.findRequiredViewAsType(source, R.id.rl_calendar_title_date, "field 'mLlTitleDate'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'mTvTitle'", TextView.class);
    target.mRvDay = Utils.findRequiredViewAsType(source, R.id.rv_calendar_day, "field 'mRvDay'", RecyclerView.class);
    target.mRvMonth = Utils.findRequiredViewAsType(source, R.id.rv_calendar_month, "field 'mRvMonth'", RecyclerView.class);
    // The eight principal and commission icons, back and unback for day and month, are fields
    // only; clicks come from the matching ll_ rows bound further down.
    target.mIvDayPrincipalBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_day_principal_back, "field 'mIvDayPrincipalBack'", ImageView.class);
    target.mIvDayPrincipalUnBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_day_principal_unback, "field 'mIvDayPrincipalUnBack'", ImageView.class);
    target.mIvDayCommissionBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_day_commission_back, "field 'mIvDayCommissionBack'", ImageView.class);
    target.mIvDayCommissionUnBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_day_commission_unback, "field 'mIvDayCommissionUnBack'", ImageView.class);
    target.mIvMonthPrincipalBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_month_principal_back, "field 'mIvMonthPrincipalBack'", ImageView.class);
    target.mIvMonthPrincipalUnBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_month_principal_unback, "field 'mIvMonthPrincipalUnBack'", ImageView.class);
    target.mIvMonthCommissionBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_month_commission_back, "field 'mIvMonthCommissionBack'", ImageView.class);
    target.mIvMonthCommissionUnBack = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_month_commission_unback, "field 'mIvMonthCommissionUnBack'", ImageView.class);
    target.mSrlMonth = Utils.findRequiredViewAsType(source, R.id.srl_month, "field 'mSrlMonth'", SmartRefreshLayout.class);
    // This field is typed as FrameLayout despite its ll_ id, so the layout must put a FrameLayout
    // or a subclass there or the lookup throws.
    target.mFlFilterPlatform = Utils.findRequiredViewAsType(source, R.id.ll_month_filter_platform, "field 'mFlFilterPlatform'", FrameLayout.class);
    target.mTvFilterPlatform = Utils.findRequiredViewAsType(source, R.id.tv_month_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    target.mTvFilterPlatformReset = Utils.findRequiredViewAsType(source, R.id.iv_month_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    // The id named view is bound as a plain View, so any view class in the layout is accepted.
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", View.class);
    // The title text is also the mTvTitle field, so this is the same view object, now given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_calendar_title, "method 'OnClick'");
    view_tv_calendar_title = view;
    // Every listener in this constructor forwards to the same OnClick, which must tell the views
    // apart by id; the debouncing base class drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The batch icon is click-only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_calendar_batch, "method 'OnClick'");
    view_iv_calendar_batch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Four day rows and four month rows follow, each forwarding to OnClick; none of them is a
    // field.
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_day_commission_back, "method 'OnClick'");
    view_ll_calendar_check_day_commission_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_day_commission_unback, "method 'OnClick'");
    view_ll_calendar_check_day_commission_unback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_day_principal_back, "method 'OnClick'");
    view_ll_calendar_check_day_principal_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_day_principal_unback, "method 'OnClick'");
    view_ll_calendar_check_day_principal_unback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_month_commission_back, "method 'OnClick'");
    view_ll_calendar_check_month_commission_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_month_commission_unback, "method 'OnClick'");
    view_ll_calendar_check_month_commission_unback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_month_principal_back, "method 'OnClick'");
    view_ll_calendar_check_month_principal_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_month_principal_unback, "method 'OnClick'");
    view_ll_calendar_check_month_principal_unback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The platform filter row and its reset icon are both fields above and click targets here.
    view = Utils.findRequiredView(source, R.id.ll_month_filter_platform, "method 'OnClick'");
    view_ll_month_filter_platform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_month_filter_platform_reset, "method 'OnClick'");
    view_iv_month_filter_platform_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The hint close icon is click-only; only the hint row itself is a field.
    view = Utils.findRequiredView(source, R.id.iv_hint_close, "method 'OnClick'");
    view_iv_hint_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The switch icon is also the mIvSwitch field, so the clicked view and the field are one
    // object.
    view = Utils.findRequiredView(source, R.id.iv_calendar_switch, "method 'OnClick'");
    view_iv_calendar_switch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The share icon is click-only.
    view = Utils.findRequiredView(source, R.id.iv_calendar_share, "method 'OnClick'");
    view_iv_calendar_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two float_ ids are click-only, while mFloatMenu is a field that gets no listener here.
    view = Utils.findRequiredView(source, R.id.float_wz, "method 'OnClick'");
    view_float_wz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_tx, "method 'OnClick'");
    view_float_tx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local before the field is cleared, so the lines below can still null
    // the activity's fields.
    CalendarCheckActivity target = this.target;
    // A second unbind finds target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity holds no view references after
    // unbind.
    target.mFloatMenu = null;
    target.mCalendarView = null;
    target.mLlHint = null;
    target.mIvSwitch = null;
    target.mFlDay = null;
    target.mLlMonth = null;
    target.mLlTitleDate = null;
    target.mTvTitle = null;
    target.mRvDay = null;
    target.mRvMonth = null;
    target.mIvDayPrincipalBack = null;
    target.mIvDayPrincipalUnBack = null;
    target.mIvDayCommissionBack = null;
    target.mIvDayCommissionUnBack = null;
    target.mIvMonthPrincipalBack = null;
    target.mIvMonthPrincipalUnBack = null;
    target.mIvMonthCommissionBack = null;
    target.mIvMonthCommissionUnBack = null;
    target.mSrlMonth = null;
    target.mFlFilterPlatform = null;
    target.mTvFilterPlatform = null;
    target.mTvFilterPlatformReset = null;
    target.mView = null;

    // Each stored click view loses its listener, which cuts the listener's link back to the
    // activity, and then the reference is dropped.
    view_float_tx.setOnClickListener(null);
    view_float_tx = null;

    view_float_wz.setOnClickListener(null);
    view_float_wz = null;

    view_iv_calendar_batch.setOnClickListener(null);
    view_iv_calendar_batch = null;

    view_iv_calendar_share.setOnClickListener(null);
    view_iv_calendar_share = null;

    view_iv_calendar_switch.setOnClickListener(null);
    view_iv_calendar_switch = null;

    view_iv_hint_close.setOnClickListener(null);
    view_iv_hint_close = null;

    view_iv_month_filter_platform_reset.setOnClickListener(null);
    view_iv_month_filter_platform_reset = null;

    view_ll_calendar_check_day_commission_back.setOnClickListener(null);
    view_ll_calendar_check_day_commission_back = null;

    view_ll_calendar_check_day_commission_unback.setOnClickListener(null);
    view_ll_calendar_check_day_commission_unback = null;

    view_ll_calendar_check_day_principal_back.setOnClickListener(null);
    view_ll_calendar_check_day_principal_back = null;

    view_ll_calendar_check_day_principal_unback.setOnClickListener(null);
    view_ll_calendar_check_day_principal_unback = null;

    view_ll_calendar_check_month_commission_back.setOnClickListener(null);
    view_ll_calendar_check_month_commission_back = null;

    view_ll_calendar_check_month_commission_unback.setOnClickListener(null);
    view_ll_calendar_check_month_commission_unback = null;

    view_ll_calendar_check_month_principal_back.setOnClickListener(null);
    view_ll_calendar_check_month_principal_back = null;

    view_ll_calendar_check_month_principal_unback.setOnClickListener(null);
    view_ll_calendar_check_month_principal_unback = null;

    view_ll_month_filter_platform.setOnClickListener(null);
    view_ll_month_filter_platform = null;

    // Each pair is independent of the others, so the order of these clearings has no effect.
    view_tv_calendar_title.setOnClickListener(null);
    view_tv_calendar_title = null;
  }
}
