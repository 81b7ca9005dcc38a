/*
 * Shows a cashbook's budget for a chosen month: an overall progress ring with balance, total and
 * spent amounts, plus a list of per-category budgets. initView reads the cashbook id and name from
 * the intent and builds the adapter over the shared categories list. initData turns selectedYear
 * and selectedMonth into a month key and sends two independent ReportService requests, one filling
 * the header and one the list. Tapping the title opens a month picker whose selection updates
 * those fields and calls initData again. currentYear and currentMonth stay fixed and only decide
 * whether the title reads "本月".
 */
package com.hjq.demo.ui.activity;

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
import com.hjq.demo.entity.CashbookCategory;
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

/**
 * 详细预算
 */
public final class ChartDetailBudgetActivity extends MyActivity {


    @BindView(R.id.tv_chart_detail_budget_header)
    TextView mTvHeader;
    @BindView(R.id.cv_all)
    CompletedView mCvAll;
    @BindView(R.id.tv_all_balance_amount)
    TextView mTvBalanceAmount;
    @BindView(R.id.tv_all_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_all_use_amount)
    TextView mTvUseAmount;
    @BindView(R.id.view_chart_detail_budget)
    View mViewBudgetLine;
    @BindView(R.id.tv_chart_detail_budget_rv_header)
    TextView mTvRvHeader;
    @BindView(R.id.rv_budget)
    RecyclerView mRv;
    //标题
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * 0 when the intent carries no id; this value is sent to both report requests.
     */
    private int cashbookId;

    //这两个年月是作为参照的
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar months are zero-based, so 1 is added to get 1–12.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    //选择年月，默认为本年，本月
    private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Together with selectedYear, this is the only input to the month key, and only the picker
     * changes it.
     */
    private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    private ArrayList<CashbookCategory> categories = new ArrayList<>();
    private BudgetAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chart_detail_budget;
    }

    @Override
    protected void initView() {
        cashbookId = getIntent().getIntExtra("cashbookId", 0);
        String cashbookName = getIntent().getStringExtra("cashbookName");
        if (!TextUtils.isEmpty(cashbookName)) {
            mTvHeader.setText(cashbookName + "  总预算");
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        adapter = new BudgetAdapter(categories);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Offline shows the error state and sends no request; a later month change calls this
        // again and rechecks the connection.
        if (!NetworkUtils.isConnected()) {
            showError();
        } else {
            String mD;
            String month = String.valueOf(selectedYear);
            // The month is zero-padded, so the key is the year followed by two digits: month 3
            // gives "…03" and month 11 gives "…11".
            if (selectedMonth < 10) {
                mD = month + "0" + selectedMonth;
            } else {
                mD = month + selectedMonth;
            }
            //获取预算相关
            ReportService.getBudget(String.valueOf(cashbookId), mD).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {

                @Override
                public void onFailure(String message) {
                    // A failed budget request resets the ring and blanks the three amounts, so
                    // figures from a previously selected month do not remain.
                    mCvAll.setProgress(0);
                    mTvBalanceAmount.setText("");
                    mTvTotalAmount.setText("");
                    mTvUseAmount.setText("");
                    toast(message);
                }

                @Override
                public void onSuccess(Object o) {
                    BudgetEntity budget = (BudgetEntity) o;
                    float progress;

                    // Progress is spending as a percentage of budget: payment times 100, divided
                    // by the budget through DecimalUtils. For example, 150 spent of 200 gives 75,
                    // and 300 of 200 gives 150, which the ring caps at 100. A zero budget shows a
                    // full ring.
                    if (DecimalUtils.compare(budget.getBudget(), "0") != 0) {

                        String payment = DecimalUtils.multiply4(budget.getPayment(), "100");
                        progress = Float.parseFloat(DecimalUtils.divideToScale2(payment, budget.getBudget()));
                    } else {
                        progress = 100;
                    }
                    mCvAll.setProgress(progress > 100 ? 100 : progress);
                    mTvBalanceAmount.setText(MoneyFormatter.format(budget.getBudgetBalance()));
                    mTvTotalAmount.setText(MoneyFormatter.format(budget.getBudget()));
                    mTvUseAmount.setText(MoneyFormatter.format(budget.getPayment()));
                }
            });
            //获取类目列表
            ReportService.getCashbookCategories(cashbookId, mD).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
                // A failed list request leaves the previous list and its headers unchanged.
                @Override
                public void onFailure(String message) {

                }

                @Override
                public void onSuccess(Object o) {
                    List<CashbookCategory> list = (List<CashbookCategory>) o;
                    // The list is cleared in place so the adapter keeps its data reference; a null
                    // or empty response hides the list header and the divider.
                    categories.clear();
                    if(list == null || list.size() ==0){
                        mTvRvHeader.setVisibility(View.GONE);
                        mViewBudgetLine.setVisibility(View.GONE);
                    }else{
                        mTvRvHeader.setVisibility(View.VISIBLE);
                        mViewBudgetLine.setVisibility(View.VISIBLE);
                        categories.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.ll_title})
    public void OnClick(View v) {
        if (v.getId() == R.id.ll_title) {
            //打开月份选择
            showMonthPicker();
        }
    }

    private void showMonthPicker() {
        new MonthChangePopWindow(this, getSupportFragmentManager(), selectedYear,
                selectedMonth, new MonthChangePopWindow.MonthSelectListener() {

            @Override
            public void onYearSelected(int year) {
                // While the picker is open the title shows only the year; updateMonthTitle
                // restores the month form when it is dismissed.
                mTvTitle.setText(String.valueOf(year));
            }

            @Override
            public void onMonthSelected(int year, int month) {
                selectedYear = year;
                selectedMonth = month;
                // Reloads both requests for the new month; the title is updated separately when
                // the popup is dismissed.
                initData();
            }
        })
                .setAlignBackground(true).setAlignBackgroundGravity(Gravity.TOP)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        updateMonthTitle();
                    }
                })
                .showPopupWindow(mTvTitle);
        // Switches the title to the selected year once the popup is shown.
        mTvTitle.setText(String.valueOf(selectedYear));
    }

    private void updateMonthTitle() {
        // The reference month shows "本月"; any other month shows year, dash and two-digit month, so
        // month 4 ends in "-04".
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

    class BudgetAdapter extends BaseQuickAdapter<CashbookCategory, BaseViewHolder> {

        public BudgetAdapter(@Nullable List<CashbookCategory> data) {
            super(R.layout.item_chart_detail_budget, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CashbookCategory item) {
            bindItem(helper, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, CashbookCategory item) {
            float percent;
            // Uses the same percentage rule as the header, but the zero test parses the budget
            // string as a float instead of comparing it with DecimalUtils.
            float total = Float.parseFloat(item.getBudget());
            if (total != 0) {
                String payment = DecimalUtils.multiply4(item.getPayment(), "100");
                percent = Float.parseFloat(DecimalUtils.divideToScale2(payment, item.getBudget()));
            } else {
                percent = 100;
            }
            ((CompletedView) helper.getView(R.id.cv_item_chart_detail_budget)).setProgress(percent > 100 ? 100 : percent);
            helper.setText(R.id.tv_item_chart_detail_budget_name,item.getCategoryName());
            helper.setText(R.id.tv_item_chart_detail_budget_balance, MoneyFormatter.format(item.getBudgetBalance()));
            helper.setText(R.id.tv_item_chart_detail_budget_use_amount, MoneyFormatter.format(item.getPayment()));
            helper.setText(R.id.tv_item_chart_detail_budget_total, MoneyFormatter.format(item.getBudget()));
        }
    }


}
