/*
 * Lists the user's withdrawal records for one chosen month. The month is kept both as numbers
 * (year and month) for the picker and as a "yyyy-MM" string sent with the query. pageNum and
 * isRefresh together decide whether a response replaces or extends dataList, which the adapter
 * renders directly. Pull-to-refresh, load-more and a month pick all set these fields and then call
 * initView. initView fetches one page of up to 100 records and updates the no-more-data flag and
 * the refresh indicators.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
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
import com.hjq.demo.entity.WalletWithdrawData;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.WalletApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.WalletWithdrawParams;
import com.hjq.demo.other.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WithdrawListActivity extends MyActivity {

    @BindView(R.id.tv_withdraw_list_date)
    TextView mTvDate;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * The adapter holds the same dataList reference, so changes to dataList followed by
     * notifyDataSetChanged appear without replacing the adapter.
     */
    private WithdrawListAdapter adapter;

    private int year = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Calendar.MONTH is zero-based, so one is added; March is stored as 3.
     */
    private int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Month string in "yyyy-MM" form, sent as the query's month.
     */
    private String dateFormat;

    /**
     * When true, the next successful response replaces the list; when false, it is appended.
     */
    private boolean isRefresh = true;//是否是刷新;

    /**
     * One-based index of the page most recently requested.
     */
    private int pageNum = 1;

    private ArrayList<WalletWithdrawData.DataBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_list;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void initData() {
        // The request string and the label are both built from the current time; the label uses
        // the year and month characters instead of a dash.
        dateFormat = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
        mTvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawListAdapter(dataList);
        // The adapter shows this view whenever dataList is empty, including after a refresh that
        // returns no rows.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty_by_withdraw_list, null));
        mRv.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and onFailure undoes the step.
                pageNum++;
                isRefresh = false;
                initView();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, but the list is cleared only when the response
                // arrives, so old rows stay visible until then.
                pageNum = 1;
                isRefresh = true;
                initView();
            }
        });
    }

    /**
     * Acts as the page loader: it fetches the page named by pageNum for the month in dateFormat,
     * and every reload path sets pageNum and isRefresh before calling it.
     */
    @Override
    protected void initView() {
        WalletWithdrawParams params = new WalletWithdrawParams();
        params.setMonth(dateFormat);
        params.setPageSize(100);
        params.setPageNum(pageNum);
        params.setUserId(UserPrefs.getInstance().getUser().getId());

        WalletApi.applyWithdraw(params).as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<WalletWithdrawData>() {
                    @Override
                    public void onSuccess(WalletWithdrawData data) {
                        // Clearing here, inside success, keeps the old rows on screen if a refresh
                        // fails.
                        if (isRefresh) {
                            dataList.clear();
                        }
                        if (data != null) {
                            // A null response skips both the append and the no-more-data update,
                            // but the adapter is still notified below.
                            dataList.addAll(data.getData());

                            // With totalPage 3, pageNum 3 disables load-more and pageNum 2 leaves
                            // it enabled.
                            if (data.getPageInfo().getTotalPage() <= pageNum) {
                                smartRefreshLayout.setNoMoreData(true);
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Both indicators are finished because the same callback serves refresh
                        // and load-more.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Example: at pageNum 2, load-more raises it to 3; a failure returns it to
                        // 2, so the next load-more retries page 3. A refresh failure leaves
                        // pageNum at 1.
                        if (!isRefresh) {
                            pageNum--;
                        }
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_withdraw_list_date)
    public void OnClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_list_date:
                showMonthPicker();
                break;
            default:
                break;
        }
    }


    private void showMonthPicker() {

        // month - 1 converts back to Calendar's zero-based month, and the day is fixed to 1.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month - 1, 1);

        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Lower bound of the picker range; the month argument 0 means January.
        startDate.set(2000, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Values are read back from the formatted date: "MM" yields a string such as "03",
                // parsed to 3, so month stays one-based.
                year = Integer.parseInt(TimeUtils.date2String(date, "yyyy"));
                month = Integer.parseInt(TimeUtils.date2String(date, "MM"));
                dateFormat = TimeUtils.date2String(date, "yyyy-MM");
                mTvDate.setText(TimeUtils.date2String(date, "yyyy年MM月"));

                // A new month restarts at page 1 and replaces the list when the response arrives.
                pageNum = 1;
                isRefresh = true;
                initView();

            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})//只显示年、月
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build()
                .show(false);
    }

    /**
     * Renders each WalletWithdrawData.DataBean from dataList into item_wallet_withdraw_list rows.
     */
    class WithdrawListAdapter extends BaseQuickAdapter<WalletWithdrawData.DataBean, BaseViewHolder> {

        public WithdrawListAdapter(@Nullable List<WalletWithdrawData.DataBean> data) {
            super(R.layout.item_wallet_withdraw_list, data);
        }

        /**
         * Fills a row with the payee name followed by the account code in full-width parentheses,
         * then the creation time, the amount formatted by MoneyFormatter, the remark and the
         * status name.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, WalletWithdrawData.DataBean item) {

            //收款人
            helper.setText(R.id.tv_item_wallet_withdraw_list_name, item.getPayAccountUsername() + "（" + item.getPayAccountCode() + "）");
            helper.setText(R.id.tv_item_wallet_withdraw_list_date, item.getCreateTime());
            helper.setText(R.id.tv_item_wallet_withdraw_list_amount, MoneyFormatter.format(item.getCash()));
            helper.setText(R.id.tv_item_wallet_withdraw_list_reason, item.getRemark());

            helper.setText(R.id.tv_item_wallet_withdraw_list_status, item.getProcessingStatusName());
            // Status 3 gets red, status 2 gets colorPrimary, and every other value, including
            // unknown codes, gets color_FF6632.
            if (item.getProcessingStatus() == 3) {
                helper.setTextColor(R.id.tv_item_wallet_withdraw_list_status, mContext.getResources().getColor(R.color.red));
            } else if (item.getProcessingStatus() == 2) {
                helper.setTextColor(R.id.tv_item_wallet_withdraw_list_status, mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.setTextColor(R.id.tv_item_wallet_withdraw_list_status, mContext.getResources().getColor(R.color.color_FF6632));
            }
        }
    }
}
