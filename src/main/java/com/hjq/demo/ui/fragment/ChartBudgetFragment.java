/*
 * Shows a budget summary chart for the period held in year and month. lazyLoad builds a cashbook
 * id string from the host activity and requests that period's budget figures. renderBudget then
 * turns the reply into three progress-bar rows that share one scale. A tap on the chart area opens
 * an all-cashbook or a single-cashbook detail screen, chosen by the host's isAllCashbook flag.
 * Both loading and clicks read the host, so the fragment must be attached first.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.BudgetEntity;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.activity.ChartDetailBudgetActivity;
import com.hjq.demo.ui.activity.ChartDetailBudgetAllActivity;
import com.hjq.demo.ui.activity.RecordDetailChartActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class ChartBudgetFragment extends TitleBarFragment<RecordDetailChartActivity> {

    /**
     * Progress-bar backgrounds indexed by row position; renderBudget reads only the first three.
     */
    public static final int[] progressDrawables = {R.drawable.progress_bg_1, R.drawable.progress_bg_2, R.drawable.progress_bg_3,
            R.drawable.progress_bg_4, R.drawable.progress_bg_5, R.drawable.progress_bg_6, R.drawable.progress_bg_6};
    @BindView(R.id.tv_cover)
    TextView mTvCover;
    @BindView(R.id.ll_chart_budget)
    LinearLayout mLlBudget;
    private int year;
    private int month;
    private int selectedPosition;

    /**
     * Cleared at the start of each render so a reload does not stack rows from an earlier reply.
     */
    private ArrayList<BudgetItem> budgetItems = new ArrayList<>();

    public static ChartBudgetFragment createImmersionBar() {
        return new ChartBudgetFragment();
    }

    /**
     * Defaults the period to the current year and month; Calendar.MONTH counts from zero, so one
     * is added to get 1 to 12.
     */
    public ChartBudgetFragment() {
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_budget;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Nothing is fetched until this is called.
     */
    public void lazyLoad(){
        loadBudget();
    }

    private void loadBudget() {
        boolean isAll = getAttachActivity().isAllCashbook();
        ArrayList<Integer> cashbookIds = getAttachActivity().getCashbookIds();
        StringBuilder cashbookIdString = new StringBuilder();
        // With no ids given, a single-cashbook host sends the current cashbook's id and an
        // all-cashbook host sends an empty string. Otherwise each id is followed by a comma, so
        // ids 4 and 7 give "4,7,".
        if (cashbookIds == null || cashbookIds.size() == 0) {
            if (!isAll)
                cashbookIdString.append(UserPrefs.getInstance().getCurrentCashbook().getId());
        } else {
            for (Integer id : cashbookIds) {
                cashbookIdString.append(id).append(",");
            }
        }
        // Period in yyyyMM form
        String currentTime = String.valueOf(year);
        // Pads single-digit months with a zero: month 3 appends "03" after the year, while month
        // 11 appends "11".
        if (month < 10)
            currentTime = currentTime + "0" + month;
        else
            currentTime = currentTime + month;
        // Scoped with bindUntilDestroy; a failure reply does nothing and leaves the last drawn
        // rows in place.
        ReportService.getBudget(cashbookIdString.toString(), currentTime).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        renderBudget((BudgetEntity) data);
                    }

                    @Override
                    public void onFailure(String mes) {

                    }
                });
    }

    private void renderBudget(BudgetEntity data) {
        // A null reply only shows the cover and keeps any earlier rows untouched.
        if (data == null) {
            mTvCover.setVisibility(View.VISIBLE);
            return;
        }
        budgetItems.clear();
        String budget = data.getBudget();
        String payment = data.getPayment();
        String budgetBalance = data.getBudgetBalance();
        String maxAmount = "";
        // The larger of budget and payment becomes the shared maximum so all bars use one scale,
        // and a tie picks payment; budget "1500.75" with payment "900" gives "1500.75".
        if (DecimalUtils.compare(budget, payment) > 0) {
            maxAmount = budget;
        } else maxAmount = payment;
        // Three fixed rows are built in order (total budget, used, remaining budget), each taking
        // the next drawable.
        BudgetItem item = new BudgetItem();
        item.setName("总预算");
        item.setAmount(budget);
        item.setMaxAmount(maxAmount);
        item.setIconRes(progressDrawables[0]);
        budgetItems.add(item);
        item = new BudgetItem();
        item.setName("已使用");
        item.setAmount(payment);
        item.setMaxAmount(maxAmount);
        item.setIconRes(progressDrawables[1]);
        budgetItems.add(item);
        item = new BudgetItem();
        item.setName("结余预算");
        item.setAmount(budgetBalance);
        item.setMaxAmount(maxAmount);
        item.setIconRes(progressDrawables[2]);
        budgetItems.add(item);
        if (budgetItems.size() == 0) {
            mTvCover.setVisibility(View.VISIBLE);
        } else {
            mTvCover.setVisibility(View.GONE);
        }
        // Old rows are removed before new ones are inflated, so repeated loads replace rather than
        // append.
        mLlBudget.removeAllViews();
        for (BudgetItem item1 : budgetItems) {
            View itemView = getLayoutInflater().inflate(R.layout.item_fragment_chart_budget,null);
            TextView tv = itemView.findViewById(R.id.tv_item_fragment_chart_budget_name);
            ProgressBar pb = itemView.findViewById(R.id.pb_item_fragment_chart_budget);
            TextView amount = itemView.findViewById(R.id.tv_item_fragment_chart_budget_amount);
            tv.setText(item1.getName());
            amount.setText(MoneyFormatter.format(item1.getAmount()));
            pb.setProgressDrawable(getResources().getDrawable(item1.getIconRes()));
            // Max and progress are the amount strings parsed as doubles and truncated to int:
            // "1500.75" gives 1500, so fractions of a unit are dropped.
            pb.setMax(Double.valueOf(item1.getMaxAmount()).intValue());
            pb.setProgress(Double.valueOf(item1.getAmount()).intValue());
            mLlBudget.addView(itemView);
        }
    }

    @OnClick({R.id.view_click, R.id.tv_cover})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.view_click:
                Intent intent = null;
                // The all-cashbook screen gets the host's id list under "cashbook"; the single
                // screen gets only the current cashbook id under "cashbookId".
                if (getAttachActivity().isAllCashbook()) {
                    intent = new Intent(getAttachActivity(), ChartDetailBudgetAllActivity.class);
                    intent.putExtra("cashbook", getAttachActivity().getCashbookIds());
                } else {
                    intent = new Intent(getAttachActivity(), ChartDetailBudgetActivity.class);
                    intent.putExtra("cashbookId", UserPrefs.getInstance().getCurrentCashbook().getId());
                }
                startActivity(intent);
                break;
            // Taps on the cover are accepted but do nothing.
            case R.id.tv_cover:
                break;
        }
    }


    /**
     * One row's label, amount string, shared maximum string and progress drawable id.
     */
    class BudgetItem {
        private String name;
        private String amount;
        private String maxAmount;
        private int iconRes;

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

        public String getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
