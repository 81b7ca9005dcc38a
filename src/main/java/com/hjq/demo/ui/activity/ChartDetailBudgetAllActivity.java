/*
 * Shows each cashbook's budget use for one selected month as a list with a progress ring per row.
 * initView reads the cashbook ids passed in the intent and wires budgetList into the adapter.
 * loadData sends the ids and the selected month to ReportService and then refills that same list
 * in place. Tapping the title opens a month picker: choosing a month updates selectedYear and
 * selectedMonth and reloads, and closing the picker rewrites the title. Tapping a row opens
 * ChartDetailBudgetActivity for that cashbook.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.BudgetEntity;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.CompletedView;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class ChartDetailBudgetAllActivity extends MyActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_budget_all)
    RecyclerView mRv;

    private BudgetAdapter adapter;
    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, the form used in requests and title
     * text; both current values are fixed when the activity is created.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * The month being shown; it starts at the current month and changes only through the picker.
     */
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Empty when the intent carries no "cashbook" list, in which case an empty id string is sent.
     */
    private ArrayList<Integer> cashbookIds = new ArrayList<>();

    /**
     * This one list instance is given to the adapter and read by the row click handler, so it is
     * cleared and refilled in place, never replaced.
     */
    private ArrayList<BudgetEntity> budgetList = new ArrayList<>();

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        ArrayList<Integer> integer = getIntent().getIntegerArrayListExtra("cashbook");
        if (integer != null) {
            cashbookIds.addAll(integer);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BudgetAdapter(budgetList);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes budgetList directly, which holds because the adapter was built
                // on this list.
                BudgetEntity item = budgetList.get(position);
                Intent intent = new Intent(ChartDetailBudgetAllActivity.this
                        , ChartDetailBudgetActivity.class);
                intent.putExtra("cashbookId", item.getCashbookId());
                intent.putExtra("cashbookName", item.getCashbookName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_budget_all;
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // When NetworkUtils.isConnected() is false, the error view is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showNetworkError();
            return;
        }
        String cashbookIdsStr = "";
        // Joins ids with a trailing comma, e.g. ids 3 and 7 give "3,7,".
        if (cashbookIds.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer item : cashbookIds) {
                builder.append(item).append(",");
            }
            cashbookIdsStr = builder.toString();
        }

        // Builds the year followed by a two-digit month: month 5 appends "05", month 11 appends
        // "11".
        String monthStr = String.valueOf(selectedYear);
        if (selectedMonth < 10) {
            monthStr += "0" + selectedMonth;
        } else {
            monthStr += "" + selectedMonth;
        }
        ReportService.getBudgetList(cashbookIdsStr, monthStr, 1)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response payload is cast unchecked to a list of BudgetEntity.
                        updateBudgets((List<BudgetEntity>) data);
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed request is handled like an empty result: the list is emptied
                        // and the empty view is shown.
                        updateBudgets(null);
                    }

                    public void updateBudgets(List<BudgetEntity> data) {
                        budgetList.clear();
                        if (data == null || data.size() == 0) {
                            showEmptyView();
                        } else {
                            budgetList.addAll(data);
                            showList();
                        }
                        // Called on both branches so rows left over from an earlier month are
                        // removed when the new result is empty.
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    @OnClick({R.id.ll_title})
    public void OnClick(View view) {
        // Only ll_title is bound to this handler.
        switch (view.getId()) {
            case R.id.ll_title:
                showMonthPicker();
                break;
        }
    }

    /**
     * 显示月份选择对话框
     */
    private void showMonthPicker() {
        MonthChangePopWindow monthChangePopwindow = new MonthChangePopWindow(ChartDetailBudgetAllActivity.this,
                getSupportFragmentManager(), selectedYear, selectedMonth, new MonthChangePopWindow.MonthSelectListener() {

            @Override
            public void onYearSelected(int year) {
                // While the user browses years, the title shows only the year; the full label
                // comes back on dismiss.
                mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onMonthSelected(int year, int month) {
                selectedYear = year;
                selectedMonth = month;
                // Reloads at once with the new month; the title itself is updated by the dismiss
                // listener through refreshTitle.
                loadData();
            }
        });
        monthChangePopwindow.setAlignBackground(true)
                .setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        refreshTitle();
                    }
                })
                .showPopupWindow(mTvTitle);
        // Replaces the year-month label with the bare year while the picker is open.
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    /**
     * 刷新顶部年-月
     */
    private void refreshTitle() {
        // Shows "本月" (this month) when the selection is the current month; otherwise year, dash
        // and two-digit month.
        if (currentYear == selectedYear && currentMonth == selectedMonth) {
            mTvTitle.setText("本月");
        } else if (selectedMonth < 10) {
            mTvTitle.setText(selectedYear + "-0" + selectedMonth);
        } else {
            mTvTitle.setText(selectedYear + "-" + selectedMonth);
        }
    }

    /**
     * Raw BaseQuickAdapter, so convert receives Object and casts each item to BudgetEntity.
     */
    class BudgetAdapter extends BaseQuickAdapter {


        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindItem(helper,(BudgetEntity)item);
        }

        public BudgetAdapter(@Nullable List<BudgetEntity> data) {
            super(R.layout.item_chart_detail_budget_all, data);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, BudgetEntity item) {
            // Stays 100 when the budget compares equal to zero, which also skips a division by
            // zero.
            float progress = 100f;
            if (DecimalUtils.compare(item.getBudget(), "0") != 0) {
                // A missing or empty payment counts as "0"; the percentage string is parsed as a
                // float, so the helpers must return a plain number.
                String payment = TextUtils.isEmpty(item.getPayment()) ? "0" : item.getPayment();
                progress = Float.parseFloat(DecimalUtils.divideToScale2(
                        DecimalUtils.multiply4(payment, "100"), item.getBudget()));
            }

            // Caps overspending at 100, e.g. a payment of 300 against a budget of 200 gives 150,
            // which is shown as 100.
            progress = progress > 100f ? 100f : progress;
            CompletedView cv = helper.getView(R.id.cv_item_chart_detail_budget_all);
            cv.setProgress(progress);

            helper.setText(R.id.tv_item_chart_detail_budget_all_name, item.getCashbookName());

            helper.setText(R.id.tv_item_chart_detail_budget_all_balance, MoneyFormatter.format(item.getBudgetBalance()));
            helper.setText(R.id.tv_item_chart_detail_budget_all_use_amount, MoneyFormatter.format(item.getPayment()));
            helper.setText(R.id.tv_item_chart_detail_budget_all_total, MoneyFormatter.format(item.getBudget()));
        }
    }
}
