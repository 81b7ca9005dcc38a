/*
 * Shows one report as a list of rows, each with an icon, name, amount, rate and a progress bar.
 * `initView` reads the intent extras and sets the title. `initData` builds a `ReportParams` from
 * them and requests the report from `ReportService`. On success, `showReport` picks the section of
 * `ReportEntity` that matches `reportType` and passes its total and items to `showPieItems`, which
 * fills `mLlPie`. Tapping the title opens `FilterTimeActivity`; its result replaces `dateType`,
 * redraws the title and calls `initData` again. For the "custom" type, `updateTitle` also
 * recomputes `startDate` and `endDate`, so it must run before a request for that type.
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
import com.hjq.demo.other.CategoryDataLoader;
import com.hjq.demo.other.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ChartDetailPieActivity extends MyActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_chart_detail_pie_amount_type)
    TextView mTvAmountType;
    @BindView(R.id.tv_chart_detail_pie_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_chart_detail_pie)
    LinearLayout mLlPie;


    /**
     * Report key from the "type" extra. It is sent to the server as a one-element list and chooses
     * the branch in `showReport` and the icon rule in `showPieItems`. It is dereferenced with
     * `equals`, so a missing extra would throw there.
     */
    private String reportType;
    /**
     * Period key such as "today", "lastMonth" or "custom". Null or "all" shows 全部 as the title. It
     * is replaced by the value returned from the filter screen.
     */
    private String dateType;
    /**
     * Range bounds in milliseconds, sent only for "custom". They start from the "first"/"second"
     * extras, which default to 0, and `updateTitle` overwrites them whenever it handles "custom".
     */
    private long startDate;
    private long endDate;

    /**
     * Captured once when the activity is created; `month` is 1-based because `Calendar.MONTH`
     * counts from 0. Only the "lastMonth" and "lastYear" titles read these.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Null when the "cashbook" extra is absent; `initData` treats null the same as an empty list.
     */
    private ArrayList<Integer> cashbookIds;
    private boolean allCashbook;

    /**
     * Seven entries, indexed by row position modulo 7, so colours repeat from the eighth row: i =
     * 7 gets `progress_bg_1` again. The last two entries are the same drawable.
     */
    public static final int[] progressBackgrounds = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
            R.drawable.progress_bg_4,
            R.drawable.progress_bg_5,
            R.drawable.progress_bg_6,
            R.drawable.progress_bg_6
    };

    /**
     * Rebuilt from scratch on every report load.
     */
    private ArrayList<ChartItem> chartItems = new ArrayList<>();


    @Override
    protected void initView() {
        reportType = getIntent().getStringExtra("type");
        dateType = getIntent().getStringExtra("dateType");
        String name = getIntent().getStringExtra("name");
        // Both extras default to 0 when absent.
        startDate = getIntent().getLongExtra("first", 0);
        endDate = getIntent().getLongExtra("second", 0);

        cashbookIds = getIntent().getIntegerArrayListExtra("cashbook");

        allCashbook = getIntent().getBooleanExtra("isAllCashbook", false);

        // For "custom" this parses `name` and replaces the `startDate`/`endDate` just read from
        // the extras.
        updateTitle(dateType, name);
    }

    @Override
    protected void initData() {
        // Without a connection the error state is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showError();
        } else {
            ReportParams reportParams = new ReportParams();

            // Explicit cashbook ids are sent as given. With none, and not all cashbooks, only the
            // current cashbook's id is sent. With none and all cashbooks, no id list is set and
            // only isAll = 1 goes out.
            if (cashbookIds == null || cashbookIds.size() == 0) {
                if (!allCashbook) {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(UserPrefs.getInstance().getCurrentCashbook().getId());
                    reportParams.setCashbookIdList(list);
                }
            } else {
                reportParams.setCashbookIdList(cashbookIds);
            }

            // Set whenever `allCashbook` is true, even when explicit ids were also sent.
            if (allCashbook) {
                reportParams.setIsAll(1);
            }

            reportParams.setDateType(dateType);
            // Begin and end dates are sent only for "custom"; other types send just the type name.
            if ("custom".equals(dateType)) {
                reportParams.setBeginDate(startDate);
                reportParams.setEndDate(endDate);
            }
            // Each request asks for exactly one report type.
            List<String> list = new ArrayList<>();
            list.add(reportType);
            reportParams.setReportTypeList(list);

            // Bound to the activity's lifecycle so the subscription is disposed on destroy and the
            // callbacks never touch destroyed views.
            ReportService.getReport(reportParams)
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<ReportEntity>() {
                        @Override
                        public void onSuccess(ReportEntity data) {
                            handleReport(data);
                        }

                        @Override
                        public void onFailure(String message) {
                            showError();
                        }

                        void handleReport(ReportEntity data) {
                            // A null body shows the empty state. Otherwise the rows are drawn and
                            // the complete state is shown after `showReport` returns, whichever
                            // branch it took.
                            if (data != null) {
                                showReport(data);
                                showComplete();
                            } else {
                                // 空提示
                                showEmpty();
                            }
                        }
                    });
        }
    }


    /**
     * Passes the current period key and title text to the filter screen. The callback ignores
     * `resultCode` and reloads whenever result data is present.
     */
    @OnClick(R.id.ll_title)
    public void OnClick(View view) {
        if (view.getId() == R.id.ll_title) {
            Intent intent = new Intent(this, FilterTimeActivity.class);
            intent.putExtra("value", dateType);
            intent.putExtra("name", mTvTitle.getText().toString());
            startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    if (data != null) {
                        dateType = data.getStringExtra("value");
                        // Runs before `initData` so that a "custom" range is parsed from the
                        // returned name before the new request is built.
                        updateTitle(dateType, data.getStringExtra("name"));
                        initData();
                    }
                }
            });
        }
    }

    /**
     * Each branch reads one section of the report. It labels the total 总支出 for pay sections or 总收入
     * for income sections and hands that total with its item list to `showPieItems`. A missing
     * section shows the empty state. "taskOrderNum", "platformOrderNum" and any unlisted type
     * leave the views as they were.
     */
    private void showReport(ReportEntity data) {
        chartItems.clear();
        if (reportType.equals("bigCategoryPay")) {
            // 支出大类
            if (data.getBigCategoryPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(MoneyFormatter.format(data.getBigCategoryPay().getTotalPay()));
                showPieItems(data.getBigCategoryPay().getTotalPay(), data.getBigCategoryPay().getPayItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("smallCategoryPay")) {
            // 支出小类
            if (data.getSmallCategoryPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(MoneyFormatter.format(data.getSmallCategoryPay().getTotalPay()));
                showPieItems(data.getSmallCategoryPay().getTotalPay(), data.getSmallCategoryPay().getPayItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("accountPay")) {
            // 账户支出
            if (data.getAccountPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(MoneyFormatter.format(data.getAccountPay().getTotalPay()));
                showPieItems(data.getAccountPay().getTotalPay(), data.getAccountPay().getPayItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("memberPay")) {
            // 成员支出
            if (data.getMemberPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(MoneyFormatter.format(data.getMemberPay().getTotalPay()));
                showPieItems(data.getMemberPay().getTotalPay(), data.getMemberPay().getPayItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("smallCategoryIncome")) {
            // 收入
            if (data.getCategoryIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(MoneyFormatter.format(data.getCategoryIncome().getTotalIncome()));
                showPieItems(data.getCategoryIncome().getTotalIncome(), data.getCategoryIncome().getIncomeItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("accountIncome")) {
            // 账户收入
            if (data.getAccountIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(MoneyFormatter.format(data.getAccountIncome().getTotalIncome()));
                showPieItems(data.getAccountIncome().getTotalIncome(), data.getAccountIncome().getIncomeItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("memberIncome")) {
            // 成员收入
            if (data.getMemberIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(MoneyFormatter.format(data.getMemberIncome().getTotalIncome()));
                showPieItems(data.getMemberIncome().getTotalIncome(), data.getMemberIncome().getIncomeItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("bigCategoryIncome")) {
            // 收入
            if (data.getBigCategoryIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(MoneyFormatter.format(data.getBigCategoryIncome().getTotalIncome()));
                showPieItems(data.getBigCategoryIncome().getTotalIncome(), data.getBigCategoryIncome().getIncomeItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("platformPay")) {
            // 店铺支出
            if (data.getPlatformPay() != null) {
                mTvAmountType.setText("总支出");
                mTvAmount.setText(MoneyFormatter.format(data.getPlatformPay().getTotalPay()));
                showPieItems(data.getPlatformPay().getTotalPay(), data.getPlatformPay().getPayItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("platformIncome")) {
            // 店铺收入
            if (data.getPlatformIncome() != null) {
                mTvAmountType.setText("总收入");
                mTvAmount.setText(MoneyFormatter.format(data.getPlatformIncome().getTotalIncome()));
                showPieItems(data.getPlatformIncome().getTotalIncome(), data.getPlatformIncome().getIncomeItemList());
            } else {
                showEmpty();
            }
        } else if (reportType.equals("taskOrderNum")) {
            // 不处理
        } else if (reportType.equals("platformOrderNum")) {
            // 不处理
        }
    }

    /**
     * `totalAmount` is stored in each item's `dateType` field and later parsed as the progress-bar
     * maximum. The first loop builds the items; the second clears the container and inflates one
     * row per item in the same order.
     */
    private void showPieItems(String totalAmount, List<ReportEntity.ItemList> payItemList) {
        chartItems.clear();
        for (int i = 0; i < payItemList.size(); i++) {
            ReportEntity.ItemList item = payItemList.get(i);
            ChartItem chartItem = new ChartItem();
            chartItem.setAmount(item.getAmount());
            chartItem.setItemName(item.getItemName());
            chartItem.setRate(item.getRate());
            chartItem.setDateType(totalAmount);
            chartItem.setImgCode(item.getImgCode());
            // Cycles through the seven backgrounds by position.
            chartItem.setDrawableRes(progressBackgrounds[i % 7]);

            chartItems.add(chartItem);
        }

        // Clearing first makes a reload replace the rows instead of appending to them.
        mLlPie.removeAllViews();
        for (ChartItem chartItem : chartItems) {
            // 通过布局填充器将 XML 布局文件转换成 View 对象
            View itemView = getLayoutInflater().inflate(R.layout.item_chart_detail_pie, null);
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv_item_chart_detail_pie);
            TextView tvImg = (TextView) itemView.findViewById(R.id.tv_item_chart_detail_pie);
            TextView tvName = itemView.findViewById(R.id.tv_item_chart_detail_pie_name);
            TextView tvNum = itemView.findViewById(R.id.tv_item_chart_detail_pie_num);
            TextView tM = itemView.findViewById(R.id.tv_item_chart_detail_pie_percent);
            ProgressBar pb = itemView.findViewById(R.id.pb_item_chart_detail_pie);

            // When `imgCode` is empty, the icon views keep whatever the row layout defines.
            if (!TextUtils.isEmpty(chartItem.getImgCode())) {
                // Member reports show a drawable named after the relation code, in lower case,
                // only if the code is a known relation type; any other code shows `tx7`.
                if (reportType.equals("memberPay") || reportType.equals("memberIncome")) {
                    if (CategoryDataLoader.getRelationTypes().contains(chartItem.getImgCode())) {
                        int resId = getResources().getIdentifier(chartItem.getImgCode().toLowerCase(), "drawable", getPackageName());
                        // 动态设置图片资源
                        iv.setImageResource(resId);
                    } else {
                        iv.setImageResource(R.drawable.tx7);
                    }
                } else {
                    if (!TextUtils.isEmpty(chartItem.getImgCode())) {
                        // The "bigCategory" code hides the image and shows the item name as text
                        // instead.
                        if ("bigCategory".equals(chartItem.getImgCode())) {
                            iv.setVisibility(View.GONE);
                            tvImg.setVisibility(View.VISIBLE);
                            tvImg.setText(chartItem.getItemName());
                        } else {
                            iv.setVisibility(View.VISIBLE);
                            tvImg.setVisibility(View.GONE);
                            // The drawable is looked up by the lower-cased code; `getIdentifier`
                            // returns 0 when no drawable has that name.
                            int resId = getResources().getIdentifier(chartItem.getImgCode().toLowerCase(), "drawable", getPackageName());
                            // 动态设置图片资源
                            iv.setImageResource(resId);
                        }
                    } else {
                        iv.setVisibility(View.VISIBLE);
                        tvImg.setVisibility(View.GONE);
                        iv.setImageResource(R.drawable.bigcategory);
                    }
                }
            }

            tvName.setText(chartItem.getItemName());
            tvNum.setText(MoneyFormatter.format(chartItem.getAmount()));
            tM.setText(chartItem.getRate());

            // 进度条最大值为总额，进度为该项金额
            pb.setProgressDrawable(getResources().getDrawable(chartItem.getDrawableRes()));
            // Both strings are parsed as doubles and truncated to int. For example, total "250.75"
            // and amount "100.5" give max 250 and progress 100, so the bar is about 40% full. A
            // non-numeric string throws `NumberFormatException`.
            pb.setMax(Double.valueOf(chartItem.getDateType()).intValue());
            pb.setProgress(Double.valueOf(chartItem.getAmount()).intValue());

            mLlPie.addView(itemView);
        }
    }

    /**
     * Sets the title for a period key. Ranges are built relative to the current date and shown as
     * "start-end". Only "custom" changes any field besides the title.
     */
    private void updateTitle(String dataType, String name) {
        String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy/MM/dd"));

        String time = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));
        if (dataType == null || "all".equals(dataType)) {
            mTvTitle.setText("全部");
        } else if ("today".equals(dataType)) {
            mTvTitle.setText(today);
        } else if ("yesterday".equals(dataType)) {
            // Yesterday is the current time minus 86,400,000 ms, formatted as a date.
            String yesterday = TimeUtils.millis2String(TimeUtils.getNowMills() - 1000 * 60 * 60 * 24, "yyyy/MM/dd");
            mTvTitle.setText(yesterday);
        } else if ("lastThree".equals(dataType)) {
            // Offsets -2, -6 and -29 give 3-, 7- and 30-day ranges that include today.
            mTvTitle.setText(DateHelper.getOffsetDateString(-2) + "-" + today);
        } else if ("lastSeven".equals(dataType)) {
            mTvTitle.setText(DateHelper.getOffsetDateString(-6) + "-" + today);
        } else if ("lastThirty".equals(dataType)) {
            mTvTitle.setText(DateHelper.getOffsetDateString(-29) + "-" + today);
        } else if ("week".equals(dataType)) {
            String string = TimeUtils.date2String(DateHelper.getWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd") + "-" + TimeUtils.date2String(DateHelper.getWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
            mTvTitle.setText(string);
        } else if ("lastWeek".equals(dataType)) {
            String string = TimeUtils.date2String(DateHelper.getLastWeekStart(TimeUtils.getNowDate()), "yyyy/MM/dd") + "-" + TimeUtils.date2String(DateHelper.getLastWeekEnd(TimeUtils.getNowDate()), "yyyy/MM/dd");
            mTvTitle.setText(string);
        } else if ("month".equals(dataType)) {
            mTvTitle.setText("本月");
        } else if ("lastMonth".equals(dataType)) {
            // January gives m = 0, which wraps to December of the previous year. For example,
            // month 3 gives `year` + "/02", month 11 gives `year` + "/10" and month 1 gives
            // (`year` - 1) + "/12".
            int m = month - 1;
            if (m == 0) {
                mTvTitle.setText((year - 1) + "/12");
            } else if (m < 10) {
                mTvTitle.setText(year + "/0" + (month - 1));
            } else {
                mTvTitle.setText(year + "/" + (month - 1));
            }
        } else if ("quarter".equals(dataType)) {
            String string = TimeUtils.date2String(QuarterUtils.getQuarterStart(TimeUtils.getNowDate()), "yyyy/MM") + "-" + TimeUtils.date2String(QuarterUtils.getQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
            mTvTitle.setText(string);
        } else if ("lastQuarter".equals(dataType)) {
            String string = TimeUtils.date2String(QuarterUtils.getLastQuarterStart(TimeUtils.getNowDate()), "yyyy/MM") + "-" + TimeUtils.date2String(QuarterUtils.getLastQuarterEnd(TimeUtils.getNowDate()), "yyyy/MM");
            mTvTitle.setText(string);
        } else if ("year".equals(dataType)) {
            mTvTitle.setText(time);
        } else if ("lastYear".equals(dataType)) {
            mTvTitle.setText(String.valueOf(year - 1));
        } else if ("custom".equals(dataType)) {
            // `name` must have the form "yyyy/MM/dd-yyyy/MM/dd". A name without "-" throws
            // `ArrayIndexOutOfBoundsException`, and a null name throws on `split`. The start is
            // taken at 00:00:00 and the end at 23:59:59, so the whole end day is included.
            mTvTitle.setText(name);
            String start = name.split("-")[0];
            String end = name.split("-")[1];
            startDate = TimeUtils.string2Millis(start.trim() + " 00:00:00","yyyy/MM/dd HH:mm:ss");
            endDate = TimeUtils.string2Millis(end.trim() + " 23:59:59","yyyy/MM/dd HH:mm:ss");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_pie;
    }

    /**
     * One display row. `dateType` holds the report's total amount string, used as the bar maximum,
     * not a period key.
     */
    class ChartItem {

        private String imgCode;

        private String itemName;

        private String amount;

        private String rate;

        private int drawableRes;

        private String dateType;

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

        public int getDrawableRes() {
            return drawableRes;
        }

        public void setDrawableRes(int drawableRes) {
            this.drawableRes = drawableRes;
        }

        public String getDateType() {
            return dateType;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }
    }

}
