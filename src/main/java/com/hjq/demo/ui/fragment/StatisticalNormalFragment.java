/*
 * Shows an income and spending summary for the current cashbook, for either one of the last twelve
 * months or one of the last five years. initView fills the month and year label lists and builds a
 * tab strip for each. Tapping a tab, switching between month and year mode, becoming visible, or
 * receiving any of three subscribed events while visible all lead to loadSummary. loadSummary
 * builds request parameters from monthMode, selectedYear and selectedMonth, and its response fills
 * the two totals, two line charts and two category lists. monthIndex and yearIndex remember the
 * chosen tab in each mode, so switching modes restores the earlier choice.
 */
package com.hjq.demo.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.StatisticalNormalSummaryData;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.StatisticalService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.StatisticalNormalMonthActivity;
import com.hjq.demo.ui.activity.StatisticalNormalYearActivity;
import com.hjq.demo.widget.YMarkerView;
import com.hjq.umeng.UmengAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class StatisticalNormalFragment extends TitleBarFragment<HomeActivity> {

    /**
     * Set only by setUserVisibleHint. The three event handlers reload only while it is true, so
     * updates that arrive while the page is hidden send no request.
     */
    private boolean visible;

    /**
     * Progress-bar drawables are given to category rows by position modulo 7, so the eighth row
     * (index 7) wraps back to the first entry.
     */
    public static final int[] PROGRESS_BG_DRAWABLES = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
            R.drawable.progress_bg_4,
            R.drawable.progress_bg_5,
            R.drawable.progress_bg_6,
            R.drawable.progress_bg_6,
    };

    @BindView(R.id.mi_fragment_statistical_normal_month)
    MagicIndicator mMiMonth;
    @BindView(R.id.tv_fragment_statistical_normal_month)
    TextView mTvMonth;
    @BindView(R.id.tv_fragment_statistical_normal_year)
    TextView mTvYear;
    @BindView(R.id.mi_fragment_statistical_normal_year)
    MagicIndicator mMiYear;
    @BindView(R.id.tv_statistical_income_amount)
    TextView mTvIncomeAmount;
    @BindView(R.id.tv_statistical_pay_amount)
    TextView mTvPayAmount;
    @BindView(R.id.line_fragment_statistical_normal_income)
    LineChart mLineIncomeChart;
    @BindView(R.id.line_fragment_statistical_normal_pay)
    LineChart mLinePayChart;
    @BindView(R.id.ll_fragment_statistical_income)
    LinearLayout mLlIncome;
    @BindView(R.id.ll_fragment_statistical_pay)
    LinearLayout mLlPay;
    @BindView(R.id.ll_fragment_statistical_pay_all)
    LinearLayout mLlPayAll;
    @BindView(R.id.ll_fragment_statistical_income_all)
    LinearLayout mLlIncomeAll;
    /**
     * Overlay that is shown at the start of each request and hidden again on success or failure.
     */
    @BindView(R.id.ll_loading_view)
    LinearLayout mLlLoadingView;

    /**
     * currentYear and currentMonth seed the initial selection, so the first request is for the
     * present month. The month is 1-based because Calendar.MONTH counts from 0.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private int selectedYear = currentYear;
    private int selectedMonth = currentMonth;
    /**
     * Both defaults point at the last label of their list. yearLabels holds five years oldest
     * first, so index 4 is the current year. getRecentMonths returns twelve months oldest first,
     * so index 11 is the current month.
     */
    private int yearIndex = 4;
    private int monthIndex = 11;

    /**
     * Filled once in initView with "yyyy-MM" strings. The click handlers split these on "-" to get
     * back the year and month.
     */
    private List<String> monthLabels = new ArrayList<>();

    /**
     * Five year strings, oldest first, from the current year minus 4 up to the current year.
     */
    private List<String> yearLabels = new ArrayList<>();

    /**
     * True while the month tabs are shown. It decides whether loadSummary asks for a month or a
     * year total, and which detail screen opens.
     */
    private boolean monthMode = true;

    public static StatisticalNormalFragment newInstance() {
        return new StatisticalNormalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistical_normal;
    }

    @Override
    protected void initView() {
        // Sizes the top_view placeholder to the status bar height so the content sits below the
        // status bar.
        ImmersionBar.with(this).statusBarView(findViewById(R.id.top_view)).init();
        // Arrays.asList gives a fixed-size list backed by the array; the list is only read after
        // this point.
        monthLabels = Arrays.asList(getRecentMonths());

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // i counts down from 4 so the labels run from oldest to newest, which makes yearIndex = 4
        // the current year.
        for (int i = 4; i >= 0; i--) {
            yearLabels.add(String.valueOf(currentYear - i));
        }

        // Both strips are built here. OnClick later only changes which one is visible.
        setupIndicator(mMiMonth, true, monthLabels);
        setupIndicator(mMiYear, false, yearLabels);
    }

    /**
     * Returns the last 12 months (including the current one) as "yyyy-MM", oldest first.
     */
    public String[] getRecentMonths() {

        String[] months = new String[12];

        Calendar calendar = Calendar.getInstance();
        // Setting the day to 1 keeps month arithmetic from spilling over. On the 31st, moving into
        // a 30-day month would make the lenient Calendar roll into the following month, which
        // would skip or repeat a label.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Steps one month ahead because the loop steps back before it reads. That way the first
        // pass yields the current month. A MONTH value of 12 rolls over to January of the next
        // year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);

        for (int i = 0; i < 12; i++) {
            // The lenient Calendar turns MONTH -1 into December of the previous year. For example,
            // starting in February of year Y, the passes give Y-02, then Y-01, then (Y-1)-12.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;

            // Fills the array from the end, so index 11 is the current month and index 0 is the
            // oldest.
            months[11 - i] = year + "-" + padTwoDigits(month);
        }

        return months;
    }

    /**
     * Left-pads single digits, so 7 becomes "07" and 12 stays "12". This keeps the month part of
     * each label at two digits.
     */
    public String padTwoDigits(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visible = isVisibleToUser;
        if (visible) {
            UmengAnalytics.onEvent(getAttachActivity(), "10014");
            loadSummary();
        }
    }

    /**
     * Requests the summary for the current mode and selection, then fills the totals, charts and
     * category lists from the response. The parameters are read at call time, so callers must set
     * monthMode, selectedYear and selectedMonth before calling.
     */
    private void loadSummary() {
        // The response arrives asynchronously and a bound view may be absent when code runs, so
        // each view is checked for null before use.
        if (mLlLoadingView != null) {
            mLlLoadingView.setVisibility(View.VISIBLE);
        }

        StatisticalParams params = new StatisticalParams();
        // Only the currently selected cashbook is sent, as a one-element list.
        ArrayList<Integer> cashbookIdList = new ArrayList<>();
        cashbookIdList.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);
        if (monthMode) {
            params.setDateType("month");
            // sumDate is "yyyyMM" in month mode
            if (selectedMonth < 10) {
                // A month below 10 gets a leading zero; for example, year Y and month 3 give
                // "Y03".
                params.setSumDate(selectedYear + "0" + selectedMonth);
            } else {
                // The leading empty string forces string concatenation. Without it, selectedYear +
                // selectedMonth would add the two ints; year Y with month 11 must give "Y11", not
                // the sum of Y and 11.
                params.setSumDate("" + selectedYear + selectedMonth);
            }
        } else {
            params.setDateType("year");
            params.setSumDate(String.valueOf(selectedYear));
        }

        // The subscription is bound through RxLifecycleUtils.bindUntilDestroy on the attached
        // activity. Both onSuccess and onFailure end by hiding the loading view.
        StatisticalService.getNormalSummary(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver<StatisticalNormalSummaryData>() {
                    @Override
                    public void onSuccess(StatisticalNormalSummaryData data) {
                        handleSummary(data);
                    }

                    // A null response leaves the earlier totals, charts and lists in place and
                    // only hides the loading view.
                    public void handleSummary(StatisticalNormalSummaryData data) {
                        if (data != null) {
                            if (mTvIncomeAmount != null)
                                mTvIncomeAmount.setText(MoneyFormatter.format(data.getIncomeCashSummaryVo().getTotalAmount()));
                            if (mTvPayAmount != null)
                                mTvPayAmount.setText(MoneyFormatter.format(data.getPayCashSummaryVo().getTotalAmount()));
                            // Each chart is redrawn before the zero-total check, so it stays
                            // current even when its section is hidden. When DecimalUtils.compare
                            // finds the total equal to "0", the whole section is hidden instead of
                            // showing an empty category list.
                            if (mLlIncomeAll != null) {
                                updateIncomeChart(data);
                                if (DecimalUtils.compare(data.getIncomeCashSummaryVo().getTotalAmount(), "0") == 0) {
                                    mLlIncomeAll.setVisibility(View.GONE);
                                } else {
                                    mLlIncomeAll.setVisibility(View.VISIBLE);
                                    renderIncomeCategories(data.getIncomeCashSummaryVo().getTotalAmount(), data.getIncomeCashSummaryVo().getBigCategorySummaryVoList());
                                }
                            }
                            if (mLlPayAll != null) {
                                updatePayChart(data);
                                if (DecimalUtils.compare(data.getPayCashSummaryVo().getTotalAmount(), "0") == 0) {
                                    mLlPayAll.setVisibility(View.GONE);
                                } else {
                                    mLlPayAll.setVisibility(View.VISIBLE);
                                    renderPayCategories(data.getPayCashSummaryVo().getTotalAmount(), data.getPayCashSummaryVo().getBigCategorySummaryVoList());
                                }
                            }
                        }

                        if (mLlLoadingView != null) {
                            mLlLoadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the data already on screen stays; only the loading view is
                        // removed.
                        if (mLlLoadingView != null) {
                            mLlLoadingView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Rebuilds the income line chart from the income time-point list. Each point becomes an Entry
     * whose x is its list index and whose y is its amount parsed as a float. xVals keeps the point
     * names at the same indices so the axis formatter can label them. Chart styling is applied
     * again on every call, while the data set is created once and later only has its values
     * replaced.
     */
    private void updateIncomeChart(StatisticalNormalSummaryData data) {

        ArrayList<Entry> values = new ArrayList<>();
        final ArrayList<String> xVals = new ArrayList<>();

        if (data != null && data.getIncomeCashSummaryVo() != null) {
            for (int i = 0; i < data.getIncomeCashSummaryVo().getTimePointSummaryVoList().size(); i++) {
                StatisticalNormalSummaryData.IncomeCashSummaryVoBean.TimePointSummaryVoListBean timePointSummaryVoListBean =
                        data.getIncomeCashSummaryVo().getTimePointSummaryVoList().get(i);
                // Each amount string must parse as a float. The icon drawable is attached but not
                // drawn, because new data sets are created with setDrawIcons(false).
                values.add(new Entry(i, Float.parseFloat(timePointSummaryVoListBean.getAmount()),
                        getResources().getDrawable(R.mipmap.ic_launcher)));
                xVals.add(String.valueOf(timePointSummaryVoListBean.getName()));
            }
        }

        mLineIncomeChart.setBackgroundColor(Color.WHITE);
        mLineIncomeChart.getDescription().setEnabled(false);
        mLineIncomeChart.setTouchEnabled(true);
        mLineIncomeChart.setDrawGridBackground(false);
        mLineIncomeChart.setDragEnabled(true);
        mLineIncomeChart.setScaleEnabled(true);
        mLineIncomeChart.setPinchZoom(true);
        mLineIncomeChart.getLegend().setEnabled(false);
        mLineIncomeChart.setHighlightPerTapEnabled(true);
        mLineIncomeChart.setHighlightPerDragEnabled(true);
        // The animation starts on every refresh, so each reload replays the two-second sweep along
        // x.
        mLineIncomeChart.animateX(2000);
        // The key string passed to YMarkerView is different for the income chart and the pay
        // chart.
        YMarkerView mv = new YMarkerView(getAttachActivity(), "statisticalIncome");
        mv.setChartView(mLineIncomeChart);
        mLineIncomeChart.setMarker(mv);

        final XAxis xAxis = mLineIncomeChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity 1 keeps axis labels on whole x values, which are the indices into xVals.
        xAxis.setGranularity(1.0f);

        // With more than six points, the axis is forced to exactly six evenly spaced labels. With
        // six or fewer, the library chooses the label count.
        if (data.getIncomeCashSummaryVo() != null && data.getIncomeCashSummaryVo().getTimePointSummaryVoList().size() > 6) {
            xAxis.setLabelCount(6, true);
        }
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates the axis value to an index and returns the point name at that index.
                // Values outside 0 to size-1 get an empty label; with 12 names, 3.0 gives
                // xVals.get(3) and 12.0 gives "".
                if (value < xVals.size() && value >= 0) {
                    String dd = xVals.get((int) value);
                    return dd;
                }
                return "";
            }
        });

        mLineIncomeChart.getAxisLeft().setDrawGridLines(false);
        mLineIncomeChart.getAxisLeft().setEnabled(false);
        mLineIncomeChart.getAxisRight().setEnabled(false);

        LineDataSet set1;

        // If the chart already holds a data set, only its values are swapped and the chart is
        // notified, so the style set at creation is kept. Otherwise a styled data set is built and
        // attached.
        if (mLineIncomeChart.getData() != null && mLineIncomeChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineIncomeChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLineIncomeChart.getData().notifyDataChanged();
            mLineIncomeChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setDrawCircleHole(false);
            set1.setCircleColor(Color.rgb(41, 148, 253));
            set1.setColor(Color.rgb(41, 148, 253));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(true);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            // Highlight color 0 is fully transparent, so a tap shows the marker without a visible
            // highlight line.
            set1.setHighLightColor(0);
            // The area under the line is filled down to the left axis minimum.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineIncomeChart.getAxisLeft().getAxisMinimum();
                }
            });

            // A drawable fill is used on API 18 and above; older versions get a solid black fill
            // instead.
            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(getAttachActivity(), R.drawable.fade_blue));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data1 = new LineData(dataSets);
            mLineIncomeChart.setData(data1);
        }

        // Entries use their index as x, so x = values.size() - 1 highlights the last point. The
        // marker therefore shows the latest value after each load.
        mLineIncomeChart.highlightValue(values.size() - 1, 0);
        mLineIncomeChart.invalidate();
    }

    /**
     * Follows the same steps as updateIncomeChart for the pay time-point list. Only the chart, the
     * marker key, the orange-red line color and the fade_red fill differ.
     */
    private void updatePayChart(StatisticalNormalSummaryData data) {

        ArrayList<Entry> values = new ArrayList<>();
        final ArrayList<String> xVals = new ArrayList<>();

        if (data != null && data.getPayCashSummaryVo() != null) {
            for (int i = 0; i < data.getPayCashSummaryVo().getTimePointSummaryVoList().size(); i++) {
                StatisticalNormalSummaryData.PayCashSummaryVoBean.TimePointSummaryVoListBean timePointSummaryVoListBean =
                        data.getPayCashSummaryVo().getTimePointSummaryVoList().get(i);
                values.add(new Entry(i, Float.parseFloat(timePointSummaryVoListBean.getAmount()),
                        getResources().getDrawable(R.mipmap.ic_launcher)));
                xVals.add(String.valueOf(timePointSummaryVoListBean.getName()));
            }
        }

        mLinePayChart.setBackgroundColor(Color.WHITE);
        mLinePayChart.getDescription().setEnabled(false);
        mLinePayChart.setTouchEnabled(true);
        mLinePayChart.setDrawGridBackground(false);
        mLinePayChart.setDragEnabled(true);
        mLinePayChart.setScaleEnabled(true);
        mLinePayChart.setPinchZoom(true);
        mLinePayChart.getLegend().setEnabled(false);
        mLinePayChart.setHighlightPerTapEnabled(true);
        mLinePayChart.setHighlightPerDragEnabled(true);
        mLinePayChart.animateX(2000);
        YMarkerView mv = new YMarkerView(getAttachActivity(), "statisticalPay");
        mv.setChartView(mLinePayChart);
        mLinePayChart.setMarker(mv);

        final XAxis xAxis = mLinePayChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1.0f);

        if (data.getPayCashSummaryVo() != null && data.getPayCashSummaryVo().getTimePointSummaryVoList().size() > 6) {
            xAxis.setLabelCount(6, true);
        }
        xAxis.setTextColor(Color.rgb(147, 150, 153));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < xVals.size() && value >= 0) {
                    String dd = xVals.get((int) value);
                    return dd;
                }
                return "";
            }
        });

        mLinePayChart.getAxisLeft().setDrawGridLines(false);
        mLinePayChart.getAxisLeft().setEnabled(false);
        mLinePayChart.getAxisRight().setEnabled(false);

        LineDataSet set1;

        // On the reuse path the data set keeps the color it was given when it was first created.
        if (mLinePayChart.getData() != null && mLinePayChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLinePayChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLinePayChart.getData().notifyDataChanged();
            mLinePayChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setDrawCircleHole(false);
            set1.setCircleColor(Color.rgb(255, 102, 50));
            set1.setColor(Color.rgb(255, 102, 50));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(true);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            set1.setHighLightColor(0);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLinePayChart.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                set1.setFillDrawable(ContextCompat.getDrawable(getAttachActivity(), R.drawable.fade_red));
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data1 = new LineData(dataSets);
            mLinePayChart.setData(data1);
        }

        mLinePayChart.highlightValue(values.size() - 1, 0);
        mLinePayChart.invalidate();
    }

    /**
     * Builds a tab strip over labels for the given indicator. A FragmentContainerHelper moves the
     * selection indicator without a ViewPager, so each title's click handler calls
     * handlePageSelected itself. It then updates the selection fields and calls loadSummary.
     * isMonth sets the title suffix, how a label is parsed and which saved index is restored.
     */
    private void setupIndicator(MagicIndicator miIndicator, boolean isMonth, List<String> labels) {
        final FragmentContainerHelper helper = new FragmentContainerHelper(miIndicator);

        CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty strip instead of an exception.
                return labels == null ? 0 : labels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                // Appends the month or year character after the label text, so month titles keep
                // their "yyyy-MM" form followed by the suffix.
                if (isMonth) {
                    simplePagerTitleView.setText(labels.get(index) + "月");
                } else {
                    simplePagerTitleView.setText(labels.get(index) + "年");
                }
                // Text color and clip color are the same, so the selected title looks like the
                // others and only the line indicator marks it.
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.textColorGrayLittle));
                simplePagerTitleView.setClipColor(getResources().getColor(R.color.textColorGrayLittle));
                // SizeUtils.sp2px converts 13sp to pixels before passing it as the text size.
                simplePagerTitleView.setTextSize(SizeUtils.sp2px(13.0f));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false moves the indicator without smooth scrolling.
                        helper.handlePageSelected(index, false);
                        // Taking monthMode from the strip that was tapped keeps the request type
                        // in line with the visible tabs.
                        monthMode = isMonth;
                        if (isMonth) {
                            monthIndex = index;
                            // A month label splits into year and month; for example, "Y-03" gives
                            // year Y and month 3 once parseInt drops the zero.
                            String[] ym = labels.get(index).split("-");
                            selectedMonth = Integer.parseInt(ym[1]);
                            selectedYear = Integer.parseInt(ym[0]);
                        } else {
                            yearIndex = index;
                            selectedYear = Integer.parseInt(labels.get(index));
                        }
                        // Reloads even when the tapped title is already the selected one.
                        loadSummary();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        miIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent. Overriding its intrinsic width turns
        // it into a 15dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getAttachActivity(), 15.0);
            }
        });

        // Restores the remembered index after the navigator is attached, so the initial selection
        // matches monthIndex or yearIndex.
        if (isMonth) {
            helper.handlePageSelected(monthIndex, false);
        } else {
            helper.handlePageSelected(yearIndex, false);
        }
    }

    /**
     * Handles the month/year toggle and the two detail links. Each toggle returns early when its
     * mode is already active, so repeated taps send no request. A switch swaps the filled and
     * outlined backgrounds of the two toggle texts, shows the matching strip, and reloads with the
     * selection remembered for that mode.
     */
    @OnClick({R.id.tv_fragment_statistical_normal_month, R.id.tv_fragment_statistical_normal_year,
            R.id.tv_statistical_income_go_detail, R.id.tv_statistical_pay_go_detail})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragment_statistical_normal_month:
                if (monthMode) return;
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_left_fill_solid));
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                mTvYear.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill_solid));
                mTvYear.setTextColor(getResources().getColor(R.color.colorPrimary));
                mMiMonth.setVisibility(View.VISIBLE);
                mMiYear.setVisibility(View.GONE);
                monthMode = true;
                // Reads the month label at monthIndex again, so the month chosen before switching
                // to years is requested again.
                String[] ym = monthLabels.get(monthIndex).split("-");
                selectedMonth = Integer.parseInt(ym[1]);
                selectedYear = Integer.parseInt(ym[0]);
                loadSummary();
                break;
            case R.id.tv_fragment_statistical_normal_year:
                if (!monthMode) return;
                mTvMonth.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill_solid));
                mTvMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvYear.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_right_fill_solid));
                mTvYear.setTextColor(getResources().getColor(R.color.white));
                mMiMonth.setVisibility(View.GONE);
                mMiYear.setVisibility(View.VISIBLE);
                monthMode = false;
                // The year comes from yearIndex, not from the year of the last selected month.
                selectedYear = Integer.parseInt(yearLabels.get(yearIndex));
                loadSummary();
                break;
            // Both detail links open the same screen for the current mode. The month extras are
            // the label's strings, so the month keeps its leading zero, such as "03".
            case R.id.tv_statistical_income_go_detail:
            case R.id.tv_statistical_pay_go_detail:
                if (monthMode) {
                    Intent intent = new Intent(getAttachActivity(), StatisticalNormalMonthActivity.class);
                    String[] ym2 = monthLabels.get(monthIndex).split("-");
                    intent.putExtra("year", ym2[0]);
                    intent.putExtra("month", ym2[1]);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getAttachActivity(), StatisticalNormalYearActivity.class);
                    intent.putExtra("year", yearLabels.get(yearIndex));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Each of the three subscribers runs on the main thread and reloads only while the page is
     * visible. Events received while hidden are ignored, and the reload in setUserVisibleHint
     * covers them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        if (visible) {
            loadSummary();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeUpdateEvent(RedEnvelopeUpdateEvent event) {
        if (visible) {
            loadSummary();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        if (visible) {
            loadSummary();
        }
    }

    /**
     * Turns the income category list into CategoryPieItem rows. After clearing rows from the
     * previous load, it inflates one item_chart_detail_pie row per item into mLlIncome. Each row
     * shows an icon or name text, the name, the formatted amount, the server's rate text, and a
     * progress bar scaled against the total.
     */
    private void renderIncomeCategories(String totalAmount, List<StatisticalNormalSummaryData.IncomeCashSummaryVoBean.BigCategorySummaryVoListBean> bigCategorySummaryVoList) {
        ArrayList<CategoryPieItem> items = new ArrayList<>();
        for (int i = 0; i < bigCategorySummaryVoList.size(); i++) {
            StatisticalNormalSummaryData.IncomeCashSummaryVoBean.BigCategorySummaryVoListBean incomeCashSummaryVoBean = bigCategorySummaryVoList.get(i);
            CategoryPieItem item = new CategoryPieItem();
            item.setAmount(incomeCashSummaryVoBean.getAmount());
            item.setName(incomeCashSummaryVoBean.getName());
            item.setRate(incomeCashSummaryVoBean.getRate());
            item.setTotalAmount(totalAmount);
            item.setImgCode(incomeCashSummaryVoBean.getImgCode());
            item.setColorRes(PROGRESS_BG_DRAWABLES[i % 7]);
            items.add(item);
        }

        // Clearing first stops repeated loads from stacking rows.
        mLlIncome.removeAllViews();
        for (CategoryPieItem item : items) {
            View inflate = getLayoutInflater().inflate(R.layout.item_chart_detail_pie, null);
            ImageView ivLogo = inflate.findViewById(R.id.iv_item_chart_detail_pie);
            TextView tvLogoText = inflate.findViewById(R.id.tv_item_chart_detail_pie);
            TextView tvName = inflate.findViewById(R.id.tv_item_chart_detail_pie_name);
            TextView tvAmount = inflate.findViewById(R.id.tv_item_chart_detail_pie_num);
            TextView tvPercent = inflate.findViewById(R.id.tv_item_chart_detail_pie_percent);
            ProgressBar progressBar = inflate.findViewById(R.id.pb_item_chart_detail_pie);
            // With an empty imgCode, the logo views keep the defaults from the row layout.
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if (!TextUtils.isEmpty(item.getImgCode())) {
                    // The code "bigCategory" shows the category name as text in place of an image.
                    // Any other code is lowercased and looked up as a drawable name in the app
                    // package through getIdentifier.
                    if ("bigCategory".equals(item.getImgCode())) {
                        ivLogo.setVisibility(View.GONE);
                        tvLogoText.setVisibility(View.VISIBLE);
                        tvLogoText.setText(item.getName());
                    } else {
                        ivLogo.setVisibility(View.VISIBLE);
                        tvLogoText.setVisibility(View.GONE);
                        ivLogo.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getAttachActivity().getPackageName()));
                    }
                } else {
                    ivLogo.setVisibility(View.VISIBLE);
                    tvLogoText.setVisibility(View.GONE);
                    ivLogo.setImageResource(R.drawable.bigcategory);
                }
            }
            tvName.setText(item.getName());
            tvAmount.setText(MoneyFormatter.format(item.getAmount()));
            tvPercent.setText(item.getRate());
            progressBar.setProgressDrawable(getResources().getDrawable(item.getColorRes()));
            // Both values are parsed as doubles and truncated to int because ProgressBar takes
            // ints. For example, total "250.75" and amount "100.5" give max 250 and progress 100,
            // about 40% of the bar; amounts below 1 truncate to 0.
            progressBar.setMax(java.lang.Double.valueOf(item.getTotalAmount2()).intValue());
            progressBar.setProgress(java.lang.Double.valueOf(item.getAmount()).intValue());
            mLlIncome.addView(inflate);
        }
    }

    /**
     * Does the same as renderIncomeCategories for the pay categories and writes the rows into
     * mLlPay.
     */
    private void renderPayCategories(String totalAmount, List<StatisticalNormalSummaryData.PayCashSummaryVoBean.BigCategorySummaryVoListBean> bigCategorySummaryVoList) {
        ArrayList<CategoryPieItem> items = new ArrayList<>();
        for (int i = 0; i < bigCategorySummaryVoList.size(); i++) {
            StatisticalNormalSummaryData.PayCashSummaryVoBean.BigCategorySummaryVoListBean item1 = bigCategorySummaryVoList.get(i);
            CategoryPieItem item = new CategoryPieItem();
            item.setAmount(item1.getAmount());
            item.setName(item1.getName());
            item.setRate(item1.getRate());
            item.setTotalAmount(totalAmount);
            item.setImgCode(item1.getImgCode());
            item.setColorRes(PROGRESS_BG_DRAWABLES[i % 7]);
            items.add(item);
        }
        mLlPay.removeAllViews();
        for (CategoryPieItem item : items) {
            View inflate = getLayoutInflater().inflate(R.layout.item_chart_detail_pie, null);
            ImageView ivLogo = inflate.findViewById(R.id.iv_item_chart_detail_pie);
            TextView tvLogoText = inflate.findViewById(R.id.tv_item_chart_detail_pie);
            TextView tvName = inflate.findViewById(R.id.tv_item_chart_detail_pie_name);
            TextView tvAmount = inflate.findViewById(R.id.tv_item_chart_detail_pie_num);
            TextView tvPercent = inflate.findViewById(R.id.tv_item_chart_detail_pie_percent);
            ProgressBar progressBar = inflate.findViewById(R.id.pb_item_chart_detail_pie);
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if (!TextUtils.isEmpty(item.getImgCode())) {
                    if ("bigCategory".equals(item.getImgCode())) {
                        ivLogo.setVisibility(View.GONE);
                        tvLogoText.setVisibility(View.VISIBLE);
                        tvLogoText.setText(item.getName());
                    } else {
                        ivLogo.setVisibility(View.VISIBLE);
                        tvLogoText.setVisibility(View.GONE);
                        ivLogo.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getAttachActivity().getPackageName()));
                    }
                } else {
                    ivLogo.setVisibility(View.VISIBLE);
                    tvLogoText.setVisibility(View.GONE);
                    ivLogo.setImageResource(R.drawable.bigcategory);
                }
            }
            tvName.setText(item.getName());
            tvAmount.setText(MoneyFormatter.format(item.getAmount()));
            tvPercent.setText(item.getRate());
            progressBar.setProgressDrawable(getResources().getDrawable(item.getColorRes()));
            progressBar.setMax(java.lang.Double.valueOf(item.getTotalAmount2()).intValue());
            progressBar.setProgress(java.lang.Double.valueOf(item.getAmount()).intValue());
            mLlPay.addView(inflate);
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * Row model for one category. Amounts and rate stay as the server's strings and are only
     * parsed or formatted when a row is rendered. colorRes is a drawable id from
     * PROGRESS_BG_DRAWABLES.
     */
    class CategoryPieItem {
        private String amount;
        private String name;
        private String rate;
        private String imgCode;
        private int colorRes;
        private String totalAmount;

        public CategoryPieItem() {
        }

        public String getImgCode() {
            return imgCode;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public int getColorRes() {
            return colorRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        /**
         * Returns the value stored by setTotalAmount, which the rows use as the progress bar
         * maximum.
         */
        public String getTotalAmount2() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }
    }

}
