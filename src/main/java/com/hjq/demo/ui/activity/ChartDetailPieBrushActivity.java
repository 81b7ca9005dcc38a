/*
 * Shows a breakdown of platform pay or platform income for one date range, as rows that each carry
 * an icon, amounts and a progress bar scaled against the section total. initData reads the filter
 * from the launching intent and sets the title. loadData builds a ReportParams and fetches the
 * report, then showReport picks the pay or income section and passes it to showPieItems, which
 * rebuilds the rows. Choosing a new range from the title, or receiving a RecordUpdateEvent,
 * refreshes the title and reloads. The date fields are shared state: updateDateTitle rewrites
 * dateName, and for custom ranges also startTime and endTime, and loadData then sends them.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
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
import com.hjq.demo.other.event.RecordUpdateEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ChartDetailPieBrushActivity extends MyActivity {
    /**
     * Each row takes its progress drawable by index modulo 7, so the array must keep at least
     * seven entries; the eighth row wraps back to the first entry.
     */
    public static final int[] progressBgs = new int[]{R.drawable.progress_bg_1, R.drawable.progress_bg_2, R.drawable.progress_bg_3, R.drawable.progress_bg_4, R.drawable.progress_bg_5, R.drawable.progress_bg_6, R.drawable.progress_bg_6};

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_chart_detail_pie_amount_type)
    TextView mTvAmountType;
    @BindView(R.id.tv_chart_detail_pie_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_chart_detail_pie)
    LinearLayout mLlPie;
    /**
     * dateType is the range key sent to the server, and dateName is the label shown in the title
     * and passed on to record details.
     */
    private String dateType;
    private String dateName;
    /**
     * Selects the report section; showReport handles only platformPay and platformIncome.
     */
    private String type;
    private long startTime;
    private long endTime;
    /**
     * Year and 1-based month, captured when the activity is created; only the lastMonth and
     * lastYear labels read them.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * When true, the request asks for every cashbook and row taps do nothing.
     */
    private boolean allCashbook;
    /**
     * Cashbook ids passed by the caller; null or empty means fall back to the current cashbook,
     * unless allCashbook is set.
     */
    private ArrayList<Integer> cashbookIdList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_pie;
    }

    @Override
    protected void initData() {
        // Every filter comes from intent extras: first and second are the custom range bounds in
        // milliseconds, and for custom ranges updateDateTitle recomputes them from the name.
        type = getIntent().getStringExtra("type");
        dateType = getIntent().getStringExtra("dateType");
        dateName = getIntent().getStringExtra("name");
        startTime = getIntent().getLongExtra("first", 0);
        endTime = getIntent().getLongExtra("second", 0);
        cashbookIdList = getIntent().getIntegerArrayListExtra("cashbook");
        allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);

        updateDateTitle(dateType, dateName);
    }

    @Override
    protected void loadData() {
        // Without a connection no request is made and the error state is shown.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }
        ReportParams params = new ReportParams();

        // Explicit ids take priority; otherwise a single-book request falls back to the current
        // cashbook. With allCashbook set and no ids, no list is sent and isAll alone carries the
        // choice.
        if (cashbookIdList != null && cashbookIdList.size() != 0) {
            params.setCashbookIdList(cashbookIdList);
        } else if (!allCashbook) {
            ArrayList<Integer> cashbookIdList = new ArrayList<>();
            cashbookIdList.add(UserPrefs.getInstance().getCurrentCashbook().getId());
            params.setCashbookIdList(cashbookIdList);
        }

        if (allCashbook) {
            params.setIsAll(1);
        }
        params.setDateType(dateType);
        // Begin and end dates are sent only for "custom".
        if ("custom".equals(dateType)) {
            params.setBeginDate(startTime);
            params.setEndDate(endTime);
        }
        // The type list holds only this screen's type, so the report is expected to fill just one
        // section.
        List<String> list = new ArrayList<>();
        list.add(type);
        params.setReportTypeList(list);
        ReportService.getReportDetail(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // The data arrives untyped and is cast to ReportEntity; a null report shows the
                // empty state instead of rows.
                final ReportEntity report = (ReportEntity) data;
                handleReport(report);
            }

            public void handleReport(final ReportEntity report) {
                if (report == null) {
                    showEmpty();
                    return;
                }
                showReport(report);
                showComplete();
            }

            @Override
            public void onFailure(String message) {
                showError();
            }
        });
    }

    /**
     * Runs on the main thread, so loadData can touch views directly; any posted record change
     * triggers a full reload with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        loadData();
    }

    @OnClick({R.id.ll_title})
    public void OnClick(View view) {
        // Opens the time filter seeded with the current key and the displayed title. When the
        // result carries data, the new name must reach updateDateTitle before loadData, so that
        // custom start and end times are in place for the request. A result without data leaves
        // the filter unchanged.
        if (view.getId() == R.id.ll_title) {
            Intent intent = new Intent(this, FilterTimeActivity.class);
            intent.putExtra("value", dateType);
            intent.putExtra("name", mTvTitle.getText().toString());
            startActivityForResult(intent, new BaseActivity.OnActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (data != null) {
                        dateType = data.getStringExtra("value");
                        updateDateTitle(dateType, data.getStringExtra("name"));
                        loadData();
                    }
                }
            });
        }
    }

    private void showReport(ReportEntity report) {
        pieItems.clear();
        // Any type other than these two leaves the header and rows as they were; a missing section
        // shows the empty state.
        if (type.equals("platformPay")) {
            if (report.getPlatformPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(MoneyFormatter.format(report.getPlatformPay().getTotalPay()));
                // The section total is passed along as the progress-bar maximum for every row.
                showPieItems(report.getPlatformPay().getTotalPay(), report.getPlatformPay().getPayItemList());
            } else {
                showEmpty();
            }
        } else if (type.equals("platformIncome")) {
            if (report.getPlatformIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(MoneyFormatter.format(report.getPlatformIncome().getTotalIncome()));
                showPieItems(report.getPlatformIncome().getTotalIncome(), report.getPlatformIncome().getIncomeItemList());
            } else {
                showEmpty();
            }
        }
    }

    private ArrayList<PieItem> pieItems = new ArrayList<>();

    private void showPieItems(String total, List<ReportEntity.ItemList> list) {
        pieItems.clear();
        for (int i = 0; i < list.size(); i++) {
            ReportEntity.ItemList item = list.get(i);
            PieItem pieItem = new PieItem();
            pieItem.setTotalAmount(item.getTotalAmount());
            pieItem.setAmount(item.getAmount());
            pieItem.setOutstandingAmount(item.getOutstandingAmount());
            pieItem.setItemName(item.getItemName());
            pieItem.setItemCode(item.getItemCode());
            pieItem.setRate(item.getRate());
            //这里借用下代表总占比多少的字段，供progress 确认使用
            pieItem.setImgCode(total);
            // The item's own imgCode is kept in type and later chooses the icon.
            pieItem.setType(item.getImgCode());
            // For example, the ninth item (i = 8) uses index 1.
            pieItem.setColor(progressBgs[i % 7]);
            pieItems.add(pieItem);
        }
        // Old rows are removed so that a reload replaces the list instead of appending to it.
        mLlPie.removeAllViews();
        for (PieItem pieItem : pieItems) {
            View view = getLayoutInflater().inflate(R.layout.item_chart_detail_pie_brush, null);
            ImageView mIvPie = (ImageView) view.findViewById(R.id.iv_item_chart_detail_pie);
            TextView mTvPie = (TextView) view.findViewById(R.id.tv_item_chart_detail_pie);
            TextView mTvName = (TextView) view.findViewById(R.id.tv_item_chart_detail_pie_name);
            TextView mTvBrushBack = (TextView) view.findViewById(R.id.tv_item_chart_detail_pie_brush_back);
            TextView mTvBrushUnback = (TextView) view.findViewById(R.id.tv_item_chart_detail_pie_brush_unback);
            TextView mTvPercent = (TextView) view.findViewById(R.id.tv_item_chart_detail_pie_percent);
            ProgressBar mPb = (ProgressBar) view.findViewById(R.id.pb_item_chart_detail_pie);
            // Icon choice: an empty code shows the bigcategory drawable, bigCategory shows the
            // item name as text, and any other code is lowercased and looked up as a drawable name
            // in this package.
            if (!TextUtils.isEmpty(pieItem.getType())) {
                if ("bigCategory".equals(pieItem.getType())) {
                    mIvPie.setVisibility(View.GONE);
                    mTvPie.setVisibility(View.VISIBLE);
                    mTvPie.setText(pieItem.getItemName());
                } else {
                    mIvPie.setVisibility(View.VISIBLE);
                    mTvPie.setVisibility(View.GONE);
                    mIvPie.setImageResource(getResources().getIdentifier(pieItem.getType().toLowerCase(), "drawable", getPackageName()));
                }
            } else {
                mIvPie.setVisibility(View.VISIBLE);
                mTvPie.setVisibility(View.GONE);
                mIvPie.setImageResource(R.drawable.bigcategory);
            }

            mTvName.setText(pieItem.getItemName());
            mTvBrushBack.setText(MoneyFormatter.format(pieItem.getAmount()));
            mTvBrushUnback.setText(MoneyFormatter.format(pieItem.getOutstandingAmount()));
            // Shows the formatted item total followed by its rate in parentheses.
            mTvPercent.setText(String.format("%s(%s)", MoneyFormatter.format(pieItem.totalAmount), pieItem.rate));
            mPb.setProgressDrawable(getResources().getDrawable(pieItem.getColor()));
            // Both strings must parse as numbers, and fractions are truncated: a section total of
            // 250.9 gives a maximum of 250, and an item total of 100.8 gives progress 100.
            mPb.setMax(Double.valueOf(pieItem.getImgCode()).intValue());
            mPb.setProgress(Double.valueOf(pieItem.getTotalAmount()).intValue());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drilling into records is offered only for a specific cashbook selection;
                    // with allCashbook the tap is ignored.
                    if (!allCashbook) {
                        Intent intent = new Intent(ChartDetailPieBrushActivity.this, RecordDetailFromChartActivity.class);
                        intent.putExtra("dateType", dateType);
                        intent.putExtra("dateName", dateName);
                        // The item code tells the detail screen which category to list within the
                        // same date range.
                        intent.putExtra("code", pieItem.getItemCode());
                        startActivity(intent);
                    }
                }
            });
            mLlPie.addView(view);
        }

    }

    /**
     * 根据筛选条件更新主页面的日期标题
     */
    private void updateDateTitle(String dateType, String dateName) {
        // Builds the label for each range key and writes it to the title at the end; null or all
        // shows the all label, and an unrecognised key keeps the previous dateName.
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));
        String currentYear = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));
        if (dateType != null && !"all".equals(dateType)) {
            if ("today".equals(dateType)) {
                this.dateName = today;
                mTvTitle.setText(this.dateName);
            } else if ("yesterday".equals(dateType)) {
                // Yesterday is now minus 86,400,000 ms (24 hours), formatted as yyyy/MM/dd.
                long last = TimeUtils.getNowMills() - (3600 * 24 * 1000);
                this.dateName = TimeUtils.millis2String(last, "yyyy/MM/dd");
            } else if ("lastThree".equals(dateType)) {
                // The day ranges join a start date from DateHelper and today with a hyphen.
                this.dateName = DateHelper.getDaysAgo(-2) + "-" + today;
            } else if ("lastSeven".equals(dateType)) {
                this.dateName = DateHelper.getDaysAgo(-6) + "-" + today;
            } else if ("lastThirty".equals(dateType)) {
                this.dateName = DateHelper.getDaysAgo(-29) + "-" + today;
            } else if ("week".equals(dateType)) {
                this.dateName = TimeUtils.date2String(DateHelper.getWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd") + "-" + TimeUtils.date2String(DateHelper.getWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
            } else if ("lastWeek".equals(dateType)) {
                this.dateName = TimeUtils.date2String(DateHelper.getLastWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd") + "-"
                        + TimeUtils.date2String(DateHelper.getLastWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
            } else if ("month".equals(dateType)) {
                this.dateName = "本月";
            } else if ("lastMonth".equals(dateType)) {
                // Uses the month captured at creation: month 1 gives the previous year with /12,
                // month 10 gives year/09 with the zero padded, and month 12 gives year/11.
                if ((month - 1) == 0) {
                    this.dateName = (year - 1) + "/12";
                } else {
                    if ((month - 1) < 10) {
                        this.dateName = year + "/" + "0" + (month - 1);
                    } else {
                        this.dateName = year + "/" + (month - 1);
                    }
                }
            } else if ("quarter".equals(dateType)) {
                // Quarter ranges show months only, as yyyy/MM-yyyy/MM.
                this.dateName = TimeUtils.date2String(QuarterUtils.getQuarterStart(TimeUtils.getNowDate()), "yyyy/MM") + "-" + TimeUtils.date2String(QuarterUtils.getQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
            } else if ("lastQuarter".equals(dateType)) {
                this.dateName = TimeUtils.date2String(QuarterUtils.getLastQuarterStart(TimeUtils.getNowDate()), "yyyy/MM") + "-" + TimeUtils.date2String(QuarterUtils.getLastQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
            } else if ("year".equals(dateType)) {
                this.dateName = currentYear;
            } else if ("lastYear".equals(dateType)) {
                this.dateName = String.valueOf(year - 1);
            } else if ("custom".equals(dateType)) {
                // For custom ranges the incoming name must be start-end with yyyy/MM/dd parts,
                // which contain no hyphens. The start is taken from midnight and the end from
                // 23:59:59, so the whole end day is included.
                this.dateName = dateName;
                String start = dateName.split("-")[0].trim();
                String end = dateName.split("-")[1].trim();
                startTime = TimeUtils.string2Millis(start + " 00:00:00", "yyyy/MM/dd HH:mm:ss");
                endTime = TimeUtils.string2Millis(end + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
            }
        } else {
            this.dateName = "全部";
            mTvTitle.setText(this.dateName);
        }
        mTvTitle.setText(this.dateName);
    }

    /**
     * One display row. Besides the item's own values, imgCode holds the section total used as the
     * progress maximum, type holds the item's icon code, and color is a drawable resource id.
     */
    class PieItem {
        private String itemName;
        private String itemCode;
        private String totalAmount;
        private String amount;
        private String outstandingAmount;
        private String rate;
        private String type;
        private int color;
        private String imgCode;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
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

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getImgCode() {
            return imgCode;
        }

        public void setImgCode(String imgCode) {
            this.imgCode = imgCode;
        }
    }
}
