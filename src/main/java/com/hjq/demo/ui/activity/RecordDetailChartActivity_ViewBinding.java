/*
 * Connects RecordDetailChartActivity to its chart screen. That covers two main indicator/pager
 * pairs, a situation pager, four line charts with their captions, the normal and brush section
 * containers, and three brush pagers with their indicators. The views are first assigned to the
 * activity's fields, then eleven ids are looked up a second time only to attach debounced click
 * listeners that all call the activity's OnClick. Eight of those ids, such as line_chart_pay and
 * iv_fragment_record_chart_filter, appear in both passes, so the same view is both a field and a
 * click target. unbind nulls every field, detaches all eleven listeners and may run once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hjq.demo.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.QuarterUtils;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.ui.fragment.ChartAccountFragment;
import com.hjq.demo.ui.fragment.ChartBalanceFragment;
import com.hjq.demo.ui.fragment.ChartBrushFragment;
import com.hjq.demo.ui.fragment.ChartBudgetFragment;
import com.hjq.demo.ui.fragment.ChartFragment;
import com.hjq.demo.widget.YMarkerView;
import com.hjq.widget.view.SmartTextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RecordDetailChartActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it first, so a repeat call is caught by the null check.
   */
  private RecordDetailChartActivity target;

  /**
   * Eleven click targets, kept so unbind can detach each listener without looking the view up
   * again.
   */
  private View view_line_chart_pay;
  private View view_line_chart_income;
  private View view_line_chart_balance;
  /**
   * ll_record_chart_title, ll_chart_balance and tv_chart_income_line_by_date have no activity
   * field, so these references are the only way unbind can reach them.
   */
  private View view_ll_record_chart_title;
  private View view_iv_fragment_record_chart_filter;
  private View view_line_chart_brush_income;
  private View view_ll_chart_normal_pay_line;
  private View view_ll_chart_normal_income_line;
  private View view_ll_chart_normal_balance;
  private View view_ll_chart_balance;
  private View view_tv_chart_income_line_by_date;

  @UiThread
  public RecordDetailChartActivity_ViewBinding(RecordDetailChartActivity target) {
    // Binds against the window decor view, which holds the content set by setContentView; calling
    // it earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailChartActivity_ViewBinding(final RecordDetailChartActivity target, View source) {
    this.target = target;
    // Each findRequiredViewAsType finds the id under source and checks its class; the quoted text
    // becomes part of the exception if either check fails.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_chart, "field 'magicIndicator'", MagicIndicator.class);
    // Indicators and pagers are stored in pairs (mi_chart with vp_chart, mi_chart2 with
    // vp_chart2); this class only stores them and does not connect any indicator to a pager.
    target.magicIndicator2 = Utils.findRequiredViewAsType(source, R.id.mi_chart2, "field 'magicIndicator2'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_chart, "field 'mViewPager'", ViewPager.class);
    target.mViewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_chart2, "field 'mViewPager2'", ViewPager.class);
    target.mVpSituation = Utils.findRequiredViewAsType(source, R.id.vp_chart_situation, "field 'mVpSituation'", ViewPager.class);
    target.miSituation = Utils.findRequiredViewAsType(source, R.id.mi_chart_situation, "field 'miSituation'", MagicIndicator.class);
    // All four LineChart fields are also registered below as click targets, so the activity gets
    // both the chart instance and, through OnClick, taps on it.
    target.mLinePayChart = Utils.findRequiredViewAsType(source, R.id.line_chart_pay, "field 'mLinePayChart'", LineChart.class);
    target.mLineIncomeChart = Utils.findRequiredViewAsType(source, R.id.line_chart_income, "field 'mLineIncomeChart'", LineChart.class);
    target.mLineBalanceChart = Utils.findRequiredViewAsType(source, R.id.line_chart_balance, "field 'mLineBalanceChart'", LineChart.class);
    target.mLineBrushIncomeChart = Utils.findRequiredViewAsType(source, R.id.line_chart_brush_income, "field 'mLineBrushIncomeChart'", LineChart.class);
    // Captions are SmartTextView; mTvLinePayChart and mTvLineBalanceChart come from tv_line_chart1
    // and tv_line_chart2, so ids and field names do not match one to one.
    target.mTvLineIncomeChart = Utils.findRequiredViewAsType(source, R.id.tv_line_chart_income, "field 'mTvLineIncomeChart'", SmartTextView.class);
    target.mTvLinePayChart = Utils.findRequiredViewAsType(source, R.id.tv_line_chart1, "field 'mTvLinePayChart'", SmartTextView.class);
    target.mTvLineBalanceChart = Utils.findRequiredViewAsType(source, R.id.tv_line_chart2, "field 'mTvLineBalanceChart'", SmartTextView.class);
    target.mTvLineBrushIncomeChart = Utils.findRequiredViewAsType(source, R.id.tv_line_chart_brush_income, "field 'mTvLineBrushIncomeChart'", SmartTextView.class);
    // tv_record_chart_title is a field without a listener, while ll_record_chart_title below gets
    // a listener but no field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_chart_title, "field 'mTvTitle'", TextView.class);
    // mIvFilter is the same view that receives a listener further down, found a second time by id.
    target.mIvFilter = Utils.findRequiredViewAsType(source, R.id.iv_fragment_record_chart_filter, "field 'mIvFilter'", ImageView.class);
    target.mLlNormalPay = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_pay, "field 'mLlNormalPay'", LinearLayout.class);
    target.mLlNormalIncome = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_income, "field 'mLlNormalIncome'", LinearLayout.class);
    target.mLlNormalSituation = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_situation, "field 'mLlNormalSituation'", LinearLayout.class);
    // These three line and balance containers are also click targets below.
    target.mLlLineNormalIncome = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_income_line, "field 'mLlLineNormalIncome'", LinearLayout.class);
    target.mLlLineNormalBalance = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_balance, "field 'mLlLineNormalBalance'", LinearLayout.class);
    target.mLlLineNormalPay = Utils.findRequiredViewAsType(source, R.id.ll_chart_normal_pay_line, "field 'mLlLineNormalPay'", LinearLayout.class);
    // No brush container gets a listener; in the brush section only the line_chart_brush_income
    // chart is clickable.
    target.mLlBrushNumber = Utils.findRequiredViewAsType(source, R.id.ll_chart_brush_number, "field 'mLlBrushNumber'", LinearLayout.class);
    target.mLlBrushAmount = Utils.findRequiredViewAsType(source, R.id.ll_chart_brush_amount, "field 'mLlBrushAmount'", LinearLayout.class);
    target.mLlBrushAccount = Utils.findRequiredViewAsType(source, R.id.ll_chart_brush_account, "field 'mLlBrushAccount'", LinearLayout.class);
    target.mLlBrushIncome = Utils.findRequiredViewAsType(source, R.id.ll_chart_brush_income_line, "field 'mLlBrushIncome'", LinearLayout.class);
    // Three brush pagers and their indicators are stored only, with no listener and no pairing
    // done here.
    target.mVpBrushAmount = Utils.findRequiredViewAsType(source, R.id.vp_chart_brush_amount, "field 'mVpBrushAmount'", ViewPager.class);
    target.mVpBrushNumber = Utils.findRequiredViewAsType(source, R.id.vp_chart_brush_number, "field 'mVpBrushNumber'", ViewPager.class);
    target.mVpBrushAccount = Utils.findRequiredViewAsType(source, R.id.vp_chart_brush_account, "field 'mVpBrushAccount'", ViewPager.class);
    target.miBrushAmount = Utils.findRequiredViewAsType(source, R.id.mi_chart_brush_amount, "field 'miBrushAmount'", MagicIndicator.class);
    target.miBrushNumber = Utils.findRequiredViewAsType(source, R.id.mi_chart_brush_number, "field 'miBrushNumber'", MagicIndicator.class);
    target.miBrushAccount = Utils.findRequiredViewAsType(source, R.id.mi_chart_brush_account, "field 'miBrushAccount'", MagicIndicator.class);
    // The listener pass looks each id up again with findRequiredView, which returns a plain View
    // since only setOnClickListener is needed; the description names only the method.
    view_line_chart_pay = Utils.findRequiredView(source, R.id.line_chart_pay, "method 'OnClick'");
    // Debouncing drops a second tap that lands before the listener re-enables on the main thread,
    // so a quick double tap reaches OnClick once.
    view_line_chart_pay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; because eleven views share OnClick, it is the handler's only clue
        // to the source.
        target.OnClick(p0);
      }
    });
    view_line_chart_income = Utils.findRequiredView(source, R.id.line_chart_income, "method 'OnClick'");
    view_line_chart_income.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view_line_chart_balance = Utils.findRequiredView(source, R.id.line_chart_balance, "method 'OnClick'");
    view_line_chart_balance.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This container is bound for clicks only and is not the same id as the mTvTitle field.
    view_ll_record_chart_title = Utils.findRequiredView(source, R.id.ll_record_chart_title, "method 'OnClick'");
    view_ll_record_chart_title.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view_iv_fragment_record_chart_filter = Utils.findRequiredView(source, R.id.iv_fragment_record_chart_filter, "method 'OnClick'");
    view_iv_fragment_record_chart_filter.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view_line_chart_brush_income = Utils.findRequiredView(source, R.id.line_chart_brush_income, "method 'OnClick'");
    view_line_chart_brush_income.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view_ll_chart_normal_pay_line = Utils.findRequiredView(source, R.id.ll_chart_normal_pay_line, "method 'OnClick'");
    view_ll_chart_normal_pay_line.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view_ll_chart_normal_income_line = Utils.findRequiredView(source, R.id.ll_chart_normal_income_line, "method 'OnClick'");
    view_ll_chart_normal_income_line.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view_ll_chart_normal_balance = Utils.findRequiredView(source, R.id.ll_chart_normal_balance, "method 'OnClick'");
    view_ll_chart_normal_balance.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_chart_balance is a different id from ll_chart_normal_balance above; both get listeners,
    // but only the latter is also a field.
    view_ll_chart_balance = Utils.findRequiredView(source, R.id.ll_chart_balance, "method 'OnClick'");
    view_ll_chart_balance.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last listener goes on tv_chart_income_line_by_date, another click-only view.
    view_tv_chart_income_line_by_date = Utils.findRequiredView(source, R.id.tv_chart_income_line_by_date, "method 'OnClick'");
    view_tv_chart_income_line_by_date.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared before the views are released.
    RecordDetailChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // All 32 fields set in the constructor are nulled here; a field added to the constructor needs
    // a matching line or the activity will hold that view after unbind.
    target.magicIndicator = null;
    target.magicIndicator2 = null;
    target.mViewPager = null;
    target.mViewPager2 = null;
    target.mVpSituation = null;
    target.miSituation = null;
    target.mLinePayChart = null;
    target.mLineIncomeChart = null;
    target.mLineBalanceChart = null;
    target.mLineBrushIncomeChart = null;
    target.mTvLineIncomeChart = null;
    target.mTvLinePayChart = null;
    target.mTvLineBalanceChart = null;
    target.mTvLineBrushIncomeChart = null;
    target.mTvTitle = null;
    target.mIvFilter = null;
    target.mLlNormalPay = null;
    target.mLlNormalIncome = null;
    target.mLlNormalSituation = null;
    target.mLlLineNormalIncome = null;
    target.mLlLineNormalBalance = null;
    target.mLlLineNormalPay = null;
    target.mLlBrushNumber = null;
    target.mLlBrushAmount = null;
    target.mLlBrushAccount = null;
    target.mLlBrushIncome = null;
    target.mVpBrushAmount = null;
    target.mVpBrushNumber = null;
    target.mVpBrushAccount = null;
    target.miBrushAmount = null;
    target.miBrushNumber = null;
    target.miBrushAccount = null;
    // Each click target is detached and then forgotten; removing the listener drops the forwarder
    // that captured the activity.
    view_line_chart_pay.setOnClickListener(null);
    view_line_chart_pay = null;
    view_line_chart_income.setOnClickListener(null);
    view_line_chart_income = null;
    view_line_chart_balance.setOnClickListener(null);
    view_line_chart_balance = null;
    view_ll_record_chart_title.setOnClickListener(null);
    view_ll_record_chart_title = null;
    view_iv_fragment_record_chart_filter.setOnClickListener(null);
    view_iv_fragment_record_chart_filter = null;
    view_line_chart_brush_income.setOnClickListener(null);
    view_line_chart_brush_income = null;
    view_ll_chart_normal_pay_line.setOnClickListener(null);
    view_ll_chart_normal_pay_line = null;
    view_ll_chart_normal_income_line.setOnClickListener(null);
    view_ll_chart_normal_income_line = null;
    view_ll_chart_normal_balance.setOnClickListener(null);
    view_ll_chart_normal_balance = null;
    view_ll_chart_balance.setOnClickListener(null);
    view_ll_chart_balance = null;
    view_tv_chart_income_line_by_date.setOnClickListener(null);
    view_tv_chart_income_line_by_date = null;
  }
}
