/*
 * Shows the wallet balance and a paged list of income records for one month. initData fires the
 * balance request and the first-page request. Pull-to-refresh and load-more set pageNum and
 * refreshing before reusing loadIncomeList, and the month picker resets both for a new month.
 * Those paths share pageNum, refreshing, monthKey and incomeList, and refreshing decides whether a
 * response replaces or extends the list. The eye icon toggles masking of the amounts, and a
 * withdraw event reloads only the balance.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.DqbhIncomeData;
import com.hjq.demo.entity.DqbhIncomeDetailData;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhIncomeDetailParams;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.widget.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DqbhBalanceActivity extends MyActivity {
    @BindView(R.id.iv_dqbh_balance_show)
    ImageView mIvBalanceShow;
    @BindView(R.id.rv_balance)
    RecyclerView mRv;
    @BindView(R.id.tv_dqbh_balance_amount)
    TextView mTvBalance;
    @BindView(R.id.tv_dqbh_balance_date)
    TextView mTvDate;
    @BindView(R.id.tv_dqbh_balance_date_title)
    TextView mTvDateTitle;
    @BindView(R.id.tv_dqbh_balance_income_today)
    TextView mTvIncomeToday;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;

    private IncomeAdapter incomeAdapter;
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Stored 1-based while Calendar.MONTH is 0-based, so a Calendar value of 4 is kept as 5.
     * showMonthPicker subtracts 1 again.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * The month sent to the server as yyyy-MM. initView sets it to the current month and the
     * picker replaces it.
     */
    private String monthKey;
    /**
     * True makes the next income response replace incomeList. False makes it append.
     */
    private boolean refreshing = true;
    private int pageNum = 1;
    /**
     * The same instance is handed to IncomeAdapter and is only changed in place, so
     * notifyDataSetChanged shows its contents.
     */
    private ArrayList<DqbhIncomeDetailData> incomeList = new ArrayList<>();
    private boolean balanceVisible = true;

    /**
     * The last balance response. It stays null until one arrives and is kept so that toggling
     * visibility can restore the amounts without a new request.
     */
    private DqbhBalanceData balanceData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dqbh_balance;
    }

    @Override
    protected void initView() {
        monthKey = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
        mTvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));
        mTvDateTitle.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        incomeAdapter = new IncomeAdapter(incomeList);
        mRv.setAdapter(incomeAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, so loadIncomeList asks for the next
                // page. For example, with 1 pages loaded it requests page 2.
                pageNum++;
                refreshing = false;
                loadIncomeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and, through refreshing, replaces the list.
                pageNum = 1;
                refreshing = true;
                loadIncomeList();
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently. Each writes only its own views, so their responses
        // may arrive in either order.
        loadBalance();
        loadIncomeList();
    }

    private void loadBalance() {
        DqbhApi.getDqbhBalance().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object result) {
                handleBalance((DqbhBalanceData) result);
            }

            public void handleBalance(DqbhBalanceData data) {
                balanceData = data;
                refreshBalanceView();
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    private void loadIncomeList() {
        DqbhIncomeDetailParams params = new DqbhIncomeDetailParams();
        params.setMonth(monthKey);
        // Only cashClass and the paging flag are fixed. The month and the page come from the
        // fields.
        params.setCashClass(1);
        params.setEnablePage(true);
        params.setPageNum(pageNum);
        DqbhApi.getIncomeDetail(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver() {
            @Override
            public void onSuccess(Object result) {
                handleIncomeList((DqbhIncomeData) result);
            }

            public void handleIncomeList(DqbhIncomeData data) {
                // Clearing at response time, not when the refresh starts, keeps the old rows
                // visible while the request runs.
                if (refreshing) {
                    incomeList.clear();
                }
                if (data != null) {
                    incomeList.addAll(data.getData());
                    // Load-more is disabled once the requested page reaches the last one. With
                    // totalPage 3, pageNum 3 sets no-more-data, while pageNum 2 keeps loading
                    // enabled.
                    if (data.getPageInfo().getTotalPage() <= pageNum) {
                        smartRefreshLayout.setNoMoreData(true);
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                }
                // Both finish calls run because the handler does not track whether a refresh or a
                // load-more started the request. The null check covers a response that arrives
                // after unbind has cleared the field.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                incomeAdapter.notifyDataSetChanged();
                // The empty state reflects the whole accumulated list, not just this page.
                if (incomeList.isEmpty()) {
                    showEmpty();
                } else {
                    hideEmpty();
                }
            }

            // Failure leaves incomeList as it is, steps a load-more pageNum back and calls the
            // layout's c and d.
            @Override
            public void onFailure(String errorMsg) {
                if (!refreshing) {
                    pageNum--;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @OnClick({R.id.iv_dqbh_balance_show, R.id.tv_dqbh_balance_date, R.id.tv_dqbh_balance_wallet})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dqbh_balance_show:
                // Toggling redraws from the cached balanceData, with no network request.
                balanceVisible = !balanceVisible;
                refreshBalanceView();
                break;
            case R.id.tv_dqbh_balance_date:
                showMonthPicker();
                break;
            case R.id.tv_dqbh_balance_wallet:
                startActivity(WalletActivity.class);
        }
    }

    /**
     * Amounts are only written when balanceData is set.
     */
    private void refreshBalanceView() {
        if (balanceVisible) {
            mIvBalanceShow.setImageResource(R.drawable.xians_bai);
            if (balanceData != null) {
                mTvBalance.setText(MoneyFormatter.format(balanceData.getTotalTask()));
                mTvIncomeToday.setText(MoneyFormatter.format(balanceData.getTaskIncome()));
            }
        } else {
            mIvBalanceShow.setImageResource(R.drawable.xiansb_bai);
            mTvBalance.setText("****");
            mTvIncomeToday.setText("****");
        }
    }

    private void showMonthPicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The stored month is 1-based and Calendar's is 0-based, so month 5 selects index 4. Day 1
        // keeps the date valid in every month.
        selectedDate.set(year, month - 1, 1);
        Calendar startDate = Calendar.getInstance();
        // The picker only offers dates between this start bound and the end bound below.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // year and month are parsed back from the chosen date so the next picker opens on
                // it.
                year = Integer.parseInt(TimeUtils.date2String(date, "yyyy"));
                month = Integer.parseInt(TimeUtils.date2String(date, "MM"));
                monthKey = TimeUtils.date2String(date, "yyyy-MM");
                mTvDate.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                mTvDateTitle.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                // a new month starts again from its first page
                pageNum = 1;
                refreshing = true;
                loadIncomeList();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0F)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build()
                .show(false);
    }

    /**
     * Delivered on the main thread. A withdraw changes the balance, so only the balance is
     * reloaded and the income list is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawUpdateEvent(WithdrawUpdateEvent event) {
        loadBalance();
    }

    /**
     * A raw BaseQuickAdapter: convert casts each item to DqbhIncomeDetailData and delegates to
     * convertIncome.
     */
    class IncomeAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object obj) {
            DqbhIncomeDetailData item = (DqbhIncomeDetailData) obj;
            convertIncome(helper, item);
        }

        public IncomeAdapter(@Nullable List<DqbhIncomeDetailData> data) {
            // Each row uses item_dqbh_income. The list passed in is the activity's incomeList, so
            // rows follow whatever the income callbacks put into it.
            super(R.layout.item_dqbh_income, data);
        }

        protected void convertIncome(@NonNull BaseViewHolder helper, DqbhIncomeDetailData item) {
            GlideImageLoader.with(DqbhBalanceActivity.this).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.iv_item_dqbh_income_icon));
            helper.setText(R.id.tv_item_dqbh_income_name, item.getDescription());
            helper.setText(R.id.tv_item_dqbh_income_date, item.getUpdateTime());
            helper.setText(R.id.tv_item_dqbh_income_amount, MoneyFormatter.format(item.getIncome()));
        }
    }
}
