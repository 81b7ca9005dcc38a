/*
 * Shows one month's withdrawals for the current cashbook: a total, the unreceived amount and order
 * count, and a per-name list of received and unreceived amounts. Year and month arrive as intent
 * extras and form both the title and the query date. Two header tabs switch the breakdown between
 * platform and asset account. OnClick restyles the tabs, flips isPlatform, relabels the list
 * header and reruns loadData, which sends the flag to the server. Results refill dataList, which
 * the adapter shares, and an empty list switches the screen to its empty state. The title bar's
 * right control shares a screenshot.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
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
import java.util.List;

/**
 *    desc   : 提现统计月度列表
 */
public final class StatisticalWithdrawMonthActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_statistical_withdraw_month_platform)
    TextView mTvPlatform;

    @BindView(R.id.tv_statistical_withdraw_month_asset)
    TextView mTvAsset;

    @BindView(R.id.tv_statistical_withdraw_month_list_title)
    TextView mTvListTitle;

    @BindView(R.id.tv_statistical_withdraw_month_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_statistical_withdraw_month_unreceived_count)
    TextView mTvUnreceivedCount;

    @BindView(R.id.tv_statistical_withdraw_month_unreceived_amount)
    TextView mTvUnreceivedAmount;

    @BindView(R.id.rv_statistical_withdraw_month)
    RecyclerView mRv;

    /**
     * year and month are strings taken from the intent, and month must parse as an integer in
     * loadData.
     */
    private String year;
    private String month;

    /**
     * Which breakdown is selected. It starts on the platform tab and is sent as 1 for platform and
     * 0 for asset.
     */
    private boolean isPlatform = true;

    /**
     * The adapter displays this same list instance, and handleData clears and refills it on every
     * successful response.
     */
    private ArrayList<StatisticalWithdrawListData.DetailsVoListBean> dataList = new ArrayList<>();
    private StatisticalWithdrawMonthAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_withdraw_month;
    }


    @Override
    protected void initView() {
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        mTitleBar.setTitle(year + "年" + month + "月");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new StatisticalWithdrawMonthAdapter(dataList);
        mRv.setAdapter(adapter);
    }


    @Override
    protected void loadData() {
        // sum date is the year followed by a two-digit month
        int nMonth = Integer.parseInt(month);
        // Pads single-digit months only: month "3" and month "03" both parse to 3 and give the
        // year followed by 03, while "11" gives the year followed by 11.
        String newMonth = (nMonth < 10) ? (year + "0" + nMonth) : (year + nMonth);

        StatisticalParams params = new StatisticalParams();

        ArrayList<Integer> cashbookIdList = new ArrayList<>();
        // Only the currently selected cashbook is queried, so the figures follow whatever cashbook
        // UserPrefs holds when loadData runs.
        cashbookIdList.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);

        params.setDateType("month");
        params.setSumDate(newMonth);
        params.setIsPlatform(isPlatform ? 1 : 0);

        // Bound until destroy, so responses that arrive after the activity is gone are dropped.
        StatisticalService.getWithdrawList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleData((StatisticalWithdrawListData) o);
                    }

                    public void handleData(@Nullable StatisticalWithdrawListData data) {
                        // Cleared even when the result is null, so a null result leaves an empty
                        // list and the empty state while the totals keep their old text.
                        dataList.clear();
                        if (data != null) {
                            mTvAmount.setText(MoneyFormatter.format(data.getTotalWithdraw()));
                            mTvUnreceivedAmount.setText(MoneyFormatter.format(data.getWaitSuccessIncome()));
                            mTvUnreceivedCount.setText(data.getWaitSuccessOrderCount());
                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                dataList.addAll(data.getDetailsVoList());
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // Emptiness is checked on dataList after the refill, so null data, a null
                        // detail list and an empty one all end in the empty state.
                        if (dataList.isEmpty()) {
                            StatisticalWithdrawMonthActivity.this.showEmpty();
                        }
                        else {
                            StatisticalWithdrawMonthActivity.this.showComplete();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed load keeps the previous rows and totals, even after a tab
                        // switch has already restyled the tabs and relabeled the header.
                        StatisticalWithdrawMonthActivity.this.showComplete();
                    }
                });
    }


    @OnClick({R.id.tv_statistical_withdraw_month_platform, R.id.tv_statistical_withdraw_month_asset})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_statistical_withdraw_month_platform:
                // Tapping the tab that is already selected returns before any restyle or reload.
                if (isPlatform) {
                    return;
                }
                mTvPlatform.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_left_fill_solid));
                mTvPlatform.setTextColor(getResources().getColor(R.color.white));
                mTvAsset.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_right_fill_solid));
                mTvAsset.setTextColor(getResources().getColor(R.color.colorPrimary));
                // The flag is set before updateListTitle and loadData, because both of them read
                // it.
                isPlatform = true;
                updateListTitle();
                loadData();
                break;
            case R.id.tv_statistical_withdraw_month_asset:
                if (!isPlatform) {
                    return;
                }
                mTvPlatform.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_white_radius8_left_fill_solid));
                mTvPlatform.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvAsset.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_primary_radius8_right_fill_solid));
                mTvAsset.setTextColor(getResources().getColor(R.color.white));
                isPlatform = false;
                updateListTitle();
                loadData();
                break;
        }
    }


    /**
     * Sets the header over the list's first column: platform name in platform mode, asset account
     * otherwise.
     */
    private void updateListTitle() {
        if (isPlatform) {
            mTvListTitle.setText("平台名称");
        }
        else {
            mTvListTitle.setText("资产账户");
        }
    }


    @Override
    public void onRightClick(View view) {
        showShareDialog();
    }


    private void showShareDialog() {
        // Shares a screenshot taken when the dialog opens, and each outcome only shows a toast.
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



    /**
     * Rows come straight from dataList. The received and unreceived values are set as returned,
     * without MoneyFormatter, unlike the totals.
     */
    static class StatisticalWithdrawMonthAdapter extends BaseQuickAdapter<StatisticalWithdrawListData.DetailsVoListBean, BaseViewHolder> {

        StatisticalWithdrawMonthAdapter(@Nullable List<StatisticalWithdrawListData.DetailsVoListBean> data) {
            super(R.layout.item_statistical_withdraw_month, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, StatisticalWithdrawListData.DetailsVoListBean data) {
            bindItem(baseViewHolder, data);
        }

        protected void bindItem(@NonNull BaseViewHolder baseViewHolder,
                StatisticalWithdrawListData.DetailsVoListBean data) {
            baseViewHolder.setText(R.id.tv_item_statistical_withdraw_month_name, data.getName());
            baseViewHolder.setText(R.id.tv_item_statistical_withdraw_month_received, data.getAlreadySuccessWithdraw());
            baseViewHolder.setText(R.id.tv_item_statistical_withdraw_month_unreceived, data.getWaitSuccessWithdraw());
        }
    }
}
