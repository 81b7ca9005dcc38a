/*
 * Shows one monthly report series (pay, income or balance, chosen by the "type" extra) as a line
 * chart over a list of the same months, newest first. initData copies the intent extras into
 * fields, sets the title and attaches the list adapter to monthItems. loadData turns those fields
 * into ReportParams, fetches the report and, on success, feeds it to updateChart and refills
 * monthItems. Tapping the title opens FilterTimeActivity; its result replaces dateType, recomputes
 * the title (and, for "custom", beginDate and endDate) and reloads. The type string is read by the
 * chart, the marker and the adapter, and only "monthPay", "monthIncome" and "monthBalance" produce
 * points or colours.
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
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.QuarterUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.DateHelper;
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

public final class ChartDetailLineActivity extends MyActivity {

    public static final int[] PROGRESS_BG_IDS = {R.drawable.progress_bg_1, R.drawable.progress_bg_2, R.drawable.progress_bg_3};

    /**
     * The adapter and its items field both receive this same list, so handleEntity clears and
     * refills it in place instead of assigning a new list.
     */
    private ArrayList<ReportEntity.MonthAggregateBean.ItemVosBean> monthItems = new ArrayList<>();
    private ChartDetailLineAdapter adapter;
    /**
     * Captured once when the activity is created and used only by the "lastMonth" and "lastYear"
     * titles.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so +1 gives 1 for January through 12 for December.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Period key for both the title and the request; null is treated as "all" in both places.
     */
    private String dateType;
    /**
     * May be null or empty, in which case loadData falls back to the current cashbook or to the
     * isAll flag.
     */
    private ArrayList<Integer> cashbookIds;
    private boolean isAllCashbook;
    /**
     * Epoch milliseconds, sent to the server only when dateType is "custom".
     */
    private long beginDate;
    private long endDate;
    /**
     * Report key such as "monthPay"; every branch on it compares with equals, so a null extra
     * would throw in updateChart and the adapter.
     */
    private String type;

    @BindView(R.id.tv_record_chart_title)
    TextView mTvTitle;

    @BindView(R.id.line_chart)
    LineChart mLineChart;

    @BindView(R.id.rv_chart_detail_line)
    RecyclerView mRv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_line;
    }


    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        dateType = getIntent().getStringExtra("dateType");
        String titleName=getIntent().getStringExtra("name");
        // A missing extra leaves 0; for "custom" both values are rebuilt from the title text by
        // updateTitle anyway.
        beginDate=getIntent().getLongExtra("first", 0);
        endDate=getIntent().getLongExtra("second", 0);
        cashbookIds=getIntent().getIntegerArrayListExtra("cashbook");
        isAllCashbook=getIntent().getBooleanExtra("isAllCashbook", false);

        // Must run before the first request because for "custom" it overwrites beginDate and
        // endDate with values parsed from titleName.
        updateTitle(dateType, titleName);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChartDetailLineAdapter(monthItems);
        mRv.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // Without a connection no request is made and the error state is shown.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        ReportParams params = new ReportParams();
        // Explicit ids win; with none, a non-"all" screen sends only the current cashbook, and an
        // "all" screen sends no id list and relies on isAll = 1 below.
        if (cashbookIds != null && cashbookIds.size() != 0) {
            params.setCashbookIdList(cashbookIds);
        } else {
            if (!isAllCashbook) {
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(UserPrefs.getInstance().getCurrentCashbook().getId());
                params.setCashbookIdList(ids);
            }
        }
        if (isAllCashbook) {
            params.setIsAll(1);
        }
        params.setDateType(dateType == null ? "all" : dateType);
        // Begin and end dates are sent only for custom ranges; every other key lets the server
        // work out the period.
        if ("custom".equals(dateType)) {
            params.setBeginDate(beginDate);
            params.setEndDate(endDate);
        }
        ArrayList<String> reportTypeList = new ArrayList<>();
        reportTypeList.add(type);
        params.setReportTypeList(reportTypeList);
        // The subscription is bound to this activity's destroy event, so a reply arriving after
        // destroy is not delivered to these callbacks.
        ReportService.getReport(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<ReportEntity>() {
                    @Override
                    public void onSuccess(ReportEntity entity) {
                        handleEntity(entity);
                    }

                    // A null entity or missing month aggregate shows the empty state and leaves
                    // the chart and list as they were.
                    public void handleEntity(ReportEntity entity) {
                        if (entity != null && entity.getMonthAggregate() != null) {
                            updateChart(entity);

                            //列表按月份倒序显示
                            monthItems.clear();
                            // Walks the server list backwards so the rows run newest first while
                            // the chart keeps server order; for example months [M1, M2, M3] become
                            // rows [M3, M2, M1].
                            for (int i = entity.getMonthAggregate().getItemVos().size() -1;i >= 0;i--) {
                                monthItems.add(entity.getMonthAggregate().getItemVos().get(i));
                            }
                            // The list was changed in place, so the adapter must be told to rebind
                            // every row.
                            adapter.notifyDataSetChanged();

                            showComplete();
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        showError();
                    }
                });
    }

    /**
     * Handles the title tap, the only clickable view bound here.
     */
    @OnClick({R.id.tv_record_chart_title})
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_record_chart_title) {
            Intent intent=new Intent(this, FilterTimeActivity.class);
            // Passes the current key and the displayed title so the filter screen can show the
            // present choice.
            intent.putExtra("value", dateType);
            intent.putExtra("name", mTvTitle.getText().toString());
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // Only a non-null result is applied; otherwise the period and data stay as
                    // they were.
                    if (data != null) {
                        dateType=data.getStringExtra("value");
                        // The title is updated before loadData because, for "custom", updateTitle
                        // sets the beginDate and endDate that loadData sends.
                        updateTitle(dateType, data.getStringExtra("name"));
                        loadData();
                    }
                }
            });
        }
    }


    /**
     * Maps a period key to the title text; a key matching no branch leaves the title unchanged,
     * and only "custom" also changes fields.
     */
    private void updateTitle(String dateType, String titleName) {
        final String today=TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));
        String currentYearStr=TimeUtils.getNowString(new SimpleDateFormat("yyyy"));
        if (dateType == null || "all".equals(dateType)) {
            mTvTitle.setText("全部");
        } else if ("today".equals(dateType)) {
            mTvTitle.setText(today);
        } else if ("yesterday".equals(dateType)) {
            // Subtracts 86,400,000 ms (one day) from the current time before formatting.
            mTvTitle.setText(TimeUtils.millis2String(TimeUtils.getNowMills() - 24 * 60 * 60 * 1000, "yyyy/MM/dd"));
        } else if ("lastThree".equals(dateType)) {
            String title=DateHelper.getOffsetDate(-2) + "-" + today;
            mTvTitle.setText(title);
        } else if ("lastSeven".equals(dateType)) {
            String title=DateHelper.getOffsetDate(-6) + "-" + today;
            mTvTitle.setText(title);
        } else if ("lastThirty".equals(dateType)) {
            String title=DateHelper.getOffsetDate(-29) + "-" + today;
            mTvTitle.setText(title);
        } else if ("week".equals(dateType)) {
            String firstDay = TimeUtils.date2String(DateHelper.getWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd");
            String lastDay = TimeUtils.date2String(DateHelper.getWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
            String title=(firstDay + "-" + lastDay);
            mTvTitle.setText(title);
        } else if ("lastWeek".equals(dateType)) {
            String firstDay = TimeUtils.date2String(DateHelper.getLastWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd");
            String lastDay = TimeUtils.date2String(DateHelper.getLastWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
            String title=(firstDay + "-" + lastDay);
            mTvTitle.setText(title);
        } else if ("month".equals(dateType)) {
            mTvTitle.setText("本月");
        } else if ("lastMonth".equals(dateType)) {
            // Month arithmetic wraps across the year: currentMonth 1 gives 0 and the previous
            // year's "/12", 5 gives "/04" with a leading zero, and 11 gives "/10".
            int lastMonth=currentMonth-1;
            if (lastMonth == 0) {
                // Java evaluates left to right, so currentYear - 1 is computed as an int before
                // "/12" is appended.
                mTvTitle.setText(currentYear - 1 + "/12");
            } else if (lastMonth < 10) {
                mTvTitle.setText(currentYear + "/" + "0" + lastMonth);
            } else {
                mTvTitle.setText(currentYear + "/" + lastMonth);
            }
        } else if ("quarter".equals(dateType)) {
            String firstDay = TimeUtils.date2String(QuarterUtils.getQuarterStart(TimeUtils.getNowDate()), "yyyy/MM");
            String lastDay = TimeUtils.date2String(QuarterUtils.getQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
            String title=(firstDay + "-" + lastDay);
            mTvTitle.setText(title);
        } else if ("lastQuarter".equals(dateType)) {
            String firstDay = TimeUtils.date2String(QuarterUtils.getLastQuarterStart(TimeUtils.getNowDate()), "yyyy/MM");
            String lastDay = TimeUtils.date2String(QuarterUtils.getLastQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
            String title=(firstDay + "-" + lastDay);
            mTvTitle.setText(title);
        } else if ("year".equals(dateType)) {
            mTvTitle.setText(currentYearStr);
        } else if ("lastYear".equals(dateType)) {
            mTvTitle.setText(String.valueOf(currentYear - 1));
        } else if ("custom".equals(dateType)) {
            // titleName must hold two yyyy/MM/dd dates joined by a hyphen; the start is taken at
            // 00:00:00 and the end at 23:59:59 local time, so the whole last day is included.
            mTvTitle.setText(titleName);
            String firstDate=titleName.split("-")[0].trim();
            String secondDate=titleName.split("-")[1].trim();
            beginDate = TimeUtils.string2Millis(firstDate + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
            endDate = TimeUtils.string2Millis(secondDate + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
        }
    }

    /**
     * Builds one chart point per month in server order, with x = list index and y = the amount
     * chosen by type parsed as a float, so each amount string must be numeric. labels[i] holds the
     * month number of point i for the x-axis formatter. On a first call it creates and styles the
     * data set; on later calls it only swaps the values.
     */
    private void updateChart(ReportEntity entity) {
        ArrayList<Entry> values = new ArrayList<>();
        final ArrayList<String> labels = new ArrayList<>();
        if (entity != null && entity.getMonthAggregate() != null) {
            if (type.equals("monthPay")) {//月支出
                for (int i = 0; i < entity.getMonthAggregate().getItemVos().size(); i++) {
                    ReportEntity.MonthAggregateBean.ItemVosBean bean=entity.getMonthAggregate().getItemVos().get(i);
                    // The icon is attached to every point but not drawn, because new data sets
                    // call setDrawIcons(false).
                    values.add(new Entry(i, Float.parseFloat(bean.getPay()), getResources().getDrawable(R.mipmap.ic_launcher)));
                    // The label is the raw month number, the same value the list rows split into
                    // year and month.
                    labels.add(String.valueOf(bean.getMonth()));
                }
            } else if (type.equals("monthIncome")) {//月收入
                for (int i = 0; i < entity.getMonthAggregate().getItemVos().size(); i++) {
                    ReportEntity.MonthAggregateBean.ItemVosBean bean=entity.getMonthAggregate().getItemVos().get(i);
                    values.add(new Entry(i, Float.parseFloat(bean.getIncome()), getResources().getDrawable(R.mipmap.ic_launcher)));
                    labels.add(String.valueOf(bean.getMonth()));
                }
            } else if (type.equals("monthBalance")) {//月结余
                for (int i = 0; i < entity.getMonthAggregate().getItemVos().size(); i++) {
                    ReportEntity.MonthAggregateBean.ItemVosBean bean=entity.getMonthAggregate().getItemVos().get(i);
                    values.add(new Entry(i, Float.parseFloat(bean.getBalance()), getResources().getDrawable(R.mipmap.ic_launcher)));
                    labels.add(String.valueOf(bean.getMonth()));
                }
            }
        }

        mLineChart.setBackgroundColor(Color.WHITE); //设置背景色
        // Extra left and right padding, passed as 20, around the plot area.
        mLineChart.setExtraOffsets(20,0,20,0);
        mLineChart.getDescription().setEnabled(false); //设置描述关闭
        mLineChart.setTouchEnabled(true);     //设置可触摸
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDragEnabled(true);     //设置可拖动
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.getLegend().setEnabled(false); //设置去除说明

        mLineChart.animateX(2000); //设置动画效果

        //自定义MarkView
        YMarkerView mv = new YMarkerView(this, type);
        // The marker is built with type and attached to this chart before it is installed.
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);


        XAxis xAxis=mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // A granularity of 1 keeps axis labels on whole x values, which are indexes into labels.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.rgb(147,150,153));//设置标签颜色
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only x values in [0, labels.size()) get a label, and fractions are truncated:
                // with three labels, 2.0 gives labels[2], while -1 and 3 give an empty string.
                if (value < labels.size() && value >= 0) {
                    return labels.get((int) value);
                } else {
                    return "";
                }
            }
        });

        // Both y axes are disabled, so the chart shows only the line, the fill and the x labels.
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);

        // On a reload the existing data set keeps its colours and fill and only its values are
        // replaced; type is assigned only in initData, so the first styling still matches.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {   //已有数据时只更新数据集
            LineDataSet set=(LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set.setValues(values);
            set.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            LineDataSet set = new LineDataSet(values, "DataSet 1");
            set.setDrawIcons(false);
            if (type.equals("monthPay")) {//月支出
                set.setCircleColor(Color.rgb(255, 105, 50));
                set.setColor(Color.rgb(255, 105, 50));
                // API 18 and above fill with a gradient drawable; older versions get a plain black
                // fill colour.
                if (Utils.getSDKInt() >= 18) {
                    set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));//渐变图片
                } else {
                    set.setFillColor(Color.BLACK);
                }

            } else if (type.equals("monthIncome")) {//月收入
                set.setCircleColor(Color.rgb(75, 215, 36));
                set.setColor(Color.rgb(75, 215, 36));
                if (Utils.getSDKInt() >= 18) {
                    set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_green));//渐变图片
                } else {
                    set.setFillColor(Color.BLACK);
                }
            } else if (type.equals("monthBalance")) {//月结余
                set.setCircleColor(Color.rgb(255, 174, 59));
                set.setColor(Color.rgb(255, 174, 59));
                if (Utils.getSDKInt() >= 18) {
                    set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_orange));//渐变图片
                } else {
                    set.setFillColor(Color.BLACK);
                }
            }
            set.setLineWidth(1f);
            set.setCircleRadius(3f);

            // Horizontal bezier mode draws a smoothed curve through the points instead of straight
            // segments.
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//贝塞尔
            set.setDrawCircleHole(false);
            set.setDrawCircles(true);
            // A zero-width highlight line and colour 0 keep the selection line from being drawn,
            // so a selection shows only the marker.
            set.setHighlightLineWidth(0f);
            set.setDrawValues(false);

            set.setValueTextSize(9f);
            set.setDrawFilled(true);
            set.setHighLightColor(0);
            // Fills down to the left axis minimum, which is the bottom of the plot, rather than to
            // y = 0.
            set.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });


            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set);

            LineData data = new LineData(dataSets);

            mLineChart.setData(data);//数据应用到图表

        }


        // Selects the last point, the newest month in server order, so the marker shows for it
        // without a tap.
        mLineChart.highlightValue(values.size()-1,0);
        mLineChart.invalidate(); //重绘图表
    }


    /**
     * Binds one month per row, using the outer activity's type to pick which amount, flag and rate
     * text to show.
     */
    class ChartDetailLineAdapter extends BaseQuickAdapter<ReportEntity.MonthAggregateBean.ItemVosBean, BaseViewHolder> {

        private List<ReportEntity.MonthAggregateBean.ItemVosBean> items;

        public ChartDetailLineAdapter(@Nullable List<ReportEntity.MonthAggregateBean.ItemVosBean> data) {
            super(R.layout.item_chart_detail_line, data);

            // Keeps the same list reference as the adapter's data, used to spot the final row.
            this.items = data;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ReportEntity.MonthAggregateBean.ItemVosBean bean) {
            bindItem(helper, bean);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, ReportEntity.MonthAggregateBean.ItemVosBean bean) {
            String date=String.valueOf(bean.getMonth());
            // The month number must have at least six digits; for example 202303 shows as
            // "2023-03".
            helper.setText(R.id.tv_item_chart_detail_line_date, date.substring(0, 4) + "-" + date.substring(4, 6));
            // The final row, which holds the earliest month because the list is reversed, hides
            // its status badge; every other row shows it.
            if (helper.getAdapterPosition() == items.size() -1) {
                helper.setVisible(R.id.ll_item_chart_detail_line_status, false);
            } else {
                helper.setVisible(R.id.ll_item_chart_detail_line_status, true);
            }
            if (type.equals("monthPay")) {//月支出
                helper.setText(R.id.tv_item_chart_detail_line_amount, MoneyFormatter.format(bean.getPay()));
                // An isPayAsc of 1 selects jt_zhang with the FF6632 background and text colour;
                // any other value selects jt_jiang with the primary colour.
                if (bean.getIsPayAsc() == 1) {
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_zhang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_ff6632);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.color_FF6632));
                } else {
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_jiang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_primary);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.colorPrimary));
                }
                // The badge text comes straight from the server's pay rate string.
                helper.setText(R.id.tv_item_chart_detail_line_status, bean.getPayRateInfo());
            } else if (type.equals("monthIncome")) {//月收入
                helper.setText(R.id.tv_item_chart_detail_line_amount, MoneyFormatter.format(bean.getIncome()));
                if (bean.getIsIncomeAsc() == 1) {
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_zhang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_ff6632);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.color_FF6632));
                } else {
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_jiang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_primary);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.colorPrimary));
                }
                helper.setText(R.id.tv_item_chart_detail_line_status, bean.getIncomeRateInfo());
            } else if (type.equals("monthBalance")) {//月结余
                helper.setText(R.id.tv_item_chart_detail_line_amount, MoneyFormatter.format(bean.getBalance()));
                if (bean.getIsBalanceAsc() == 1) {
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_zhang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_ff6632);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.color_FF6632));
                } else {
                    helper.setImageResource(R.id.iv_item_chart_detail_line_status, R.drawable.jt_jiang);
                    helper.setBackgroundRes(R.id.ll_item_chart_detail_line_status, R.drawable.bg_rectangle_primary);
                    helper.setTextColor(R.id.tv_item_chart_detail_line_status, getResources().getColor(R.color.colorPrimary));
                }
                helper.setText(R.id.tv_item_chart_detail_line_status, bean.getBalanceRateInfo());
            }

        }
    }


}
