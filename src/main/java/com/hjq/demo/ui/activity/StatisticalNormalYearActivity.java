/*
 * Shows a year's statistics for the current cashbook: totals plus one row per detail entry. The
 * user can open a row or pick another year. initView reads the year extra into a field that the
 * title and initData both use, and initData requests the yearly summary and refills the shared
 * items list. Choosing a year in the picker rewrites that field, updates the title and reruns
 * initData. Tapping a row opens StatisticalNormalMonthActivity for that row's month.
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class StatisticalNormalYearActivity extends MyActivity {

    @BindView(R.id.tv_statistical_normal_year_title_year)
    TextView mTvTitleRight;
    @BindView(R.id.tv_statistical_normal_year_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_normal_year_income)
    TextView mTvIncomeAmount;
    @BindView(R.id.tv_statistical_normal_year_pay)
    TextView mTvPayAmount;
    @BindView(R.id.rv_statistical_normal_year)
    RecyclerView mRv;

    private YearDetailAdapter adapter;
    /**
     * The adapter displays this same list instance. The row click handler indexes into it by
     * adapter position, so it must match what the adapter was last told about.
     */
    private ArrayList<StatisticalNormalListData.DetailsVoListBean> items = new ArrayList<>();

    /**
     * The year as text. The date picker changes it, and every initData call reads it again.
     */
    private String year;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_normal_year;
    }

    @Override
    protected void initView() {
        year = getIntent().getStringExtra("year");
        mTvTitleRight.setText(String.format("%s年", year));

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        adapter = new YearDetailAdapter(items);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The month extra is the row name without its last character, so a name "12月"
                // gives "12". The month screen parses this value as an int, so names must be
                // digits plus exactly one trailing character.
                String month = items.get(position).getName();
                Intent intent = new Intent(StatisticalNormalYearActivity.this, StatisticalNormalMonthActivity.class);
                // Passes the currently selected year. After using the picker, this can differ from
                // the year the activity was opened with.
                intent.putExtra("year", year);
                intent.putExtra("month", month.substring(0, month.length() - 1));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        StatisticalParams params = new StatisticalParams();
        ArrayList<Integer> list = new ArrayList<>();
        list.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(list);
        params.setDateType("year");
        // For date type "year", the plain year string is the sum date, not the yyyyMM form the
        // month screen builds.
        params.setSumDate(year);

        StatisticalService.getNormalList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<StatisticalNormalListData>() {
                    @Override
                    public void onSuccess(StatisticalNormalListData data) {
                        // The list is cleared before refilling, so a null response or a missing
                        // detail list gives no rows. When data is null, the totals keep their
                        // earlier text.
                        items.clear();
                        if (data != null) {
                            mTvAmount.setText(MoneyFormatter.format(data.getBalance()));
                            mTvIncomeAmount.setText(MoneyFormatter.format(data.getIncome()));
                            mTvPayAmount.setText(MoneyFormatter.format(data.getPay()));

                            if (data.getDetailsVoList() != null && !data.getDetailsVoList().isEmpty()) {
                                items.addAll(data.getDetailsVoList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Unlike the normal month screen, content is shown here even when no rows
                        // came back.
                        showContent();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the earlier totals and rows stay, and only the loading state
                        // ends.
                        showContent();
                    }
                });
    }

    @OnClick(R.id.ll_statistical_normal_year_title_year)
    public void OnClick(View view) {
        showDatePicker();
    }

    @Override
    public void onRightClick(View v) {
        showShareDialog();
    }

    private void showDatePicker() {
        // Preselects 1 January of the year field. The field must parse as an int, or parseInt
        // throws.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Integer.parseInt(year), 0, 1);
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 2000 to 1 January 2050.
        startDate.set(2000,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,0,1);
        // Only the first of the six picker columns is enabled, so the user picks just a year, with
        // five items visible.
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is reduced to "yyyy" and stored before initData runs, so the new
                // request uses it. showLoading stays until the request's callback calls
                // showContent.
                year = TimeUtils.date2String(date, "yyyy");
                mTvTitleRight.setText(String.format("%s年", year));
                showLoading();
                initData();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0F)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate, endDate)
                .build()
                .show(false);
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

    /**
     * Each row shows its name unchanged, plus income, pay and balance formatted by MoneyFormatter.
     * The row click handler in initView turns that name into the month extra.
     */
    static class YearDetailAdapter extends BaseQuickAdapter<StatisticalNormalListData.DetailsVoListBean, BaseViewHolder> {

        YearDetailAdapter(@Nullable List<StatisticalNormalListData.DetailsVoListBean> items) {
            super(R.layout.item_statistical_normal_year, items);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder item, StatisticalNormalListData.DetailsVoListBean data) {
            item.setText(R.id.tv_item_statistical_normal_year_month, data.getName());
            item.setText(R.id.tv_item_statistical_normal_year_income, MoneyFormatter.format(data.getIncome()));
            item.setText(R.id.tv_item_statistical_normal_year_pay, MoneyFormatter.format(data.getPay()));
            item.setText(R.id.tv_item_statistical_normal_year_balance, MoneyFormatter.format(data.getBalance()));
        }
    }
}
