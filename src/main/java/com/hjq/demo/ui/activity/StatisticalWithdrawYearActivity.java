/*
 * Shows one year's withdrawal statistics for the current cashbook: a yearly total, the amount and
 * count still waiting to succeed, and a list with one row per month. initView reads the year from
 * the intent and sets up the list; a row click opens the month screen for that year. initData
 * queries the statistics service for the year and the cashbook id, then refills the shared details
 * list. Picking another year in the title picker overwrites the year field, shows loading and runs
 * initData again, so that field ties the title, the query and month navigation together. The right
 * title action shares a screenshot.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.StatisticalWithdrawListData;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.ShareHelper;
import com.hjq.demo.model.api.StatisticalService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.ShareLinkDialog;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *    desc   : 年度提现
 */
public final class StatisticalWithdrawYearActivity extends MyActivity {

    /**
     * Year title text, set in initView and again whenever the picker selects a year.
     */
    @BindView(R.id.tv_statistical_withdraw_year_title_year)
    TextView mTvTitleRight;
    @BindView(R.id.tv_statistical_withdraw_year_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_withdraw_year_unreceived_count)
    TextView mTvUnreceivedCount;
    @BindView(R.id.tv_statistical_withdraw_year_unreceived_amount)
    TextView mTvUnreceivedAmount;
    @BindView(R.id.rv_statistical_withdraw_year)
    RecyclerView mRv;


    /**
     * Year string taken from the "year" extra and later from the picker. It is sent as the sum
     * date, forwarded to the month screen and parsed as an int by showYearPicker, so it has to
     * stay numeric.
     */
    private String year;

    /**
     * Backing list handed to YearAdapter. handleData clears and refills this same list in place
     * before notifying the adapter, and click positions index into it.
     */
    private ArrayList<StatisticalWithdrawListData.DetailsVoListBean> details = new ArrayList<>();
    private YearAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_withdraw_year;
    }

    @Override
    protected void initView() {
        // When the extra is absent this is null, and String.format then renders the title as
        // "null年".
        year = getIntent().getStringExtra("year");
        mTvTitleRight.setText(String.format("%s年", year));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new YearAdapter(details);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            StatisticalWithdrawListData.DetailsVoListBean item = details.get(position);
            String name = item.getName();
            Intent intent = new Intent(StatisticalWithdrawYearActivity.this, StatisticalWithdrawMonthActivity.class);
            intent.putExtra("year",year);
            // Drops the last character of the row name, so a name of "3月" sends month "3".
            intent.putExtra("month", name.substring(0, name.length() - 1));
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // Queries one cashbook only: the id list holds just the current cashbook, the date type is
        // "year" and the sum date is the selected year.
        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> list = new ArrayList<>();
        list.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(list);
        params.setDateType("year");
        params.setSumDate(year);
        StatisticalService.getWithdrawList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        handleData((StatisticalWithdrawListData) result);
                    }

                    public void handleData(StatisticalWithdrawListData data) {
                        // Cleared before the null check, so a null result empties the list while
                        // the three summary texts keep their previous values.
                        details.clear();
                        if (data != null) {
                            mTvAmount.setText(MoneyFormatter.format(data.getTotalWithdraw()));
                            mTvUnreceivedAmount.setText(MoneyFormatter.format(data.getWaitSuccessIncome()));
                            mTvUnreceivedCount.setText(data.getWaitSuccessOrderCount());

                            // A missing or empty detail list leaves details empty, so the
                            // RecyclerView shows no rows.
                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                details.addAll(data.getDetailsVoList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Ends the loading state, including the one the year picker starts with
                        // showLoading.
                        showComplete();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure only the loading state ends; the data from the previous load
                        // stays on screen.
                        showComplete();
                    }
                });
    }

    /**
     * The title year container opens the year picker; the binding class routes its clicks here.
     */
    @OnClick(R.id.ll_statistical_withdraw_year_title_year)
    public void OnClick(View view) {
        showYearPicker();
    }

    @Override
    public void onRightClick(View v) {
        showShareDialog();
    }

    private void showYearPicker() {
        Calendar yearCalendar = Calendar.getInstance();
        // Calendar month 0 is January, so the picker opens on January 1 of the current year field;
        // Integer.parseInt throws if year is null or not numeric.
        yearCalendar.set(Integer.parseInt(year), 0, 1);

        // The two calendars below bound the selectable range, each set to January 1 of its year.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        // setType shows only the first column, the year, and the picker opens on yearCalendar
        // within startDate..endDate. The listener below updates the title and reloads the data.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keeps just the four-digit year of the picked date; month and day are discarded.
                year = TimeUtils.date2String(date, "yyyy");
                mTvTitleRight.setText(String.format("%s年", year));
                showLoading();
                initData();
            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .setDate(yearCalendar)
                .setLineSpacingMultiplier(2f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build()
                .show(false);
    }


    /**
     * Binds one month row per detail bean: the name, the total withdrawn and the waiting income
     * (both through MoneyFormatter), and the waiting order count.
     */
    static class YearAdapter extends BaseQuickAdapter<StatisticalWithdrawListData.DetailsVoListBean, BaseViewHolder> {
        YearAdapter(@Nullable List data) {
            super(R.layout.item_statistical_withdraw_year,data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, StatisticalWithdrawListData.DetailsVoListBean item) {
            // convert is the adapter's per-row callback; it only forwards to bindItem.
            bindItem(helper,item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, StatisticalWithdrawListData.DetailsVoListBean item) {
            helper.setText(R.id.tv_item_statistical_withdraw_year_month, item.getName());
            helper.setText(R.id.tv_item_statistical_withdraw_year_amount, MoneyFormatter.format(item.getTotalWithdraw()));
            helper.setText(R.id.tv_item_statistical_withdraw_year_amount_unreceived, MoneyFormatter.format(item.getWaitSuccessIncome()));
            helper.setText(R.id.tv_item_statistical_withdraw_year_count_unreceived, item.getWaitSuccessOrderCount());
        }
    }

    /**
     * Builds the share image with ShareHelper from a screenshot of this activity. The share
     * listener only shows a toast for success, failure or cancel.
     */
    private void showShareDialog() {
        new ShareLinkDialog.Builder(this)
                .setImage(ShareHelper.createShareImage(this, ScreenUtils.screenShot(this, true)))
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        toast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        toast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        toast("分享取消");
                    }
                })
                .show();
    }
}
