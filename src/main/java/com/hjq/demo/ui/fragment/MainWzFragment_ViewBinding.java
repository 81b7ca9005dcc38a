/*
 * Binds views from a fragment's layout into the view fields of MainWzFragment and sends clicks on
 * selected views to its single OnClick method, using ButterKnife's Unbinder contract. The
 * constructor finds each view by resource id under the given root, casts it to the field's
 * declared type and stores it on the fragment. For every view that gets a click listener, it also
 * keeps the view in a private field of this binding. unbind later uses those fields to detach the
 * listeners and clears every field it set. Construct this object on the UI thread once the layout
 * is inflated, and call unbind exactly once.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class MainWzFragment_ViewBinding implements Unbinder {

	/**
	 * The fragment being bound; it is set to null by unbind, and that null is what marks this
	 * binding as already cleared.
	 */
	private MainWzFragment target;

	/**
	 * source must be the root of a view tree that holds every id used below. Utils throws
	 * IllegalStateException naming the quoted field or method when an id is absent or the view has
	 * the wrong type. If it throws partway, fields assigned before the failure stay set on the
	 * fragment.
	 */
	@UiThread
	public MainWzFragment_ViewBinding(final MainWzFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType does the lookup and the cast in one call; it is used for views
		// that get no click listener.
		target.mSv = Utils.findRequiredViewAsType(source, R.id.sv_main_wz, "field 'mSv'", ObservableScrollView.class);
		// A single local that is reused for every clickable view, because each of those views
		// needs two separate steps: the cast into the field, and the listener.
		View view;
		// The description names both the field and the method, so a failure here names both of the
		// places that depend on this id.
		view = Utils.findRequiredView(source, R.id.cl_main_wz_alpha, "field 'mClTitle' and method 'OnClick'");
		target.mClTitle = Utils.castView(view, R.id.cl_main_wz_alpha, "field 'mClTitle'", ConstraintLayout.class);
		// This reference is held here, apart from the fragment's field, so that unbind can still
		// remove the listener after it has nulled the fragment's fields.
		clMainWzAlphaView = view;
		// DebouncingOnClickListener drops a click while a recent click is still being handled and
		// turns clicks back on from a task posted to the main thread. A quick double tap therefore
		// reaches OnClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every listener in this constructor calls this same method, so OnClick has to
				// tell the views apart by v, for example by v.getId().
				target.OnClick(v);
			}
		});
		// Same pattern as the title bar above: the lookup, the cast into mTvCBChange, the kept
		// reference and a debounced listener that forwards to OnClick.
		view = Utils.findRequiredView(source, R.id.tv_fragment_main_title_cashbook_alpha, "field 'mTvCBChange' and method 'OnClick'");
		target.mTvCBChange = Utils.castView(view, R.id.tv_fragment_main_title_cashbook_alpha, "field 'mTvCBChange'", TextView.class);
		tvCashbookAlphaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// mIvSanjiao and mIvTitle are bound for display only and get no listener here.
		target.mIvSanjiao = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao, "field 'mIvSanjiao'", ImageView.class);
		target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
		// The settings, calendar and clock icons below are each bound as a field and as a click
		// source in the same way.
		view = Utils.findRequiredView(source, R.id.iv_fragment_main_setting_alpha, "field 'mIvMainSetting' and method 'OnClick'");
		target.mIvMainSetting = Utils.castView(view, R.id.iv_fragment_main_setting_alpha, "field 'mIvMainSetting'", ImageView.class);
		ivMainSettingAlphaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_fragment_main_calendar_alpha, "field 'mIvCalendar' and method 'OnClick'");
		target.mIvCalendar = Utils.castView(view, R.id.iv_fragment_main_calendar_alpha, "field 'mIvCalendar'", ImageView.class);
		ivCalendarAlphaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_fragment_main_title_left_alpha, "field 'mIvClock' and method 'OnClick'");
		target.mIvClock = Utils.castView(view, R.id.iv_fragment_main_title_left_alpha, "field 'mIvClock'", ImageView.class);
		ivClockAlphaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// The top area views are display-only. mLlTopBg and mLlTopBgCover are cast to ImageView,
		// so the layout must declare ImageViews at these ids even though the names begin with Ll.
		target.mLlTopPart = Utils.findRequiredViewAsType(source, R.id.ll_top_part, "field 'mLlTopPart'", LinearLayout.class);
		target.mLlTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'mLlTopBg'", ImageView.class);
		target.mLlTopBgCover = Utils.findRequiredViewAsType(source, R.id.ll_top_bg_cover, "field 'mLlTopBgCover'", ImageView.class);
		target.mTvLoginPs = Utils.findRequiredViewAsType(source, R.id.tv_main_login_ps, "field 'mTvLoginPs'", TextView.class);
		// The wrapped call is the same castView step as the others; only the line break differs.
		view = Utils.findRequiredView(source, R.id.ll_fragment_main_more_detail, "field 'mLlMoreDetail' and method 'OnClick'");
		target.mLlMoreDetail =
				Utils.castView(view, R.id.ll_fragment_main_more_detail, "field 'mLlMoreDetail'", LinearLayout.class);
		llMoreDetailView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		target.mTvMoreDetail = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_more_detail, "field 'mTvMoreDetail'", TextView.class);
		// Both list views are only looked up here; nothing in this binding sets their adapters or
		// layout managers.
		target.mRvWz = Utils.findRequiredViewAsType(source, R.id.rv_fragment_main_list_wz, "field 'mRvWz'", RecyclerView.class);
		target.mRvTx = Utils.findRequiredViewAsType(source, R.id.rv_fragment_main_list_tx, "field 'mRvTx'", RecyclerView.class);
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		target.mLlWz = Utils.findRequiredViewAsType(source, R.id.ll_main_wz, "field 'mLlWz'", LinearLayout.class);
		// The two tab labels both forward to OnClick, which must tell the tx tab from the wz tab
		// by the clicked view.
		view = Utils.findRequiredView(source, R.id.tv_main_tab_wz, "field 'mTvTabWz' and method 'OnClick'");
		target.mTvTabWz = Utils.castView(view, R.id.tv_main_tab_wz, "field 'mTvTabWz'", TextView.class);
		tvTabWzView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_main_tab_tx, "field 'mTvTabTx' and method 'OnClick'");
		target.mTvTabTx = Utils.castView(view, R.id.tv_main_tab_tx, "field 'mTvTabTx'", TextView.class);
		tvTabTxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// The five period tabs that follow (last month, yesterday, today, week, month) each get
		// their own listener and their own kept reference, all routed to the same handler.
		view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_last_month, "field 'mTvLastMonth' and method 'OnClick'");
		target.mTvLastMonth = Utils.castView(view, R.id.tv_main_wz_tab_last_month, "field 'mTvLastMonth'", TextView.class);
		tvLastMonthView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_yesterday, "field 'mTvYesterday' and method 'OnClick'");
		target.mTvYesterday = Utils.castView(view, R.id.tv_main_wz_tab_yesterday, "field 'mTvYesterday'", TextView.class);
		tvYesterdayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_today, "field 'mTvToday' and method 'OnClick'");
		target.mTvToday = Utils.castView(view, R.id.tv_main_wz_tab_today, "field 'mTvToday'", TextView.class);
		tvTodayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_week, "field 'mTvWeek' and method 'OnClick'");
		target.mTvWeek = Utils.castView(view, R.id.tv_main_wz_tab_week, "field 'mTvWeek'", TextView.class);
		tvWeekView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_main_wz_tab_month, "field 'mTvMonth' and method 'OnClick'");
		target.mTvMonth = Utils.castView(view, R.id.tv_main_wz_tab_month, "field 'mTvMonth'", TextView.class);
		tvMonthView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// mLlMainShowWz is display-only, while the matching mLlMainShowTx just below is also a
		// click source.
		target.mLlMainShowWz = Utils.findRequiredViewAsType(source, R.id.ll_main_show_wz, "field 'mLlMainShowWz'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_main_show_tx, "field 'mLlMainShowTx' and method 'OnClick'");
		target.mLlMainShowTx = Utils.castView(view, R.id.ll_main_show_tx, "field 'mLlMainShowTx'", LinearLayout.class);
		llMainShowTxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		target.mIvPlatformShow = Utils.findRequiredViewAsType(source, R.id.iv_main_platform_show, "field 'mIvPlatformShow'", ImageView.class);
		// The title rows of part one and part two are clickable. The part-three title only has an
		// image field, mIvThreeTitleShow, with no listener.
		view = Utils.findRequiredView(source, R.id.ll_fragment_main_part_one_title, "field 'mLlOneTitle' and method 'OnClick'");
		target.mLlOneTitle =
				Utils.castView(view, R.id.ll_fragment_main_part_one_title, "field 'mLlOneTitle'", LinearLayout.class);
		llOneTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_fragment_main_part_two_title, "field 'mLlTwoTitle' and method 'OnClick'");
		target.mLlTwoTitle =
				Utils.castView(view, R.id.ll_fragment_main_part_two_title, "field 'mLlTwoTitle'", LinearLayout.class);
		llTwoTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// The fields from here to mLlPartOther hold the titles, amounts and indicator images of
		// the summary parts, and none of them is clickable.
		target.mTvOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_title, "field 'mTvOneTitle'", TextView.class);
		target.mIvOneTitleShow = Utils.findRequiredViewAsType(source, R.id.iv_fragment_main_part_one_title, "field 'mIvOneTitleShow'",
				ImageView.class);
		target.mTvTwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_title, "field 'mTvTwoTitle'", TextView.class);
		target.mIvTwoTitleShow = Utils.findRequiredViewAsType(source, R.id.iv_fragment_main_part_two_title, "field 'mIvTwoTitleShow'",
				ImageView.class);
		target.mIvThreeTitleShow = Utils.findRequiredViewAsType(source, R.id.iv_fragment_main_part_three_title, "field 'mIvThreeTitleShow'",
				ImageView.class);
		target.mTvOneAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_amount, "field 'mTvOneAmount'", TextView.class);
		target.mTvTwoAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_amount, "field 'mTvTwoAmount'", TextView.class);
		target.mTvOneSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_second_title, "field 'mTvOneSecondTitle'", TextView.class);
		target.mTvTwoSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_second_title, "field 'mTvTwoSecondTitle'", TextView.class);
		target.mTvOneSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_second_amount, "field 'mTvOneSecondAmount'", TextView.class);
		target.mTvTwoSecondAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_second_amount, "field 'mTvTwoSecondAmount'", TextView.class);
		target.mTvOneThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_three_title, "field 'mTvOneThreeTitle'", TextView.class);
		target.mTvTwoThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_three_title, "field 'mTvTwoThreeTitle'", TextView.class);
		target.mTvOneThreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_one_three_amount, "field 'mTvOneThreeAmount'", TextView.class);
		target.mTvTwoThreeAmount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_part_two_three_amount, "field 'mTvTwoThreeAmount'", TextView.class);
		target.mLlPartOther = Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_part_other, "field 'mLlPartOther'", LinearLayout.class);
		// mLlException is declared as a ConstraintLayout, unlike the LinearLayout fields around
		// it, so the cast fails if the layout uses another type at this id.
		target.mLlException =
				Utils.findRequiredViewAsType(source, R.id.ll_fragment_main_part_exception, "field 'mLlException'", ConstraintLayout.class);
		target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_bottom, "field 'mTvBottom'", TextView.class);
		// Of the two bottom views, only mLlBottom2 is clickable; mTvBottom and mTvBottom2 are
		// display-only.
		view = Utils.findRequiredView(source, R.id.ll_fragment_main_bottom2, "field 'mLlBottom2' and method 'OnClick'");
		target.mLlBottom2 = Utils.castView(view, R.id.ll_fragment_main_bottom2, "field 'mLlBottom2'", LinearLayout.class);
		llBottom2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		target.mTvBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_fragment_main_bottom2, "field 'mTvBottom2'", TextView.class);
		// The floating group's close icon mIvFloatClose gets no listener in this binding.
		target.mClFloat = Utils.findRequiredViewAsType(source, R.id.cl_float, "field 'mClFloat'", ConstraintLayout.class);
		target.mIvFloatBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvFloatBg'", ImageView.class);
		target.mIvFloatClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvFloatClose'", ImageView.class);
		// ll_main_platform_show is bound only for its click and has no fragment field, so
		// llMainPlatformShowView is the only reference to it kept here.
		view = Utils.findRequiredView(source, R.id.ll_main_platform_show, "method 'OnClick'");
		llMainPlatformShowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
	}

	/**
	 * Reverses the constructor: it clears the fragment's view fields, then detaches and forgets
	 * every listener. A second call throws instead of doing nothing.
	 */
	@Override
	public void unbind() {
		// Copied to a local so the fields can still be cleared through it after this.target is set
		// to null.
		MainWzFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing the reference first makes any later call hit the exception above.
		this.target = null;

		// The fragment stops pointing at the views, so the view tree can be released while the
		// fragment lives on. Fragment code that reads these fields after unbind gets null.
		target.mSv = null;
		target.mClTitle = null;
		target.mTvCBChange = null;
		target.mIvSanjiao = null;
		target.mIvTitle = null;
		target.mIvMainSetting = null;
		target.mIvCalendar = null;
		target.mIvClock = null;
		target.mLlTopPart = null;
		target.mLlTopBg = null;
		target.mLlTopBgCover = null;
		target.mTvLoginPs = null;
		target.mLlMoreDetail = null;
		target.mTvMoreDetail = null;
		target.mRvWz = null;
		target.mRvTx = null;
		target.mSmartRefreshLayout = null;
		target.mLlWz = null;
		target.mTvTabWz = null;
		target.mTvTabTx = null;
		target.mTvLastMonth = null;
		target.mTvYesterday = null;
		target.mTvToday = null;
		target.mTvWeek = null;
		target.mTvMonth = null;
		target.mLlMainShowWz = null;
		target.mLlMainShowTx = null;
		target.mIvPlatformShow = null;
		target.mLlOneTitle = null;
		target.mLlTwoTitle = null;
		target.mTvOneTitle = null;
		target.mIvOneTitleShow = null;
		target.mTvTwoTitle = null;
		target.mIvTwoTitleShow = null;
		target.mIvThreeTitleShow = null;
		target.mTvOneAmount = null;
		target.mTvTwoAmount = null;
		target.mTvOneSecondTitle = null;
		target.mTvTwoSecondTitle = null;
		target.mTvOneSecondAmount = null;
		target.mTvTwoSecondAmount = null;
		target.mTvOneThreeTitle = null;
		target.mTvTwoThreeTitle = null;
		target.mTvOneThreeAmount = null;
		target.mTvTwoThreeAmount = null;
		target.mLlPartOther = null;
		target.mLlException = null;
		target.mTvBottom = null;
		target.mLlBottom2 = null;
		target.mTvBottom2 = null;
		target.mClFloat = null;
		target.mIvFloatBg = null;
		target.mIvFloatClose = null;

		// The anonymous listeners capture the fragment through target. Removing them keeps the
		// views from holding the fragment reachable. No null checks are made, because the
		// constructor sets each of these fields or throws.
		clMainWzAlphaView.setOnClickListener(null);
		clMainWzAlphaView = null;
		tvCashbookAlphaView.setOnClickListener(null);
		tvCashbookAlphaView = null;
		ivMainSettingAlphaView.setOnClickListener(null);
		ivMainSettingAlphaView = null;
		ivCalendarAlphaView.setOnClickListener(null);
		ivCalendarAlphaView = null;
		ivClockAlphaView.setOnClickListener(null);
		ivClockAlphaView = null;
		llMoreDetailView.setOnClickListener(null);
		llMoreDetailView = null;
		tvTabWzView.setOnClickListener(null);
		tvTabWzView = null;
		tvTabTxView.setOnClickListener(null);
		tvTabTxView = null;
		tvLastMonthView.setOnClickListener(null);
		tvLastMonthView = null;
		tvYesterdayView.setOnClickListener(null);
		tvYesterdayView = null;
		tvTodayView.setOnClickListener(null);
		tvTodayView = null;
		tvWeekView.setOnClickListener(null);
		tvWeekView = null;
		tvMonthView.setOnClickListener(null);
		tvMonthView = null;
		llMainShowTxView.setOnClickListener(null);
		llMainShowTxView = null;
		llOneTitleView.setOnClickListener(null);
		llOneTitleView = null;
		llTwoTitleView.setOnClickListener(null);
		llTwoTitleView = null;
		llBottom2View.setOnClickListener(null);
		llBottom2View = null;
		// The view that has no fragment field is detached here just like the rest.
		llMainPlatformShowView.setOnClickListener(null);
		llMainPlatformShowView = null;
	}

	/**
	 * These 18 fields match, one for one, the 18 listeners set in the constructor. Adding a
	 * clickable binding there needs a field here and a matching detach step in unbind.
	 */
	private View clMainWzAlphaView;
	private View tvCashbookAlphaView;
	private View ivMainSettingAlphaView;
	private View ivCalendarAlphaView;
	private View ivClockAlphaView;
	private View llMoreDetailView;
	private View tvTabWzView;
	private View tvTabTxView;
	private View tvLastMonthView;
	private View tvYesterdayView;
	private View tvTodayView;
	private View tvWeekView;
	private View tvMonthView;
	private View llMainShowTxView;
	private View llOneTitleView;
	private View llTwoTitleView;
	private View llBottom2View;
	private View llMainPlatformShowView;
}
