/*
 * Wires CalendarCheckTxActivity's view fields and click handlers to its inflated layout, and later
 * undoes that wiring. The constructor first assigns 29 view fields on the target by resource id.
 * It then looks up 17 clickable views and gives each a debounced listener that forwards to the
 * target's single OnClick(View) method, so that method must branch on the clicked view's id. Each
 * clickable view is also kept in a private field of this binding, because unbind() nulls the
 * target's fields first and still needs those views to detach their listeners. Construction and
 * unbind are both meant for the UI thread, and unbind may succeed only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Binds the views and clicks that CalendarCheckTxActivity declares with ButterKnife annotations.
 */
public final class CalendarCheckTxActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. It is non-null from construction until unbind(), which sets
   * it to null, so the field also serves as the "already unbound" flag.
   */
  private CalendarCheckTxActivity target;

  /**
   * Views that received a click listener, held here so unbind() can clear their listeners. Several
   * are the same views also stored in target fields, such as the title text and the switch icon.
   */
  private View view_float_tx;
  private View view_float_wz;
  private View view_iv_calendar_batch;
  private View view_iv_calendar_share;
  private View view_iv_calendar_switch;
  private View view_iv_hint_close;
  private View view_iv_month_filter_platform_reset;
  private View view_ll_calendar_check_tx_day_asset;
  private View view_ll_calendar_check_tx_month_asset;
  private View view_ll_month_filter_platform;
  private View view_rb_calendar_check_tx_day_status_all;
  private View view_rb_calendar_check_tx_day_status_no;
  private View view_rb_calendar_check_tx_day_status_yes;
  private View view_rb_calendar_check_tx_month_status_all;
  private View view_rb_calendar_check_tx_month_status_no;
  private View view_rb_calendar_check_tx_month_status_yes;
  private View view_tv_calendar_title;

  /**
   * Convenience entry for an activity whose content view is already set. It searches the window's
   * decor view, so calling it before the layout is inflated makes the first required lookup fail.
   */
  @UiThread
  public CalendarCheckTxActivity_ViewBinding(CalendarCheckTxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id below. If any id is missing from it, or points to a
   * view of another type, the ButterKnife Utils call throws IllegalStateException with the quoted
   * field or method description; fields assigned before that point stay assigned.
   */
  @UiThread
  public CalendarCheckTxActivity_ViewBinding(final CalendarCheckTxActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn; its value after one block has no meaning for the next.
    View view;
    // Field bindings come first. Every one is required, so the layout must contain all 29 ids.
    target.mLlHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'mLlHint'", LinearLayout.class);
    target.mLlTitleDate = Utils.findRequiredViewAsType(source, R.id.rl_calendar_title_date, "field 'mLlTitleDate'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'mTvTitle'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_calendar_switch, "field 'mIvSwitch'", ImageView.class);
    target.mRvMonth = Utils.findRequiredViewAsType(source, R.id.rv_calendar_month, "field 'mRvMonth'", RecyclerView.class);
    // The reset control is typed as ImageView whatever the field prefix says, because the lookup
    // casts to the class passed here.
    target.mTvFilterPlatformReset = Utils.findRequiredViewAsType(source, R.id.iv_month_filter_platform_reset, "field 'mTvFilterPlatformReset'", ImageView.class);
    target.mTvFilterPlatform = Utils.findRequiredViewAsType(source, R.id.tv_month_filter_platform, "field 'mTvFilterPlatform'", TextView.class);
    // The view with this id must be a FrameLayout or a subclass for the cast to pass. The same
    // view is fetched again later as a click target.
    target.mFlFilterPlatform = Utils.findRequiredViewAsType(source, R.id.ll_month_filter_platform, "field 'mFlFilterPlatform'", FrameLayout.class);
    target.mRgMonthStatus = Utils.findRequiredViewAsType(source, R.id.rg_calendar_check_tx_month_status, "field 'mRgMonthStatus'", RadioGroup.class);
    target.mRbMonthStatusAll = Utils.findRequiredViewAsType(source, R.id.rb_calendar_check_tx_month_status_all, "field 'mRbMonthStatusAll'", RadioButton.class);
    target.mRbMonthStatusNo = Utils.findRequiredViewAsType(source, R.id.rb_calendar_check_tx_month_status_no, "field 'mRbMonthStatusNo'", RadioButton.class);
    target.mRbMonthStatusYes = Utils.findRequiredViewAsType(source, R.id.rb_calendar_check_tx_month_status_yes, "field 'mRbMonthStatusYes'", RadioButton.class);
    target.mLlAssetMonth = Utils.findRequiredViewAsType(source, R.id.ll_calendar_check_tx_month_asset, "field 'mLlAssetMonth'", LinearLayout.class);
    target.mTvAssetMonth = Utils.findRequiredViewAsType(source, R.id.tv_calendar_check_tx_month_asset, "field 'mTvAssetMonth'", TextView.class);
    target.mIvAssetMonth = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_tx_month_asset, "field 'mIvAssetMonth'", ImageView.class);
    target.mFlDay = Utils.findRequiredViewAsType(source, R.id.fl_calendar_day, "field 'mFlDay'", FrameLayout.class);
    target.mRvDay = Utils.findRequiredViewAsType(source, R.id.rv_calendar_day, "field 'mRvDay'", RecyclerView.class);
    target.mRgDayStatus = Utils.findRequiredViewAsType(source, R.id.rg_calendar_check_tx_day_status, "field 'mRgDayStatus'", RadioGroup.class);
    target.mRbDayStatusAll = Utils.findRequiredViewAsType(source, R.id.rb_calendar_check_tx_day_status_all, "field 'mRbDayStatusAll'", RadioButton.class);
    target.mRbDayStatusNo = Utils.findRequiredViewAsType(source, R.id.rb_calendar_check_tx_day_status_no, "field 'mRbDayStatusNo'", RadioButton.class);
    target.mRbDayStatusYes = Utils.findRequiredViewAsType(source, R.id.rb_calendar_check_tx_day_status_yes, "field 'mRbDayStatusYes'", RadioButton.class);
    target.mLlAssetDay = Utils.findRequiredViewAsType(source, R.id.ll_calendar_check_tx_day_asset, "field 'mLlAssetDay'", LinearLayout.class);
    target.mTvAssetDay = Utils.findRequiredViewAsType(source, R.id.tv_calendar_check_tx_day_asset, "field 'mTvAssetDay'", TextView.class);
    target.mIvAssetDay = Utils.findRequiredViewAsType(source, R.id.iv_calendar_check_tx_day_asset, "field 'mIvAssetDay'", ImageView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", View.class);
    target.mFloatMenu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'mFloatMenu'", FloatingActionMenu.class);
    target.mLlMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'mLlMonth'", LinearLayout.class);
    target.mSrlMonth = Utils.findRequiredViewAsType(source, R.id.srl_month, "field 'mSrlMonth'", SmartRefreshLayout.class);
    // Click bindings start here. findRequiredView returns a plain View, and "method 'OnClick'" is
    // the description that appears in the exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_hint_close, "method 'OnClick'");
    view_iv_hint_close = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it with a task posted to the main thread. A second tap on any bound view before
    // that task runs is dropped. The anonymous class captures target, so the view references the
    // activity until unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the raw view, so OnClick can tell the 17 sources apart only by
        // the view's id.
        target.OnClick(p0);
      }
    });
    // The title text is both the mTvTitle field and a click source; this second lookup in the same
    // tree returns the same view.
    view = Utils.findRequiredView(source, R.id.tv_calendar_title, "method 'OnClick'");
    view_tv_calendar_title = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_batch, "method 'OnClick'");
    view_iv_calendar_batch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same view as the mIvSwitch field bound above.
    view = Utils.findRequiredView(source, R.id.iv_calendar_switch, "method 'OnClick'");
    view_iv_calendar_switch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_calendar_share, "method 'OnClick'");
    view_iv_calendar_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_tx_month_asset, "method 'OnClick'");
    view_ll_calendar_check_tx_month_asset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calendar_check_tx_day_asset, "method 'OnClick'");
    view_ll_calendar_check_tx_day_asset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The six day and month status radio buttons report taps through OnClick. No RadioGroup
    // listener is set here; their groups are only bound as the fields mRgDayStatus and
    // mRgMonthStatus.
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_day_status_all, "method 'OnClick'");
    view_rb_calendar_check_tx_day_status_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_day_status_yes, "method 'OnClick'");
    view_rb_calendar_check_tx_day_status_yes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_day_status_no, "method 'OnClick'");
    view_rb_calendar_check_tx_day_status_no = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_month_status_all, "method 'OnClick'");
    view_rb_calendar_check_tx_month_status_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_month_status_yes, "method 'OnClick'");
    view_rb_calendar_check_tx_month_status_yes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_calendar_check_tx_month_status_no, "method 'OnClick'");
    view_rb_calendar_check_tx_month_status_no = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same FrameLayout stored in mFlFilterPlatform. The reset icon bound next is a separate click
    // source with its own listener.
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
    // The two float_ items have no target field in this binding; only their click listeners tie
    // them to the activity.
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

  /**
   * Releases the bindings in two passes: the target's view fields first, then each click listener.
   * This order works because the click views live in this binding's own fields, not the target's.
   */
  @Override
  public void unbind() {
    CalendarCheckTxActivity target = this.target;
    // A second call lands here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so activity code that runs after unbind sees
    // null in each of these fields.
    target.mLlHint = null;
    target.mLlTitleDate = null;
    target.mTvTitle = null;
    target.mCalendarView = null;
    target.mIvSwitch = null;
    target.mRvMonth = null;
    target.mTvFilterPlatformReset = null;
    target.mTvFilterPlatform = null;
    target.mFlFilterPlatform = null;
    target.mRgMonthStatus = null;
    target.mRbMonthStatusAll = null;
    target.mRbMonthStatusNo = null;
    target.mRbMonthStatusYes = null;
    target.mLlAssetMonth = null;
    target.mTvAssetMonth = null;
    target.mIvAssetMonth = null;
    target.mFlDay = null;
    target.mRvDay = null;
    target.mRgDayStatus = null;
    target.mRbDayStatusAll = null;
    target.mRbDayStatusNo = null;
    target.mRbDayStatusYes = null;
    target.mLlAssetDay = null;
    target.mTvAssetDay = null;
    target.mIvAssetDay = null;
    target.mView = null;
    target.mFloatMenu = null;
    target.mLlMonth = null;
    target.mSrlMonth = null;

    // Clearing each listener removes the anonymous DebouncingOnClickListener that captured the
    // activity, so none of these 17 views references it through a click listener any more.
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

    view_ll_calendar_check_tx_day_asset.setOnClickListener(null);
    view_ll_calendar_check_tx_day_asset = null;

    view_ll_calendar_check_tx_month_asset.setOnClickListener(null);
    view_ll_calendar_check_tx_month_asset = null;

    view_ll_month_filter_platform.setOnClickListener(null);
    view_ll_month_filter_platform = null;

    view_rb_calendar_check_tx_day_status_all.setOnClickListener(null);
    view_rb_calendar_check_tx_day_status_all = null;

    view_rb_calendar_check_tx_day_status_no.setOnClickListener(null);
    view_rb_calendar_check_tx_day_status_no = null;

    view_rb_calendar_check_tx_day_status_yes.setOnClickListener(null);
    view_rb_calendar_check_tx_day_status_yes = null;

    view_rb_calendar_check_tx_month_status_all.setOnClickListener(null);
    view_rb_calendar_check_tx_month_status_all = null;

    view_rb_calendar_check_tx_month_status_no.setOnClickListener(null);
    view_rb_calendar_check_tx_month_status_no = null;

    view_rb_calendar_check_tx_month_status_yes.setOnClickListener(null);
    view_rb_calendar_check_tx_month_status_yes = null;

    view_tv_calendar_title.setOnClickListener(null);
    view_tv_calendar_title = null;
  }
}
