/*
 * Shows one month of income as a line chart with one point per day, and below it one row per
 * platform with its share drawn as a progress bar. initData reads from the Intent which cashbooks
 * to report on. loadData then requests the platformIncome and dayIncome reports for the selected
 * month, and on success bindReport fills the two totals and calls drawChart and showItemList.
 * Tapping the title opens a month picker that updates selectedYear, selectedMonth and
 * dateRangeText, then calls loadData again. When the picker closes, updateTitle restores the title
 * text. No network, a failed request and an empty month fall through to the inherited error and
 * empty states.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.widget.YMarkerView;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Daily income line chart of a month, with the income split per platform below it.
 */
public final class ChartDetailLineByDayBrushActivity extends MyActivity {

    /**
     * Progress-bar backgrounds are chosen by row position modulo 7, so rows past the seventh reuse
     * the list from the start.
     */
    public static final int[] PROGRESS_BG_DRAWABLES = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
            R.drawable.progress_bg_4,
            R.drawable.progress_bg_5,
            R.drawable.progress_bg_6,
            R.drawable.progress_bg_6
    };

    /**
     * Today's year and month, with 1 added because Calendar months start at 0. They stay fixed for
     * the life of the screen, and updateTitle compares the selection against them.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * The month being shown. It starts equal to the current month and changes only through the
     * month picker.
     */
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * The range passed to the record detail screen, in yyyy/MM/dd-yyyy/MM/dd form, from the first
     * to the last day of the shown month.
     */
    private String dateRangeText;
    /**
     * Rows for the platform list, rebuilt on every successful load.
     */
    private ArrayList<ChartItem> items = new ArrayList<>();
    /**
     * Sent as the date type to the record detail screen. Nothing in this class changes it.
     */
    private String dateType = "custom";

    /**
     * Together with allCashbook, these ids decide which cashbook filter loadData sends.
     */
    private ArrayList<Integer> cashbookIds;
    private boolean allCashbook;

    @BindView(R.id.tv_record_chart_title)
    TextView mTvTitle;

    @BindView(R.id.line_chart)
    LineChart mLineChart;

    @BindView(R.id.ll_chart_detail_line_by_day)
    LinearLayout mLlItem;

    @BindView(R.id.tv_item_chart_detail_line_by_day_total_income)
    TextView mTvTotalIncome;

    @BindView(R.id.tv_item_chart_detail_line_by_day_day_income)
    TextView mTvDayIncome;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_line_by_day;
    }

    @Override
    protected void initData() {
        // Built from the current month, which equals the selected month at start. The month picker
        // rebuilds it after each selection.
        dateRangeText = TimeUtils.date2String(DateHelper.getFirstDayOfMonth(currentYear, currentMonth), "yyyy/MM/dd") + "-" + TimeUtils.date2String(DateHelper.getLastDayOfMonth(currentYear, currentMonth), "yyyy/MM/dd");
        // The "cashbook" extra may be missing, which leaves this null. loadData treats null and
        // empty the same way.
        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");
        allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);

    }

    @Override
    protected void loadData() {
        // Without a connection the request is not sent and the error state is shown.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        ReportParams params = new ReportParams();
        // There are three cases. Explicit ids are sent as given. No ids and not all-cashbooks
        // sends only the user's current cashbook. No ids with all-cashbooks sends no list and
        // relies on isAll alone.
        if (cashbookIds == null || cashbookIds.size() == 0) {
            if (!allCashbook) {
                ArrayList<Integer> cashbookIds = new ArrayList<>();
                cashbookIds.add(UserPrefs.getInstance().getCurrentCashbook().getId());
                params.setCashbookIdList(cashbookIds);
            }
        } else {
            params.setCashbookIdList(cashbookIds);
        }
        // isAll is set whenever the flag is on, even alongside an explicit id list.
        if (allCashbook) {
            params.setIsAll(1);
        }
        params.setDateType("month");
        // sumDate is the year followed by a two-digit month, giving a six-digit yyyyMM string.
        // Month 3 appends "03" and month 11 appends "11".
        if (selectedMonth < 10) {
            params.setSumDate(selectedYear + "0" + selectedMonth);
        } else {
            params.setSumDate(selectedYear + String.valueOf(selectedMonth));
        }
        // Both reports come back in one call: platformIncome feeds the list, and dayIncome feeds
        // the chart and the two totals.
        List<String> typeList = new ArrayList<>();
        typeList.add("platformIncome");
        typeList.add("dayIncome");
        params.setReportTypeList(typeList);
        // The subscription is tied to this activity and disposed when it is destroyed, so a late
        // reply does not touch released views.
        ReportService.getCategoryReport(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        bindReport((ReportEntity) data);
                    }

                    private void bindReport(ReportEntity entity) {
                        // A null reply or a month with no daily entries shows the empty state, so
                        // drawChart always gets at least one point.
                        if (entity == null || entity.getDayAggregate().getItemVos().isEmpty()) {
                            showEmpty();
                        } else {
                            mTvTotalIncome.setText(MoneyFormatter.format(entity.getDayAggregate().getTotalIncome()));
                            mTvDayIncome.setText(MoneyFormatter.format(entity.getDayAggregate().getIncomeAverage()));
                            drawChart(entity);
                            // The platform grand total is passed along so that each row's progress
                            // bar can use it as its maximum.
                            showItemList(entity.getPlatformIncome().getTotalIncome(), entity.getPlatformIncome().getIncomeItemList());
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed request shows the same error state as having no network.
                        showError();
                    }
                });
    }


    /**
     * Bound to the title view. Opening the picker is the only way to change the month.
     */
    @OnClick({R.id.tv_record_chart_title})
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_record_chart_title) {
            showMonthPicker();
        }
    }

    /**
     * Copies each platform entry into a ChartItem, then discards the old rows and inflates one row
     * view per item, in list order.
     */
    private void showItemList(String platform, List<ReportEntity.ItemList> itemList) {
        items.clear();
        for (int i = 0; i < itemList.size(); i++) {
            ReportEntity.ItemList itemList1 = itemList.get(i);
            ChartItem item = new ChartItem();
            item.setTotalAmount(itemList1.getTotalAmount());
            item.setAmount(itemList1.getAmount());
            item.setOutstandingAmount(itemList1.getOutstandingAmount());
            item.setItemName(itemList1.getItemName());
            item.setRate(itemList1.getRate());
            item.setPlatformTotal(platform);
            item.setItemCode(itemList1.getItemCode());
            item.setImgCode(itemList1.getImgCode());
            // The color cycles with the row index: row 0 gets the first background, and row 7 gets
            // the first again.
            item.setColorRes(PROGRESS_BG_DRAWABLES[i % 7]);
            items.add(item);
        }
        mLlItem.removeAllViews();
        for (ChartItem item : items) {
            View view = getLayoutInflater().inflate(R.layout.item_chart_detail_line_by_day_brush, null);
            ImageView imageView = view.findViewById(R.id.iv_item_chart_detail_line_by_day);
            TextView code = view.findViewById(R.id.tv_item_chart_detail_line_by_day);
            TextView name = view.findViewById(R.id.tv_item_chart_detail_line_by_day_name);
            TextView amount = view.findViewById(R.id.tv_item_chart_detail_line_by_day_amount);
            TextView rate = view.findViewById(R.id.tv_item_chart_detail_line_by_day_percent);
            ProgressBar progressBar = view.findViewById(R.id.pb_item_chart_detail_line_by_day);
            // With no imgCode, the row shows the default category drawable. With "bigCategory", it
            // hides the image and shows the item name as text instead. Any other code is looked up
            // as a drawable resource named by the lowercased code.
            if (!TextUtils.isEmpty(item.getImgCode())) {
                if ("bigCategory".equals(item.getImgCode())) {
                    imageView.setVisibility(View.GONE);
                    code.setVisibility(View.VISIBLE);
                    code.setText(item.getItemName());
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    code.setVisibility(View.GONE);
                    imageView.setImageResource(getResources().getIdentifier(item.getImgCode().toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
                code.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.bigcategory);
            }
            name.setText(item.getItemName());
            amount.setText(MoneyFormatter.format(item.getTotalAmount()));
            rate.setText(String.format("%s", item.getRate()));
            progressBar.setProgressDrawable(getResources().getDrawable(item.getColorRes()));
            // Both amounts are parsed as doubles and cut to int, since ProgressBar takes whole
            // numbers. For example, a total of 1234.56 and a row of 200.9 give max 1234 and
            // progress 200. A non-numeric amount throws NumberFormatException.
            int totalValue = Double.valueOf(item.getPlatformTotal()).intValue();
            int value = Double.valueOf(item.getTotalAmount()).intValue();
            progressBar.setMax(totalValue);
            progressBar.setProgress(value);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row opens the record detail only when not showing all cashbooks; in the
                    // all-cashbooks view the tap does nothing.
                    if (!allCashbook) {
                        Intent intent = new Intent(ChartDetailLineByDayBrushActivity.this, RecordDetailFromChartActivity.class);
                        intent.putExtra("dateType", dateType);
                        intent.putExtra("dateName", dateRangeText);
                        intent.putExtra("code", item.getItemCode());
                        startActivity(intent);
                    }
                }
            });
            mLlItem.addView(view);
        }
    }

    /**
     * Turns each daily entry into a chart point at x equal to its index, and remembers today's
     * index if today falls in the month. It then styles the chart, installs or updates the single
     * data set, and highlights one point.
     */
    private void drawChart(ReportEntity entity) {
        ArrayList<Entry> values1 = new ArrayList<>();
        final ArrayList<String> xVals = new ArrayList<>();
        int index = -1;
        if (entity != null && entity.getDayAggregate() != null) {
            for (int i = 0; i < entity.getDayAggregate().getItemVos().size(); i++) {
                ReportEntity.MonthAggregateBean.ItemVosBean bean = entity.getDayAggregate().getItemVos().get(i);
                // getMonth() holds a yyyyMMdd day here. A match with today's date marks the point
                // to highlight.
                if ((String.valueOf(bean.getMonth())).equals(TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd")))) {
                    index = i;
                }
                values1.add(new Entry(i, Float.parseFloat(bean.getIncome()),
                        getResources().getDrawable(R.mipmap.ic_launcher)));
                // The x label is characters 6 to 8 of that yyyyMMdd value, which is the two-digit
                // day of the month.
                xVals.add(String.valueOf(bean.getMonth()).substring(6, 8));
            }
        }
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.setExtraOffsets(20, 0, 20, 0);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.animateX(2000);
        // The marker popup is drawn at whichever point is highlighted.
        YMarkerView mv = new YMarkerView(this, "dayIncome");
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // Granularity 1 keeps one tick per index, so labels line up with days.
        xAxis.setGranularity(1f);
        int colorX = Color.rgb(147, 150, 153);
        xAxis.setTextColor(colorX);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float v) {
                // Maps an axis value back to a day label. Fractions are cut down to the index
                // below, and values outside the list get an empty label.
                if (v < xVals.size() && v >= 0) {
                    return xVals.get((int) v);
                }
                return "";
            }
        });
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);
        LineDataSet set1;
        // After a month change the chart already holds a data set. In that case only its values
        // are swapped and the chart is notified, so the styling below runs only on the first draw.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(values1, "DataSet 1");
            set1.setDrawIcons(false);
            int colorY = Color.rgb(255, 105, 50);
            set1.setCircleColor(colorY);
            set1.setColor(Color.rgb(255, 105, 50));
            // Gradient fill needs API 18+, older devices get a plain fill color
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }
            set1.setLineWidth(1.0f);
            set1.setCircleRadius(3.0f);
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(true);
            set1.setHighlightLineWidth(0f);
            set1.setDrawValues(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setHighLightColor(0);
            // The fill runs from the line down to the left axis minimum. That axis is hidden but
            // still defines the chart's bottom.
            set1.setFillFormatter(new IFillFormatter() {

                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider baseline) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }
        // When today is not in the shown month, the last day is highlighted instead, so the marker
        // always shows one value.
        if (index == -1) {
            index = values1.size() - 1;
        }
        mLineChart.highlightValue(index, 0);
        mLineChart.invalidate();
    }


    /**
     * Shows the picker aligned to the title. While it is open, the title shows the selected year.
     */
    private void showMonthPicker() {
        new MonthChangePopWindow(this, getSupportFragmentManager(), selectedYear, selectedMonth,
                new MonthChangePopWindow.MonthSelectListener() {
                    @Override
                    public void onMonthSelected(int year, int month) {
                        selectedYear = year;
                        selectedMonth = month;
                        // dateRangeText is refreshed before loadData so that later row taps use
                        // the new month's range.
                        dateRangeText = TimeUtils.date2String(DateHelper.getFirstDayOfMonth(selectedYear, selectedMonth), "yyyy/MM/dd") + "-" + TimeUtils.date2String(DateHelper.getLastDayOfMonth(selectedYear, selectedMonth), "yyyy/MM/dd");
                        loadData();
                    }

                    @Override
                    public void onYearSelected(int year) {
                        // Changing the year inside the picker only changes the title; data reloads
                        // only when a month is picked.
                        mTvTitle.setText(String.valueOf(year));
                    }
                }).setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the picker puts the month title back, whether or not a month was
                        // picked.
                        updateTitle();
                    }
                })
                .showPopupWindow(mTvTitle);
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    /**
     * The current month shows a fixed label. Other months show year-MM with a zero-padded month,
     * so month 4 appears as -04.
     */
    private void updateTitle() {
        if (currentYear == selectedYear && currentMonth == selectedMonth) {
            mTvTitle.setText("本月");
        } else {
            if (selectedMonth < 10) {
                mTvTitle.setText(selectedYear + "-0" + selectedMonth);

            } else {
                mTvTitle.setText(selectedYear + "-" + selectedMonth);
            }
        }
    }

    /**
     * One row of the platform list. platformTotal holds the same grand total for every row and
     * sets the progress bar maximum, and colorRes is a drawable id from PROGRESS_BG_DRAWABLES.
     */
    class ChartItem {
        private String imgCode;
        private String itemName;
        private String totalAmount;
        private String amount;
        private String outstandingAmount;
        private String rate;
        private int colorRes;
        private String platformTotal;
        private String itemCode;

        public String getImgCode() {
            return imgCode;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOutstandingAmount() {
            return outstandingAmount;
        }

        public void setOutstandingAmount(String outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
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

        public String getPlatformTotal() {
            return platformTotal;
        }

        public void setPlatformTotal(String platformTotal) {
            this.platformTotal = platformTotal;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }
    }
}
