/*
 * Fills the main fragment's view fields from an inflated layout and routes clicks on four views to
 * the fragment's OnClick(View). The constructor reads each view by resource id in a fixed order,
 * assigning typed references straight onto the fragment. It keeps its own references only to the
 * four clickable views, so unbind() can strip their listeners. unbind() then nulls every fragment
 * field it set. Calling unbind() twice throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;
import com.hjq.demo.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; null after unbind(), and that null is the only guard against
   * unbinding twice.
   */
  private MainFragment target;

  /**
   * Only the four views with listeners are held here; views bound only as fields need no cleanup
   * beyond nulling the fragment's reference.
   */
  private View cashbookTitleView;

  private View calendarView;

  private View moreDetailView;

  private View budgetClickView;

  /**
   * Runs on the UI thread with a source tree that must contain every id below. A missing id or
   * wrong view class throws immediately, naming the field in the message. Fields assigned before
   * that point stay set on the fragment.
   */
  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_main_title, "field 'mClTitle'", ConstraintLayout.class);
    View view;
    // Looked up as View first so the same object can be cast into the field and also stored for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.tv_fragment_main_title_cashbook, "field 'mTvCBChange' and method 'OnClick'");
    target.mTvCBChange = Utils.castView(view, R.id.tv_fragment_main_title_cashbook, "field 'mTvCBChange'", TextView.class);
    cashbookTitleView = view;
    // The listener forwards to the fragment's shared OnClick. Repeated clicks are debounced by the
    // library listener, not by the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Field-only lookups check the view's class at bind time, so a layout change to another view
    // type fails here rather than on first use.
    target.mIvSanjiao = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao, "field 'mIvSanjiao'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_fragment_main_calendar, "field 'mIvCalendar' and method 'OnClick'");
    target.mIvCalendar = Utils.castView(view, R.id.iv_fragment_main_calendar, "field 'mIvCalendar'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_main_normal, "field 'mSv'", ObservableScrollView.class);
    target.mClTopPart = Utils.findRequiredViewAsType(source, R.id.cl_main_top_part, "field 'mClTopPart'", ConstraintLayout.class);
    // ll_top_bg and ll_top_bg_cover are bound as ImageView, so whatever sits at those ids must be
    // an ImageView or subclass despite the field names.
    target.mLlTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'mLlTopBg'", ImageView.class);
    target.mLlTopBgCover = Utils.findRequiredViewAsType(source, R.id.ll_top_bg_cover, "field 'mLlTopBgCover'", ImageView.class);
    target.mTvOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_title, "field 'mTvOneTitle'", TextView.class);
    target.mTvOneAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_amount, "field 'mTvOneAmount'", TextView.class);
    target.mTvOneSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_second_title, "field 'mTvOneSecondTitle'", TextView.class);
    target.mTvTwoSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_second_title, "field 'mTvTwoSecondTitle'", TextView.class);
    target.mTvOneSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_second_amount, "field 'mTvOneSecondAmount'", TextView.class);
    target.mTvTwoSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_second_amount, "field 'mTvTwoSecondAmount'", TextView.class);
    target.mTvBudgetAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_budget_amount_title, "field 'mTvBudgetAmountTitle'", TextView.class);
    target.mTvBudgetAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_budget_amount, "field 'mTvBudgetAmount'", TextView.class);
    target.mTvBudgetPercentTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_budget_percent_title, "field 'mTvBudgetPercentTitle'", TextView.class);
    target.mTvBudgetPercent = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_budget_percent, "field 'mTvBudgetPercent'", TextView.class);
    target.mLlNormalBudget = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_part_budget, "field 'mLlNormalBudget'", LinearLayout.class);
    target.mPbBudget = Utils.findRequiredViewAsType(source, R.id.pb_budget, "field 'mPbBudget'", ProgressBar.class);
    target.mTvLoginPs = Utils.findRequiredViewAsType(source, R.id.tv_main_login_ps, "field 'mTvLoginPs'", TextView.class);
    // Bound as both a LinearLayout field and a click source, like the title and calendar views
    // above.
    view = Utils.findRequiredView(source, R.id.ll_fragment_main_more_detail, "field 'mLlMoreDetail' and method 'OnClick'");
    target.mLlMoreDetail = Utils.castView(view, R.id.ll_fragment_main_more_detail, "field 'mLlMoreDetail'", LinearLayout.class);
    moreDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_fragment_main_list_normal, "field 'mRvList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClFloat = Utils.findRequiredViewAsType(source, R.id.cl_float, "field 'mClFloat'", ConstraintLayout.class);
    target.mIvFloatBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvFloatBg'", ImageView.class);
    target.mIvFloatClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvFloatClose'", ImageView.class);
    // This budget area gets a listener but no fragment field, so its only reference lives in
    // budgetClickView.
    view = Utils.findRequiredView(source, R.id.ll_fragment_main_part_budget_click, "method 'OnClick'");
    budgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before any other work makes a second call throw
    // rather than dereference cleared views.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is nulled so the fragment stops holding the view tree
    // after unbind().
    target.mClTitle = null;
    target.mTvCBChange = null;
    target.mIvSanjiao = null;
    target.mIvTitle = null;
    target.mIvCalendar = null;
    target.mSv = null;
    target.mClTopPart = null;
    target.mLlTopBg = null;
    target.mLlTopBgCover = null;
    target.mTvOneTitle = null;
    target.mTvOneAmount = null;
    target.mTvOneSecondTitle = null;
    target.mTvTwoSecondTitle = null;
    target.mTvOneSecondAmount = null;
    target.mTvTwoSecondAmount = null;
    target.mTvBudgetAmountTitle = null;
    target.mTvBudgetAmount = null;
    target.mTvBudgetPercentTitle = null;
    target.mTvBudgetPercent = null;
    target.mLlNormalBudget = null;
    target.mPbBudget = null;
    target.mTvLoginPs = null;
    target.mLlMoreDetail = null;
    target.mRvList = null;
    target.mSmartRefreshLayout = null;
    target.mClFloat = null;
    target.mIvFloatBg = null;
    target.mIvFloatClose = null;

    // Listeners are removed before dropping each reference; the anonymous listeners capture the
    // fragment and would keep it reachable through the views.
    cashbookTitleView.setOnClickListener(null);
    cashbookTitleView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    moreDetailView.setOnClickListener(null);
    moreDetailView = null;
    budgetClickView.setOnClickListener(null);
    budgetClickView = null;
  }
}
