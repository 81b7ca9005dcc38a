/*
 * Shows one month of task statistics: total income, first-level and second-level income totals,
 * and one row per detail entry with the same three amounts. initView sets the title from the year
 * and month extras and attaches an adapter to the items list. initData rebuilds a yyyyMM date
 * string from the same extras, requests the task list and refills that list. The title bar's right
 * button shares a screenshot of the page.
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
import com.hjq.demo.entity.StatisticalTaskListData;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.ShareHelper;
import com.hjq.demo.model.api.StatisticalService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.ui.dialog.ShareLinkDialog;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;

import java.util.ArrayList;
import java.util.List;

public final class StatisticalTaskMonthActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_statistical_task_month_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_task_month_level1_amount)
    TextView mTvLevel1Amount;
    @BindView(R.id.tv_statistical_task_month_level2_amount)
    TextView mTvLevel2Amount;
    @BindView(R.id.rv_statistical_task_month)
    RecyclerView mRv;

    private TaskDetailAdapter adapter;
    /**
     * The adapter is built on this list. onSuccess changes this same instance and then notifies
     * the adapter.
     */
    private ArrayList<StatisticalTaskListData.DetailsVoListBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_task_month;
    }

    @Override
    protected void initView() {
        // The extras are joined directly, so a missing one appears as "null" in the title.
        mTitleBar.setTitle(getIntent().getStringExtra("year") + "年" + getIntent().getStringExtra("month") + "月");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new TaskDetailAdapter(items);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String year = getIntent().getStringExtra("year");
        // The month extra must be a decimal integer string. Parsing drops any leading zero before
        // the padding below.
        int month = Integer.parseInt(getIntent().getStringExtra("month"));
        String dateStr = "";
        // Pads the month to two digits: year "2024" with month "7" gives "202407", and month "12"
        // gives "202412".
        if (month < 10) {
            dateStr = year + "0" + month;
        } else {
            dateStr = year + "" + month;
        }
        // Unlike the normal statistics screens, no cashbook id list is set here. Only the date
        // type and the date are sent.
        StatisticalParams params = new StatisticalParams();
        params.setDateType("month");
        params.setSumDate(dateStr);

        StatisticalService.getTaskList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<StatisticalTaskListData>() {
                    @Override
                    public void onSuccess(StatisticalTaskListData data) {
                        // The list is cleared first, so a null response or an empty detail list
                        // shows no rows. When data is null, the three totals keep their previous
                        // text.
                        items.clear();
                        if (data != null) {
                            mTvAmount.setText(MoneyFormatter.format(data.getTotalIncome()));
                            mTvLevel1Amount.setText(MoneyFormatter.format(data.getTotalPrimaryIncome()));
                            mTvLevel2Amount.setText(MoneyFormatter.format(data.getTotalSecondaryIncome()));

                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                items.addAll(data.getDetailsVoList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Content is shown even with zero rows; the empty view is never used here.
                        showContent();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure whatever was already displayed stays, and only the loading
                        // state ends.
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
        // The screenshot is taken when the dialog is built. Each share outcome only shows a toast.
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

    static class TaskDetailAdapter extends BaseQuickAdapter<StatisticalTaskListData.DetailsVoListBean, BaseViewHolder> {

        TaskDetailAdapter(@Nullable List<StatisticalTaskListData.DetailsVoListBean> items) {
            super(R.layout.item_statistical_task_month, items);
        }

        /**
         * The self column shows the row's total income, and the level1 and level2 columns show its
         * primary and secondary income.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder item, StatisticalTaskListData.DetailsVoListBean data) {
            item.setText(R.id.tv_item_statistical_task_month_month, data.getName());
            item.setText(R.id.tv_item_statistical_task_month_self, MoneyFormatter.format(data.getTotalIncome()));
            item.setText(R.id.tv_item_statistical_task_month_level1, MoneyFormatter.format(data.getTotalPrimaryIncome()));
            item.setText(R.id.tv_item_statistical_task_month_level2, MoneyFormatter.format(data.getTotalSecondaryIncome()));
        }
    }
}
