/*
 * Shows one year's commission totals for the current cashbook, with one row per detail entry.
 * mYear is the shared state: initView sets it from the "year" extra, initData sends it as the
 * query date, and the picker uses it as its starting value. When the user picks a new year, mYear
 * is replaced and initData runs again. Tapping a row opens StatisticalCommissionMonthActivity with
 * mYear and a month taken from the row name. The right title button shares a screenshot.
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
import com.hjq.demo.entity.StatisticalCommissionListData;
import com.hjq.demo.entity.StatisticalCommissionListData.DetailsVoListBean;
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

public final class StatisticalCommissionYearActivity extends MyActivity {

    @BindView(R.id.tv_statistical_commission_year_title_year)
    TextView mTvTitleRight;
    @BindView(R.id.tv_statistical_commission_year_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_commission_year_platform_count)
    TextView mTvPlatformCount;
    @BindView(R.id.tv_statistical_commission_year_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.rv_statistical_commission_year)
    RecyclerView mRv;
    /**
     * The adapter receives this same instance, so it is cleared and refilled in place and the
     * adapter is then notified.
     */
    private ArrayList<DetailsVoListBean> mDetailsList=new ArrayList<>();
    private YearAdapter mAdapter;
    /**
     * Holds the year as a digit string; showDatePicker parses it with Integer.parseInt, so it must
     * stay numeric.
     */
    private String mYear;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_commission_year;
    }

    @Override
    protected void initView() {
        // mYear is set here, so initView must run before initData, which sends it as the sum date.
        mYear=getIntent().getStringExtra("year");
        mTvTitleRight.setText(String.format("%s年",mYear));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        mAdapter=new YearAdapter(mDetailsList);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDetailsList directly, which matches the adapter because both
                // use the same list.
                String name=mDetailsList.get(position).getName();
                Intent intent=new Intent(StatisticalCommissionYearActivity.this,StatisticalCommissionMonthActivity.class);
                intent.putExtra("year",mYear);
                // Drops the last character of the row name and sends the rest as the month. The
                // month screen parses that value as an integer, so a name must be a number
                // followed by one extra character. An empty name makes substring throw.
                intent.putExtra("month",name.substring(0,name.length()-1));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        StatisticalParams params=new StatisticalParams();
        ArrayList<Integer> cashbookIdList=new ArrayList<>();
        cashbookIdList.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);
        // Unlike the month screen, the sum date here is the bare year string with no month
        // appended.
        params.setDateType("year");
        params.setSumDate(mYear);
        StatisticalService.getCommissionList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<StatisticalCommissionListData>() {
                    @Override
                    public void onSuccess(StatisticalCommissionListData data) {
                        // The list is cleared even when data is null, which leaves an empty list
                        // under the old header texts.
                        mDetailsList.clear();
                        if (data!=null){
                            mTvAmount.setText(MoneyFormatter.format(data.getCommission()));
                            mTvPlatformCount.setText(data.getPlatformCount());
                            mTvOrderCount.setText(data.getOrderCount());
                            if (data.getDetailsVoList()!=null&&!data.getDetailsVoList().isEmpty()){
                                mDetailsList.addAll(data.getDetailsVoList());
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // showComplete is called on both outcomes. It ends the loading state
                        // started by showLoading when a year is picked, and on failure the old
                        // values stay shown.
                        showComplete();
                    }

                    @Override
                    public void onFailure(String e) {
                      showComplete();
                    }
                });

    }

    /**
     * The whole year title container opens the picker, not only the text view inside it.
     */
    @OnClick(R.id.ll_statistical_commission_year_title_year)
    public void OnClick(View view){
        showDatePicker();
    }

    @Override
    public void onRightClick(View view) {
        showShareDialog();
    }

    /**
     * Builds a year-only picker that starts on the shown year and is limited to the range set by
     * startDate and endDate.
     */
    private void showDatePicker(){
        Calendar selectedDate = Calendar.getInstance();
        // Preselects the first day of the shown year; Calendar months are zero-based, so 0 is
        // January.
        selectedDate.set(Integer.parseInt(mYear),0,1);
        //起始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000,0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 0, 1);
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Keeps only the four-digit year of the picked date and shows it in the title. It
                // then shows the loading state and reruns initData with the new year. Header and
                // list change only if that request succeeds.
                mYear= TimeUtils.date2String(date,"yyyy");
                mTvTitleRight.setText(String.format("%s年",mYear));

                showLoading();
                initData();
            }
        })
                .setType(new boolean[]{true, false, false, false, false, false})//分别对应年月日时分秒
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(18)
                .setItemVisibleCount(5)
                .setRangDate(startDate,endDate);
        pvTime.build().show(false);
    }

    /**
     * The screenshot is taken when the dialog is built. Each share outcome is reported with a
     * toast.
     */
    private void showShareDialog(){
        new ShareLinkDialog.Builder(this)
                .setImage(ShareHelper.buildImageShare(this,ScreenUtils.screenShot( this, true)))
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        toast( "分享成功");
                    }

                    @Override
                    public void onError(Platform platform, Throwable throwable) {
                        toast( "分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        toast( "分享取消");
                    }
                })
                .show();
    }

    /**
     * Fills each year row with name, platform count, order count and the commission formatted by
     * MoneyFormatter. Being static, it holds no implicit activity reference.
     */
    static class YearAdapter extends BaseQuickAdapter<DetailsVoListBean, BaseViewHolder> {
        YearAdapter(@Nullable List<DetailsVoListBean> data) {
            super(R.layout.item_statistical_commission_year, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DetailsVoListBean item) {
            helper.setText(R.id.tv_item_statistical_commission_year_name,item.getName());
            helper.setText(R.id.tv_item_statistical_commission_year_platform_count,item.getPlatformCount());
            helper.setText(R.id.tv_item_statistical_commission_year_order_count,item.getOrderCount());
            helper.setText(R.id.tv_item_statistical_commission_year_commission, MoneyFormatter.format(item.getCommission()));
        }
    }
}
