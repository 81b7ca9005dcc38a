/*
 * Shows every cashbook's budget summary for one selected month, with the summed balance on top and
 * one row per cashbook. Tapping a row opens CashbookBalanceListActivity for that book. initData
 * builds a yyyyMM key from selectedYear and selectedMonth and requests the list. Tapping the title
 * opens a month popup; choosing a month updates both fields and reloads. While the popup is open
 * the title shows the year being browsed, and updateTitleText restores it on dismissal.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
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
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.DecimalUtils;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.demo.widget.popwindow.MonthChangePopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class CashbookBalanceActivity extends MyActivity {

    @BindView(R.id.rv_cashbook_balance)
    RecyclerView mRv;
    @BindView(R.id.tv_cashbook_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private CashbookBalanceAdapter balanceAdapter;

    // 当前年月（用于判断是否显示"本月"）
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is 0-based, so January gives 0 + 1 = 1; both month fields are kept 1-based.
     * The current pair is captured once when the activity is created.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    // 选中的年月（默认为当前年月）
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * This 1-based month is what initData pads into the request key and what updateTitleText
     * shows.
     */
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * The adapter is built on this same list, so loads clear and refill it in place rather than
     * replacing it.
     */
    private ArrayList<BudgetEntity> balanceList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashbook_balance;
    }

    @Override
    protected void initView() {
        // 配置 RecyclerView
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider));
        balanceAdapter = new CashbookBalanceAdapter(balanceList);
        mRv.setAdapter(balanceAdapter);

        // 设置列表项点击事件
        balanceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes balanceList directly, which matches the rows because the
                // adapter shares this list.
                BudgetEntity item = balanceList.get(position);
                Intent intent = new Intent(CashbookBalanceActivity.this, CashbookBalanceListActivity.class);
                intent.putExtra("cashbookId", item.getCashbookId());
                intent.putExtra("cashbookName", item.getCashbookName());
                // CashbookBalanceListActivity reads these extras by the same keys; there,
                // cashbookType decides whether the brush-type headers are shown.
                intent.putExtra("cashbookType", item.getCashbookTypeCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // When offline, only the error state is shown and no request is sent.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        // 将年月转为 "yyyyMM" 格式
        String yearMonth = String.valueOf(selectedYear);
        // Months below 10 get a leading zero: month 3 appends "03" and month 11 appends "11", so a
        // four-digit year always gives a six-digit key.
        if (selectedMonth < 10) {
            yearMonth += "0" + selectedMonth;
        } else {
            yearMonth += selectedMonth;
        }

        ReportService.getBudgetList(null, yearMonth, 0)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<BudgetEntity>>() {
                    @Override
                    public void onSuccess(List<BudgetEntity> data) {
                        // Clearing before either branch means an empty response also removes the
                        // previous month's rows.
                        balanceList.clear();
                        // A null or empty list shows a formatted zero total and the empty state.
                        if (data == null || data.size() == 0) {
                            mTvBalance.setText(MoneyFormatter.format("0"));
                            showEmpty();
                        } else {
                            // 累计所有账本的结余金额
                            String totalBalance = "0";
                            for (BudgetEntity item : data) {
                                // The total starts from "0" and each item's balance is added in
                                // turn as a string; for example, balances 12.5 and -3 sum to 9.5
                                // before formatting.
                                totalBalance = DecimalUtils.add4(totalBalance, item.getBalance());
                            }
                            mTvBalance.setText(MoneyFormatter.format(totalBalance));
                            balanceList.addAll(data);
                            showComplete();
                        }
                        // The adapter is notified in both branches, since balanceList changed
                        // either way.
                        balanceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showError();
                    }
                });
    }

    @OnClick(R.id.ll_title)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                showMonthPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 显示月份选择器
     *
     * <p>点击标题时弹出，用户可选择年月</p>
     */
    private void showMonthPicker() {
        // The popup opens on the current selection. Picking a month stores it and reloads through
        // initData; picking a year only changes the title text.
        new MonthChangePopWindow(this, getSupportFragmentManager(), selectedYear, selectedMonth, new MonthChangePopWindow.MonthSelectListener() {
            @Override
            public void onMonthSelected(int year, int month) {
                selectedYear = year;
                selectedMonth = month;
                initData();
            }

            @Override
            public void onYearSelected(int year) {
                // The title shows the year being browsed; selectedYear itself changes only when a
                // month is chosen.
                mTvTitle.setText(String.valueOf(year));
            }
        }).setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismissal the title is rebuilt from the selected fields, replacing any year
                // shown while browsing.
                updateTitleText();
            }
        }).showPopupWindow(mTvTitle);
        // Set right after showing, so the title reads as the selected year while the popup is
        // open.
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    /**
     * 更新标题显示（当月显示"本月"，非当月显示年月）
     */
    private void updateTitleText() {
        // Compares against the pair captured at creation. A match shows "本月"; otherwise month 3 of
        // another year shows the year followed by "-03", and month 11 shows the year followed by
        // "-11".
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
     * 账本余额列表适配器
     */
    class CashbookBalanceAdapter extends BaseQuickAdapter<BudgetEntity, BaseViewHolder> {

        public CashbookBalanceAdapter(@Nullable List<BudgetEntity> data) {
            super(R.layout.item_cashbook_balance, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BudgetEntity item) {
            // 根据账本类型设置图标
            if (CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(item.getCashbookTypeCode())) {
                // Brush-type cashbooks get the zblx2 icon. Every other type code, including null,
                // falls to zblx1.
                helper.setImageResource(R.id.iv_item_chart_detail_budget_all, R.drawable.zblx2);
            } else {
                helper.setImageResource(R.id.iv_item_chart_detail_budget_all, R.drawable.zblx1);
            }
            helper.setText(R.id.tv_item_cashbook_balance_name, item.getCashbookName());
            helper.setText(R.id.tv_item_cashbook_balance_pay, MoneyFormatter.format(item.getPayment()));
            helper.setText(R.id.tv_item_cashbook_balance_income, MoneyFormatter.format(item.getIncome()));
            helper.setText(R.id.tv_item_cashbook_balance_balance, MoneyFormatter.format(item.getBalance()));
        }
    }
}
