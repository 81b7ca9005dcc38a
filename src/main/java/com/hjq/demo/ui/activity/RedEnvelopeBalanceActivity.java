/*
 * Shows the red-envelope balance header and a paged, month-filtered income list with
 * pull-to-refresh and load-more. initData starts two independent requests. loadBalance fills
 * balanceData and redraws the header through updateBalanceVisibility. loadIncomeList sends the
 * current month and pageNum, then merges the returned page into incomeDetails, the list behind the
 * adapter. Refresh, load-more and the month picker each set pageNum and the reloading flag before
 * calling loadIncomeList, and the response handler reads both to decide whether to clear the list
 * and whether more pages remain.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.RedEnvelopeBalanceData;
import com.hjq.demo.entity.RedEnvelopeIncomeDetailData;
import com.hjq.demo.entity.RedEnvelopeIncomeListData;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.RedEnvelopeService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RedEnvelopeIncomeDetailParams;
import com.hjq.demo.other.event.WithdrawUpdateEvent;
import com.hjq.demo.widget.DividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RedEnvelopeBalanceActivity extends MyActivity {

    @BindView(R.id.iv_red_envelope_balance_show)  ImageView  mIvBalanceShow;
    @BindView(R.id.tv_red_envelope_balance_amount) TextView     mTvBalance;
    @BindView(R.id.tv_red_envelope_balance_income_today)  TextView     mTvIncomeToday;
    @BindView(R.id.tv_red_envelope_balance_date) TextView     mTvDate;
    @BindView(R.id.tv_red_envelope_balance_date_title)  TextView     mTvDateTitle;
    @BindView(R.id.srl)  SmartRefreshLayout      smartRefreshLayout;
    @BindView(R.id.rv_balance)  RecyclerView       mRv;

    /**
     * Selected year and 1-based month, used only to preselect the picker. Both start at today's
     * values and are overwritten when a month is picked.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    /**
     * Month sent with every income request, in yyyy-MM form. It is set only by the picker, so
     * requests made before any pick pass null to setMonth.
     */
    private String month;
    /**
     * True when the next response starts a new list (first load, refresh or month change), so it
     * clears incomeDetails. False for load-more, which appends and steps pageNum back on failure.
     */
    private boolean reloading = true; // 数据刷新
    /**
     * 1-based index of the page last requested. It is reset to 1 on refresh and on a month change,
     * and incremented on load-more.
     */
    private int pageNum = 1;
    /**
     * Rows shown by the adapter. showIncomeList changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<RedEnvelopeIncomeDetailData> incomeDetails = new ArrayList<>();
    private RedEnvelopeBalanceAdapter adapter;
    /**
     * Whether amounts are shown or masked. It is toggled by the eye icon and kept across balance
     * reloads.
     */
    private boolean balanceVisible = true;
    /**
     * Last non-null balance response; null until the first successful load.
     */
    private RedEnvelopeBalanceData balanceData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope_balance;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        // The adapter is built around incomeDetails, and later clear and addAll calls on that list
        // are followed by notifyDataSetChanged.
        adapter = new RedEnvelopeBalanceAdapter(incomeDetails);
        mRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and marks the response to replace the list.
                pageNum = 1;
                reloading = true;
                loadIncomeList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the next page and marks the response to append; if the
                // request fails, the increment is undone.
                pageNum++;
                reloading = false;
                loadIncomeList();
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently and may finish in either order. Each callback updates
        // only its own part of the screen.
        loadBalance();
        loadIncomeList();
    }

    private void loadBalance() {
        RedEnvelopeService
                .getRedEnvelopeBalance()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RedEnvelopeBalanceData>() {
                    @Override
                    public void onSuccess(RedEnvelopeBalanceData balance) {
                        showBalance(balance);
                    }

                    // A null balance leaves the header and balanceData as they were; otherwise the
                    // header is drawn as shown or masked, as the user last chose.
                    private void showBalance(RedEnvelopeBalanceData balance) {
                        if (null != balance) {
                            balanceData = balance;
                            updateBalanceVisibility();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    private void loadIncomeList() {
        RedEnvelopeIncomeDetailParams params = new RedEnvelopeIncomeDetailParams();
        // cashClass is fixed at 1 and paging is on. month and pageNum come from the shared fields,
        // so callers set them before this call.
        params.setMonth(month);
        params.setCashClass(1);
        params.setEnablePage(true);
        params.setPageNum(pageNum);
        RedEnvelopeService
                .getRedEnvelopeIncome(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RedEnvelopeIncomeListData>() {
                    @Override
                    public void onSuccess(RedEnvelopeIncomeListData list) {
                        showIncomeList(list);
                    }

                    private void showIncomeList(RedEnvelopeIncomeListData list) {
                        // reloading is read when the response arrives. On a reload, old rows are
                        // cleared before the new page is added, even if the response is null.
                        if (reloading) {
                            incomeDetails.clear();
                        }
                        if (null != list) {
                            incomeDetails.addAll(list.getData());
                            // Paging ends once the requested page reaches totalPage. With
                            // totalPage 3, pageNum 3 sets no-more-data, while pageNum 2 keeps
                            // load-more enabled.
                            if (list.getPageInfo().getTotalPage() <= pageNum) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                        }
                        if (smartRefreshLayout != null) {
                            // Both finish calls are made whichever gesture started the request, so
                            // the layout stops its indicator in either case.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        adapter.notifyDataSetChanged();
                        // The empty state depends on the whole merged list, not on this page, so
                        // an empty later page keeps the existing rows visible.
                        if (incomeDetails.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the list is left unchanged, and a failed load-more steps
                        // pageNum back so the same page is requested again.
                        if (!reloading) {
                            // For example, a load-more from page 1 raises pageNum to 2. If that
                            // request fails, pageNum returns to 1 and the next pull asks for page
                            // 2 again.
                            pageNum--;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_red_envelope_balance_show, R.id.tv_red_envelope_balance_date, R.id.tv_red_envelope_balance_wallet})
    public void OnClick(View view) {
        // Dispatches the three views bound by @OnClick. The eye icon toggles masking, the wallet
        // label opens WalletActivity, and the date label opens the month picker.
        switch (view.getId()) {
            case R.id.iv_red_envelope_balance_show:
                balanceVisible = !balanceVisible;
                updateBalanceVisibility();
                break;
            case R.id.tv_red_envelope_balance_wallet:
                startActivity(WalletActivity.class);
                break;
            case R.id.tv_red_envelope_balance_date:
                showMonthPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the eye icon and both amount fields from balanceVisible and balanceData. It is
     * called after a balance load and after each toggle.
     */
    private void updateBalanceVisibility() {
        if (balanceVisible) {
            mIvBalanceShow.setImageResource(R.drawable.xians_bai);
            // the balance may not have been loaded yet
            if (balanceData != null) {
                mTvBalance.setText(MoneyFormatter.format(balanceData.getTotalRedPacket()));
                mTvIncomeToday.setText(MoneyFormatter.format(balanceData.getRedPacketIncome()));
            }
        } else {
            // Masking replaces both amounts with a fixed placeholder, whether or not a balance has
            // loaded.
            mIvBalanceShow.setImageResource(R.drawable.xiansb_bai);
            mTvBalance.setText("****");
            mTvIncomeToday.setText("****");
        }
    }

    private void showMonthPicker() {
        Calendar cal = Calendar.getInstance();
        // Preselects the stored year and month. Calendar months are 0-based, so currentMonth 1
        // becomes 0.
        cal.set(year, currentMonth - 1, 1);

        // The picker range is fixed by these two calendars and does not depend on the current
        // year.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick updates the stored year and month for the next preselect, the month
                // string sent to the server and both date labels, then reloads the list from page
                // 1.
                year = Integer.parseInt(TimeUtils.date2String(date, "yyyy"));
                currentMonth = Integer.parseInt(TimeUtils.date2String(date, "MM"));
                month = TimeUtils.date2String(date, "yyyy-MM");
                mTvDate.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                mTvDateTitle.setText(TimeUtils.date2String(date, "yyyy年MM月"));
                pageNum = 1;
                reloading = true;
                loadIncomeList();
            }
        });
        // The type array enables only the first two columns, year and month, so the day and time
        // columns are hidden.
        pvTime.setType(new boolean[] {true, true, false, false, false, false})
                .setDate(cal)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build()
                .show(false);
    }

    /**
     * Binds each income record to one row: description, update time, and income formatted by
     * MoneyFormatter.
     */
    static class RedEnvelopeBalanceAdapter extends BaseQuickAdapter<RedEnvelopeIncomeDetailData, BaseViewHolder> {
        RedEnvelopeBalanceAdapter(@Nullable List<RedEnvelopeIncomeDetailData> data) {
            super(R.layout.item_red_envelope_balance, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, RedEnvelopeIncomeDetailData item) {
            bind(baseViewHolder, item);
        }

        protected void bind(@NonNull BaseViewHolder holder, RedEnvelopeIncomeDetailData item) {
            holder.setText(R.id.tv_item_red_envelope_balance_name, item.getDescription());
            holder.setText(R.id.tv_item_red_envelope_balance_date, item.getUpdateTime());
            holder.setText(R.id.tv_item_red_envelope_balance_amount, MoneyFormatter.format(item.getIncome()));
        }
    }

    /**
     * Runs on the main thread when a WithdrawUpdateEvent is posted. It reloads only the header
     * balance and leaves the income list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawUpdateEvent(WithdrawUpdateEvent event) {
        loadBalance();
    }
}
