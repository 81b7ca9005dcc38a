/*
 * Shows one report type as a line chart of per-month values, with a list of the same months below
 * it. initData reads the report type, date key, title label, custom range and cashbook selection
 * from the launching Intent and attaches the list adapter. loadData builds ReportParams from that
 * state and requests the report detail; on success it renders the chart and refills the list.
 * Tapping the title opens FilterTimeActivity, and its result replaces dateType, rewrites the title
 * and reloads. The reportType, dateType, beginTime, endTime and cashbook fields carry state from
 * one of these steps to the next.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineDataSet.Mode;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.QuarterUtils;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.widget.YMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ChartDetailLineBrushActivity extends MyActivity {

    public static final int[] PROGRESS_BACKGROUNDS = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
    };
    @BindView(R.id.tv_record_chart_title)
    TextView mTvTitle;
    /**
     * Report type sent to the server as the only entry of the report type list. renderChart fills
     * the chart only when it equals platformMonthIncome.
     */
    private String reportType;
    /**
     * When true, the request carries isAll = 1. It also stops the fallback to the user's current
     * cashbook.
     */
    private boolean allCashbook;
    private ArrayList<Integer> cashbookIds;

    @BindView(R.id.line_chart)
    LineChart mLineChart;

    /**
     * Date range key such as today, lastSeven, quarter or custom. It picks the title text and is
     * sent unchanged as the request date type.
     */
    private String dateType;
    /**
     * Bounds of a custom range in milliseconds. They are sent only for custom, and updateTitle
     * overwrites them from the title label in that case.
     */
    private long beginTime;
    private long endTime;
    /**
     * Current year and 1-based month, captured once when the activity is constructed. updateTitle
     * uses them for the lastMonth and lastYear labels.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    @BindView(R.id.rv_chart_detail_line)
    RecyclerView mRv;

    /**
     * Backing list passed to the adapter, which keeps the same reference. Clearing and refilling
     * it, then calling notifyDataSetChanged, updates the rows.
     */
    private ArrayList<ReportEntity.MonthAggregateBean.ItemVosBean> items = new ArrayList<>();

    private LineDetailAdapter adapter;

    @Override
    protected void initData() {

        reportType = getIntent().getStringExtra("type");
        dateType = getIntent().getStringExtra("dateType");
        String name = getIntent().getStringExtra("name");
        // first and second default to 0 when absent. For a custom key, the updateTitle call below
        // replaces both with values parsed from name.
        beginTime = getIntent().getLongExtra("first", 0);
        endTime = getIntent().getLongExtra("second", 0);
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);

        updateTitle(dateType, name);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LineDetailAdapter(items);
        mRv.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // Without a connection the error state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        ReportParams params = new ReportParams();
        // Explicit cashbook ids from the Intent take precedence. With none and not all cashbooks,
        // the current cashbook is sent as a one-element list. With allCashbook and no ids, no list
        // is set and isAll alone selects the scope.
        if (cashbookIds != null && cashbookIds.size() != 0) {
            params.setCashbookIdList(cashbookIds);
        } else if (!allCashbook) {
            ArrayList<Integer> cashbookIds = new ArrayList<>();
            cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
            params.setCashbookIdList(cashbookIds);
        }
        if (allCashbook) {
            params.setIsAll(1);
        }
        params.setDateType(dateType);
        // Only a custom range sends explicit bounds; every other key is resolved from the date
        // type alone.
        if ("custom".equals(dateType)) {
            params.setBeginDate(beginTime);
            params.setEndDate(endTime);
        }
        List<String> reportList = new ArrayList<>();
        reportList.add(reportType);
        params.setReportTypeList(reportList);

        // The subscription is bound to the activity lifecycle, so the callback is dropped once the
        // activity is destroyed.
        ReportService.getReportDetail(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {

                    @Override
                    public void onSuccess(Object object) {
                        handleReport((ReportEntity) object);
                    }

                    public void handleReport(ReportEntity entity) {
                        // A missing body or month aggregate shows the empty state and leaves the
                        // previous chart and list as they were.
                        if (entity == null || entity.getMonthAggregate() == null) {
                            showEmpty();

                            return;
                        }

                        renderChart(entity);

                        // newest month first in the list
                        items.clear();
                        // Walks the months from last to first, so the rightmost chart point
                        // becomes the top row. For example, server order A, B, C becomes rows C,
                        // B, A.
                        for (int i = entity.getMonthAggregate().getItemVos().size() - 1; i >= 0; i--) {
                            items.add(entity.getMonthAggregate().getItemVos().get(i));
                        }
                        adapter.notifyDataSetChanged();

                        showComplete();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showError();
                    }
                });
    }

    @OnClick({R.id.tv_record_chart_title})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_record_chart_title) {
            Intent intent = new Intent(this, FilterTimeActivity.class);
            intent.putExtra("value", dateType);
            intent.putExtra("name", mTvTitle.getText().toString());
            // Opens the time filter with the current key and title label. Only a non-null result
            // changes any state.
            startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (data != null) {
                        dateType = data.getStringExtra("value");
                        // updateTitle must run before loadData because, for custom, it sets the
                        // beginTime and endTime that the request reads.
                        updateTitle(dateType, data.getStringExtra("name"));
                        loadData();
                    }
                }
            });
        }
    }

    /**
     * Sets the title for the date key, and both all and null show the all label. Only the custom
     * branch changes other state. It expects name to be two yyyy/MM/dd dates joined by '-'. It
     * shows name as it is, then sets beginTime to the start of the first day and endTime to the
     * last second of the second day.
     */
    private void updateTitle(String dateType, String name) {
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));
        String text = "";

        String currentYear = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));

        if ("all".equals(dateType)
                || dateType == null) {
            mTvTitle.setText("全部");
        } else if ("today".equals(dateType)) {
            mTvTitle.setText(today);
        } else if ("yesterday".equals(dateType)) {
            // Yesterday is taken as the current moment minus 24 hours, formatted as a date.
            text = TimeUtils.millis2String(TimeUtils.getNowMills() - 24 * 3600 * 1000, "yyyy/MM/dd");
            mTvTitle.setText(text);
        } else if ("lastThree".equals(dateType)) {
            // These ranges end today and start 2, 6 or 29 days back, so they span 3, 7 or 30 days
            // including today.
            text = DateHelper.getOffsetDate(-2) + "-" + today;
            mTvTitle.setText(text);
        } else if ("lastSeven".equals(dateType)) {
            text = DateHelper.getOffsetDate(-6) + "-" + today;
            mTvTitle.setText(text);
        } else if ("lastThirty".equals(dateType)) {
            text = DateHelper.getOffsetDate(-29) + "-" + today;
            mTvTitle.setText(text);
        } else if ("week".equals(dateType)) {
            text = TimeUtils.date2String(DateHelper.getWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd") +
                    "-" + TimeUtils.date2String(DateHelper.getWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
            mTvTitle.setText(text);
        } else if ("lastWeek".equals(dateType)) {
            text = TimeUtils.date2String(DateHelper.getLastWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd") + "-"
                    + TimeUtils.date2String(DateHelper.getLastWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
            mTvTitle.setText(text);
        } else if ("month".equals(dateType)) {
            text = "本月";
            mTvTitle.setText(text);
        } else if ("lastMonth".equals(dateType)) {
            // The month before January wraps to December of the previous year. Otherwise
            // single-digit months get a leading zero: month 3 gives year/02, and month 11 gives
            // year/10.
            int lastMonth = month - 1;
            if (lastMonth == 0) {
                mTvTitle.setText((year - 1) + "/12");
            } else {
                if (lastMonth < 10) {
                    text = year + "/0" + lastMonth;
                    mTvTitle.setText(text);
                } else {
                    text = year + "/" + lastMonth;
                    mTvTitle.setText(text);
                }
            }
        } else if ("quarter".equals(dateType)) {
            // Quarters are shown as the year and month of their first and last months, joined by
            // '-'.
            text = TimeUtils.date2String(QuarterUtils.getQuarterStart(TimeUtils.getNowDate()), "yyyy/MM")
                    + "-" + TimeUtils.date2String(QuarterUtils.getQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
            mTvTitle.setText(text);
        } else if ("lastQuarter".equals(dateType)) {
            text = TimeUtils.date2String(QuarterUtils.getLastQuarterStart(TimeUtils.getNowDate()), "yyyy/MM")
                    + "-" + TimeUtils.date2String(QuarterUtils.getLastQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
            mTvTitle.setText(text);
        } else if ("year".equals(dateType)) {
            mTvTitle.setText(currentYear);
        } else if ("lastYear".equals(dateType)) {
            mTvTitle.setText(String.valueOf(year - 1));
        } else if ("custom".equals(dateType)) {
            mTvTitle.setText(name);
            String first = name.split("-")[0].trim();
            String second = name.split("-")[1].trim();
            beginTime = TimeUtils.string2Millis(first + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
            endTime = TimeUtils.string2Millis(second + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
        }
    }

    /**
     * Builds one entry per month at x = 0, 1, 2 and so on, with the parsed income as y, and keeps
     * the month labels in a parallel list. Other report types leave both lists empty. It then
     * styles the chart and either creates the dataset or swaps the new values into the existing
     * one.
     */
    private void renderChart(ReportEntity entity) {

        ArrayList<Entry> values = new ArrayList<Entry>();
        final ArrayList<String> months = new ArrayList<String>();

        if (entity != null && entity.getMonthAggregate() != null) {
            if (reportType.equals("platformMonthIncome")) { //平台月收益
                for (int i = 0; i < entity.getMonthAggregate().getItemVos().size(); i++) {
                    ReportEntity.MonthAggregateBean.ItemVosBean item = entity.getMonthAggregate().getItemVos().get(i);
                    // Income arrives as a string and is parsed to a float. The attached icon is
                    // not drawn because icons are disabled on the dataset.
                    values.add(new Entry(i, Float.parseFloat(item.getIncome()),
                            getResources().getDrawable(R.mipmap.ic_launcher)));
                    months.add(String.valueOf(item.getMonth()));
                }
            }
        }

        // no description text
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setExtraOffsets(20.f, 0, 20.f, 0);
        mLineChart.getDescription().setEnabled(false);
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        mLineChart.setDrawGridBackground(false);

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);

        Legend l = mLineChart.getLegend();
        l.setEnabled(false);
        // The animation restarts on every render, including reloads after a filter change.
        mLineChart.animateX(2000);//动画

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        YMarkerView mv = new YMarkerView(this, reportType);
        // set the marker to the chart
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity 1 keeps labels on whole x values, so the formatter below is asked only for
        // indices into months.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.rgb(147, 150, 153));

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an x index to the month label from this render's list. Values outside 0 to
                // size-1 get an empty label.
                if (value < months.size() && value >= 0) {
                    return months.get((int) value);
                } else {
                    return "";
                }
            }
        });

        YAxis leftAxis = mLineChart.getAxisLeft();

        leftAxis.setDrawGridLines(false);
        // Both y axes are hidden, but the left axis still supplies the minimum that the fill
        // formatter uses as its baseline.
        leftAxis.setEnabled(false);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);


        // On a reload, the existing first dataset keeps its styling and only receives new values.
        // The dataset, the data object and the chart are then told of the change, in that order.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();//更新数据
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setCircleColor(Color.rgb(255, 105, 50));
            set1.setColor(Color.rgb(255, 105, 50));

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // draw the fade_red only supported for Android >= 4.3 (on lower
                // APIs this will have no effect!)
                set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));
            } else {
                // or set a color
                set1.setFillColor(Color.BLACK);
            }

            set1.setLineWidth(1.0f);
            set1.setCircleRadius(3f);

            set1.setMode(Mode.HORIZONTAL_BEZIER);      //直线or曲线
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(true);
            // Zero highlight width and a transparent highlight colour mean a highlighted point
            // draws no crosshair, only the marker.
            set1.setHighlightLineWidth(0);

            set1.setDrawValues(false);
            set1.setValueTextSize(9f);

            set1.setDrawFilled(true);
            set1.setHighLightColor(Color.TRANSPARENT);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The filled area under the line reaches down to the left axis minimum.
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1);

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mLineChart.setData(data);
        }
        // Highlights the last entry of dataset 0, so the marker shows the rightmost chart point
        // when the chart is drawn.
        mLineChart.highlightValue(values.size() - 1, 0);
        mLineChart.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_line;
    }

    /**
     * The adapter is raw-typed: convert receives Object and casts it to the item bean before
     * binding.
     */
    class LineDetailAdapter extends BaseQuickAdapter {

        /**
         * Same list as the activity's items, so its size matches the current rows after each
         * refill.
         */
        private List<ReportEntity.MonthAggregateBean.ItemVosBean> items;

        public LineDetailAdapter(@Nullable List<ReportEntity.MonthAggregateBean.ItemVosBean> data) {
            super(R.layout.item_chart_detail_line, data);
            items = data;
        }

        protected void bindItem(@NonNull BaseViewHolder helper, ReportEntity.MonthAggregateBean.ItemVosBean item) {
            String amount;
            String date;
            String rate;

            // getMonth is a six-digit year-month number. Characters 0 to 3 are the year and 4 to 5
            // the month, shown joined by '-'.
            String time = String.valueOf(item.getMonth());
            String year = time.substring(0, 4);
            String month = time.substring(4, 6);

            // the last row has no previous month to compare with
            if (helper.getAdapterPosition() == items.size() - 1) {
                // Rows are newest first, so the last row holds the earliest month; only that row
                // hides its status badge.
                helper.setVisible(R.id.ll_item_chart_detail_line_status, false);
            } else {
                helper.setVisible(R.id.ll_item_chart_detail_line_status, true);
            }

            date = year + "-" + month;
            helper.setText(R.id.tv_item_chart_detail_line_date, date);

            // The raw income string is formatted for display.
            amount = MoneyFormatter.formatAmount(item.getIncome());
            helper.setText(R.id.tv_item_chart_detail_line_amount, amount);

            // isIncomeAsc equal to 1 selects the jt_zhang arrow with the color_FF6632 background
            // and text. Any other value selects jt_jiang with the primary colour set.
            if (item.getIsIncomeAsc() == 1) {
                helper.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_zhang);
                helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_ff6632);
                helper.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.color_FF6632));
            } else {
                helper.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_jiang);
                helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_primary);
                helper.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.colorPrimary));
            }

            // The server-supplied rate text is shown inside the badge.
            rate = item.getIncomeRateInfo();
            helper.setText(R.id.tv_item_chart_detail_line_status, rate);

        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindItem(helper, (ReportEntity.MonthAggregateBean.ItemVosBean) item);
        }
    }
}
