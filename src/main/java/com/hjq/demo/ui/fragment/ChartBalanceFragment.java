/*
 * Draws three horizontal bars for spending, income and balance from the report's balance
 * aggregate. All three are scaled against the larger of spending and income, so their lengths
 * compare directly. The host creates the fragment through the static factory and then pushes data
 * through setReport. setReport stores the report and rebuilds the rows in mLlBalance, and the
 * cover view is hidden once rows are added.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;

import java.util.ArrayList;

public final class ChartBalanceFragment extends TitleBarFragment<RecordDetailChartActivity> {

    @BindView(R.id.ll_chart_balance)
    LinearLayout mLlBalance;

    private ReportEntity report;
    private ArrayList<BalanceItem> items = new ArrayList<>();
    /**
     * Only the first three entries are used, one for each bar.
     */
    public static final int[] progressDrawables = {
            R.drawable.progress_bg_1,
            R.drawable.progress_bg_2,
            R.drawable.progress_bg_3,
            R.drawable.progress_bg_4,
            R.drawable.progress_bg_5,
            R.drawable.progress_bg_6,
            R.drawable.progress_bg_6,
    };

    // 创建实例
    public static ChartBalanceFragment createImmersionBar() {
        ChartBalanceFragment fragment = new ChartBalanceFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_balance;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.tv_cover)
    TextView mTvCover;

    public void setReport(ReportEntity report) {
        this.report = report;
        refreshViews();
    }

    private void refreshViews() {
        // A missing report or aggregate leaves the previous bars untouched.
        if (report == null  || report.getBalanceAggregate() == null) {
            return;
        }
            items.clear();

        String outlay = report.getBalanceAggregate().getTotalPay();
        String income = report.getBalanceAggregate().getTotalIncome();
        String balance = report.getBalanceAggregate().getBalance();
        String total;

        // Takes the larger of spending and income as the shared maximum. On a tie income is taken,
        // which is the same value. For example, spending 300.50 and income 1200 give a total of
        // 1200.
        if (DecimalUtils.compare(outlay, income) > 0){
            total = outlay;
        }else {
            total = income;
        }

        BalanceItem outlayItem = new BalanceItem();
        outlayItem.setTitle("支出情况");
        outlayItem.setValue(outlay);
        outlayItem.setTotal(total);
        outlayItem.setDrawableRes(progressDrawables[0]);
        items.add(outlayItem);

        BalanceItem incomeItem = new BalanceItem();
        incomeItem.setTitle("收入情况");
        incomeItem.setValue(income);
        incomeItem.setTotal(total);
        incomeItem.setDrawableRes(progressDrawables[1]);
        items.add(incomeItem);

        BalanceItem balanceItem = new BalanceItem();
        balanceItem.setTitle("结余情况");
        balanceItem.setValue(balance);
        balanceItem.setTotal(total);
        balanceItem.setDrawableRes(progressDrawables[2]);
        items.add(balanceItem);

        if (items.size() == 0) {
            mTvCover.setVisibility(View.VISIBLE);
        } else {
            mTvCover.setVisibility(View.GONE);
        }

        // Old rows are removed only after the new items are ready.
        mLlBalance.removeAllViews();

        for (BalanceItem vosBean : items) {
            View view = getLayoutInflater().inflate(R.layout.item_fragment_chart_hori, null);
            TextView name = view.findViewById(R.id.tv_item_fragment_chart_hori_name);
            ProgressBar pb = view.findViewById(R.id.pb_item_fragment_chart_hori);
            TextView amount = view.findViewById(R.id.tv_item_fragment_chart_hori_amount);
            name.setText(vosBean.getTitle());
            // The amount label uses the original string, while the bar below uses a truncated
            // integer.
            amount.setText(MoneyFormatter.format(vosBean.getValue()));
            pb.setProgressDrawable(getResources().getDrawable(vosBean.getDrawableRes()));
            // Amounts are parsed as doubles and truncated to int for the bar. For example,
            // spending 300.50, income 1200 and balance 899.50 give a max of 1200 and bars of 300,
            // 1200 and 899. ProgressBar clamps a negative balance to an empty bar, and a
            // non-numeric string makes Double.valueOf throw NumberFormatException.
            pb.setMax(Double.valueOf(vosBean.getTotal()).intValue());
            pb.setProgress(Double.valueOf(vosBean.getValue()).intValue());
            mLlBalance.addView(view);
        }
    }

    /**
     * Row model that holds the display strings plus the bar drawable. total is the shared maximum
     * used by all three rows.
     */
    class BalanceItem {
        private String title;
        private String value;
        private String total;
        private int drawableRes;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public void setDrawableRes(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }
}
