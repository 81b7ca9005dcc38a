/*
 * Shows one cashbook's totals for a chosen year, plus one row per month. initView reads the
 * cashbookId, cashbookName and cashbookType extras and switches headers and labels between the
 * brush type (commission, platform and task counts) and other types (balance, payment, income). It
 * also builds the list, and initData then loads the year through loadYearSummary. The same loader
 * runs again after a year is picked in the picker and on each RecordUpdateEvent. Tapping a month
 * row opens RecordDetailFromChartActivity for that year and month.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.CashbookBalanceByYearData;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.ReportService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.event.RecordUpdateEvent;
import com.hjq.demo.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CashbookBalanceListActivity extends MyActivity {

    @BindView(R.id.tv_cashbook_balance_list_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.rv_cashbook_balance_list)
    RecyclerView mRv;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_cashbook_balance_list_result)
    TextView mTvResult;
    @BindView(R.id.tv_cashbook_balance_list_second_amount)
    TextView mTvSecondAmount;
    @BindView(R.id.tv_cashbook_balance_list_first_amount)
    TextView mTvFirstAmount;
    @BindView(R.id.tv_cashbook_balance_list_result_title)
    TextView mTvResultTitle;
    @BindView(R.id.tv_cashbook_balance_list_first_amount_title)
    TextView mTvFirstAmountTitle;
    @BindView(R.id.tv_cashbook_balance_list_second_amount_title)
    TextView mTvSecondAmountTitle;
    @BindView(R.id.ll_cashbook_balance_list_wz_header)
    LinearLayout mLlWzHeader;
    @BindView(R.id.ll_cashbook_balance_list_normal_header)
    LinearLayout mLlNormalHeader;

    /**
     * Defaults to 0 when the cashbookId extra is missing.
     */
    private int cashbookId;
    private String cashbookType;
    /**
     * Set once in initView from the cashbookType extra; both the header and every row read it.
     */
    private boolean isBrushType;

    /**
     * 当前选中的年份
     */
    private String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    /**
     * Stays null until initView has run past its network check.
     */
    private CashbookBalanceListAdapter adapter;
    /**
     * Handed to the adapter at construction; row clicks read from adapter.getData() instead.
     */
    private ArrayList<CashbookBalanceByYearData> yearDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashbook_balance_list;
    }

    @Override
    protected void initView() {
        // When offline, the method returns before reading extras or creating the adapter, leaving
        // only the error state.
        if (!NetworkUtils.isConnected()) {
            showError();
            return;
        }

        cashbookId = getIntent().getIntExtra("cashbookId", 0);
        cashbookType = getIntent().getStringExtra("cashbookType");
        // A missing or different type code makes isBrushType false, so the normal header and
        // labels are used.
        isBrushType = CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode().equals(getIntent().getStringExtra("cashbookType"));
        if (isBrushType) {
            mTvResultTitle.setText("佣金");
            mTvFirstAmountTitle.setText("平台数");
            mTvSecondAmountTitle.setText("任务数");
            mLlWzHeader.setVisibility(View.VISIBLE);
            mLlNormalHeader.setVisibility(View.GONE);
        } else {
            mTvResultTitle.setText("结余");
            mTvFirstAmountTitle.setText("支出");
            mTvSecondAmountTitle.setText("收入");
            mLlWzHeader.setVisibility(View.GONE);
            mLlNormalHeader.setVisibility(View.VISIBLE);
        }
        mTitleBar.setTitle(getIntent().getStringExtra("cashbookName"));
        // year starts as the current calendar year and is shown with the 年 suffix.
        mTvTitleRight.setText(String.format("%s年", year));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0));
        adapter = new CashbookBalanceListAdapter(yearDataList);
        // The adapter shows this empty view when a load leaves it with no rows.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null, false));
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CashbookBalanceListActivity.this, RecordDetailFromChartActivity.class);
                intent.putExtra("year", Integer.parseInt(year));
                // The month is parsed from characters 4 and 5 of the row's date, so a date whose
                // fifth and sixth characters are "03" gives month 3. The year is the selected year
                // string parsed to an int.
                intent.putExtra("month", Integer.parseInt(CashbookBalanceListActivity.this.adapter.getData().get(position).getDate().substring(4, 6)));
                intent.putExtra("cashbookId", cashbookId);
                intent.putExtra("cashbookTypeCode", cashbookType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        loadYearSummary();
    }

    /**
     * 获取年度概览数据
     */
    private void loadYearSummary() {
        // Nothing is requested for a screen that initView left unset (opened offline).
        if (adapter == null) return;
        ReportService.getCashbookBalanceByYear(cashbookId, cashbookType, year)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<CashbookBalanceByYearData>() {
                    @Override
                    public void onSuccess(CashbookBalanceByYearData result) {
                        // A null result shows the error state and leaves the header and rows as
                        // they were.
                        if (result != null) {
                            if (isBrushType) {
                                mTvResult.setText(MoneyFormatter.format(result.getIncome()));
                                // For brush-type books the result slot shows commission and the
                                // two amount slots show counts, without money formatting.
                                mTvFirstAmount.setText(result.getPlatformNum());
                                mTvSecondAmount.setText(result.getTaskNum());
                            } else {
                                // 结余
                                mTvResult.setText(MoneyFormatter.format(result.getBalance()));
                                // 支出
                                mTvFirstAmount.setText(MoneyFormatter.format(result.getPayment()));
                                // 收入
                                mTvSecondAmount.setText(MoneyFormatter.format(result.getIncome()));
                            }

                            yearDataList.clear();
                            // setNewData hands the response list to the adapter, which then
                            // redraws the rows.
                            adapter.setNewData(result.getVoList());
                            showComplete();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showError();
                    }
                });
    }

    @OnClick(R.id.tv_cashbook_balance_list_title_right)
    public void OnClick(View view) {
        showYearPicker();
    }

    /**
     * 显示年份选择器
     */
    private void showYearPicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Only the year column is shown, so month 0 and day 1 are placeholders. The picker opens
        // on the selected year and is limited to years 2000 through 2050.
        selectedDate.set(Integer.parseInt(year), 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is reduced to its four-digit year string, which loadYearSummary
                // sends and row clicks parse.
                year = TimeUtils.date2String(date, "yyyy");
                mTvTitleRight.setText(String.format("%s年", year));
                loadYearSummary();

            }
        }).setType(new boolean[]{true, false, false, false, false, false}).setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(18).setItemVisibleCount(5).setRangDate(startDate, endDate).build();
        pvTime.show(false);
    }


    /**
     * 年度数据列表适配器
     */
    class CashbookBalanceListAdapter extends BaseQuickAdapter<CashbookBalanceByYearData, BaseViewHolder> {

        public CashbookBalanceListAdapter(@Nullable List<CashbookBalanceByYearData> data) {
            super(R.layout.item_cashbook_balance_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CashbookBalanceByYearData item) {
            // 月份
            helper.setText(R.id.tv_item_cashbook_balance_list_one, item.getDate().substring(4, 6) + "月");
            // The month column uses characters 4 and 5 of the date followed by 月. The other three
            // columns change meaning with isBrushType.
            if (isBrushType) {
                // 平台数
                helper.setText(R.id.tv_item_cashbook_balance_list_two, item.getPlatformNum());
                // 任务数
                helper.setText(R.id.tv_item_cashbook_balance_list_three, item.getTaskNum());
                // 佣金
                helper.setText(R.id.tv_item_cashbook_balance_list_four, MoneyFormatter.format(item.getIncome()));
            } else {
                // 收入
                helper.setText(R.id.tv_item_cashbook_balance_list_two, MoneyFormatter.format(item.getIncome()));
                // 支出
                helper.setText(R.id.tv_item_cashbook_balance_list_three, MoneyFormatter.format(item.getPayment()));
                // 结余
                helper.setText(R.id.tv_item_cashbook_balance_list_four, MoneyFormatter.format(item.getBalance()));
            }
        }
    }

    /**
     * 统一账单改变刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordUpdateEvent(RecordUpdateEvent event) {
        // Delivered on the main thread, where the loader's view updates run; any record change
        // reloads the currently selected year.
        loadYearSummary();
    }
}
