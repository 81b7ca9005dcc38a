/*
 * Shows one month's statistics for the current cashbook: balance, income and pay totals, plus one
 * row per detail entry. initView reads the year and month extras, sets the title and attaches an
 * adapter to the items list. initData then builds a yyyyMM date string from those extras, requests
 * the month summary and refills that same list. The title bar's right button shares a screenshot
 * of the page. initData reads the fields that initView sets, so it must run after initView.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.StatisticalNormalListData;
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

public final class StatisticalNormalMonthActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_statistical_normal_month_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_normal_month_pay)
    TextView mTvPayAmount;
    @BindView(R.id.tv_statistical_normal_month_income)
    TextView mTvIncomeAmount;
    @BindView(R.id.rv_statistical_normal_month)
    RecyclerView mRv;

    private MonthDetailAdapter adapter;
    /**
     * The adapter is built on this list in initView. onSuccess clears and refills this same
     * instance and then notifies the adapter, so the field must not be reassigned.
     */
    private ArrayList<StatisticalNormalListData.DetailsVoListBean> items = new ArrayList<>();

    /**
     * Raw intent extras. initData parses month as an int, so month must hold a decimal number.
     */
    private String year;
    private String month;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_normal_month;
    }

    @Override
    protected void initView() {
        // Both extras are read without defaults. A missing one shows as "null" in the title, and a
        // missing month makes initData's parseInt throw.
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        mTitleBar.setTitle(year + "年" + month + "月");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new MonthDetailAdapter(items);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Parsing and re-joining pads the month to two digits. Year "2023" with month "3" or "03"
        // gives "202303", and month "11" gives "202311".
        int intMonth = Integer.parseInt(month);
        String dateStr;
        if (intMonth < 10) {
            dateStr = year + "0" + intMonth;
        } else {
            dateStr = year + "" + intMonth;
        }

        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> list = new ArrayList<>();
        // Only the id of the currently selected cashbook is sent, as a one-element list.
        list.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(list);
        params.setDateType("month");
        params.setSumDate(dateStr);

        StatisticalService.getNormalList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<StatisticalNormalListData>() {
                    @Override
                    public void onSuccess(StatisticalNormalListData data) {
                        // The list is cleared first, so a null response or a missing detail list
                        // leaves it empty. When data is null, the three totals keep their previous
                        // text.
                        items.clear();
                        if (data != null) {
                            mTvAmount.setText(MoneyFormatter.format(data.getBalance()));
                            mTvIncomeAmount.setText(MoneyFormatter.format(data.getIncome()));
                            mTvPayAmount.setText(MoneyFormatter.format(data.getPay()));

                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                items.addAll(data.getDetailsVoList());
                            }
                        }
                        // The adapter is notified on every success path. The empty or content
                        // state then follows the refreshed list, so zero detail rows shows the
                        // empty view even when the totals were filled.
                        adapter.notifyDataSetChanged();
                        if (items.isEmpty()) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the rows and totals stay as they were. Only the loading state
                        // is replaced by content.
                        showContent();
                    }
                });
    }

    @Override
    public void onRightClick(View v) {
        showShareDialog();
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        // The screenshot is captured when the dialog is built, so it shows the page as it looks at
        // that moment. Each share outcome only shows a toast.
        new ShareLinkDialog.Builder(this)
                .setImage(ShareHelper.buildShareImage(this, ScreenUtils.screenShot(this, true)))
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform share_media) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(Platform snsPlatform, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform share_media) {
                        showToast("分享取消");
                    }
                }).show();
    }

    /**
     * Binds one detail row: the name as given, plus income, pay and balance, each formatted by
     * MoneyFormatter.
     */
    static class MonthDetailAdapter extends BaseQuickAdapter<StatisticalNormalListData.DetailsVoListBean, BaseViewHolder> {

        MonthDetailAdapter(@Nullable List<StatisticalNormalListData.DetailsVoListBean> items) {
            super(R.layout.item_statistical_normal_month, items);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder item, StatisticalNormalListData.DetailsVoListBean data) {
            item.setText(R.id.tv_item_statistical_normal_month_name, data.getName());
            item.setText(R.id.tv_item_statistical_normal_month_income, MoneyFormatter.format(data.getIncome()));
            item.setText(R.id.tv_item_statistical_normal_month_pay, MoneyFormatter.format(data.getPay()));
            item.setText(R.id.tv_item_statistical_normal_month_balance, MoneyFormatter.format(data.getBalance()));
        }
    }
}
