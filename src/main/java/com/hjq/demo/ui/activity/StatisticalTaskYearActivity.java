/*
 * Shows one year's task income: a total, a level-1 amount, a level-2 amount and a per-month list
 * whose rows open the month screen for that year and month. The year arrives as an intent extra,
 * appears in the title and is sent as the query date by loadData. Picking another year in the
 * picker rewrites it, shows loading and calls loadData again. Server results are copied into
 * dataList, which the adapter displays, so each refresh clears and refills that list and notifies
 * the adapter. The title bar's right control shares a screenshot of the screen.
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class StatisticalTaskYearActivity extends MyActivity {

    @BindView(R.id.tv_statistical_task_year_title_year)
    TextView mTvTitleRight;

    @BindView(R.id.tv_statistical_task_year_amount)
    TextView mTvAmount;

    @BindView(R.id.tv_statistical_task_year_level1_amount)
    TextView mTvLevel1Amount;

    @BindView(R.id.tv_statistical_task_year_level2_amount)
    TextView mTvLevel2Amount;

    @BindView(R.id.rv_statistical_task_year)
    RecyclerView mRv;

    /**
     * Year string set from the intent and later from the picker. It is read by the title,
     * loadData, the picker's initial selection (through Integer.parseInt, so it must be numeric)
     * and the month screen's extras.
     */
    private String year;

    /**
     * The adapter displays this same list instance, and only handleData changes it.
     */
    private ArrayList<StatisticalTaskListData.DetailsVoListBean> dataList = new ArrayList<>();
    private StatisticalTaskYearAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_task_year;
    }


    @Override
    protected void initView() {
        year = getIntent().getStringExtra("year");
        mTvTitleRight.setText(String.format("%s年", year));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new StatisticalTaskYearAdapter(dataList);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item name is the month followed by a one-character suffix
                String fullMonth = dataList.get(position).getName();

                Intent intent = new Intent(StatisticalTaskYearActivity.this, StatisticalTaskMonthActivity.class);
                intent.putExtra("year", year);
                // Drops the last character of the name, so a three-character name yields its first
                // two characters as the month extra.
                intent.putExtra("month", fullMonth.substring(0, fullMonth.length() - 1));
                startActivity(intent);
            }
        });
    }


    @Override
    protected void loadData() {
        StatisticalParams params = new StatisticalParams();
        params.setDateType("year");
        params.setSumDate(year);

        // The subscription is tied to the activity's lifetime, so no callback touches the views
        // after destroy.
        StatisticalService.getTaskList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleData((StatisticalTaskListData) o);
                    }

                    public void handleData(@Nullable StatisticalTaskListData data) {
                        // Cleared before the null check, so a null result empties the list while
                        // the three totals keep their previous text.
                        dataList.clear();
                        if (data != null) {
                            mTvAmount.setText(MoneyFormatter.format(data.getTotalIncome()));
                            mTvLevel1Amount.setText(MoneyFormatter.format(data.getTotalPrimaryIncome()));
                            mTvLevel2Amount.setText(MoneyFormatter.format(data.getTotalSecondaryIncome()));
                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                dataList.addAll(data.getDetailsVoList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Ends the loading state, including the one the year picker starts with
                        // showLoading.
                        StatisticalTaskYearActivity.this.showComplete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the totals and list keep showing the previous data, while the
                        // title already shows the newly picked year.
                        StatisticalTaskYearActivity.this.showComplete();
                    }
                });
    }


    @OnClick(R.id.ll_statistical_task_year_title_year)
    public void OnClick(View view) {
        showYearPicker();
    }

    @Override
    public void onRightClick(View view) {
        showShareDialog();
    }


    /**
     * 显示年份选择器
     */
    private void showYearPicker() {
        Calendar selectedDate = Calendar.getInstance();
        // The wheel opens on the current value of the year field, parsed as an integer.
        selectedDate.set(Integer.parseInt(year), Calendar.JANUARY, 1);

        Calendar startDate = Calendar.getInstance();
        // The type array below enables only the year column, so the picker offers years between
        // these two bounds.
        startDate.set(2000, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, Calendar.JANUARY, 1);

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is reduced to its four-digit year before the title is updated
                // and the data reloaded.
                year = TimeUtils.date2String(date, "yyyy");

                mTvTitleRight.setText(String.format("%s年", year));

                StatisticalTaskYearActivity.this.showLoading();
                loadData();
            }
        })
                .setType(new boolean[] {true, false, false, false, false, false})
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0F)
                .setContentTextSize(18).setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build().show(false);
    }


    private void showShareDialog() {
        // The share image comes from a screenshot taken when the dialog opens, so it shows
        // whatever year and figures are on screen.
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
     * Displays the activity's dataList directly, one row per month entry, showing the name and
     * three incomes formatted by MoneyFormatter.
     */
    static class StatisticalTaskYearAdapter extends BaseQuickAdapter<StatisticalTaskListData.DetailsVoListBean, BaseViewHolder> {

        StatisticalTaskYearAdapter(@Nullable List<StatisticalTaskListData.DetailsVoListBean> data) {
            super(R.layout.item_statistical_task_year, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, StatisticalTaskListData.DetailsVoListBean data) {
            // convert only forwards to bindItem, so row binding is changed in one place.
            bindItem(baseViewHolder, data);
        }

        protected void bindItem(@NonNull BaseViewHolder baseViewHolder, StatisticalTaskListData.DetailsVoListBean data) {
            baseViewHolder.setText(R.id.tv_item_statistical_task_year_month, data.getName());
            baseViewHolder.setText(R.id.tv_item_statistical_task_year_self, MoneyFormatter.format(data.getTotalIncome()));
            baseViewHolder.setText(R.id.tv_item_statistical_task_year_level1, MoneyFormatter.format(data.getTotalPrimaryIncome()));
            baseViewHolder.setText(R.id.tv_item_statistical_task_year_level2, MoneyFormatter.format(data.getTotalSecondaryIncome()));
        }
    }
}
