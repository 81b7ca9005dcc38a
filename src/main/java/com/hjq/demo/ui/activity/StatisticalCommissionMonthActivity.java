/*
 * Shows one month's commission summary for the current cashbook, with the year and month read from
 * the "year" and "month" intent extras. initView sets the title and creates the list and its
 * adapter over the shared mDetailsList. initData requests the month's totals and detail rows, then
 * fills the header text views and refills that list in place. The success callback uses
 * mMonthAdapter, which exists only after initView has run. The title bar's right button opens a
 * dialog that shares a screenshot of the screen.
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
import java.util.List;

public final class StatisticalCommissionMonthActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_statistical_commission_month_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_statistical_commission_month_platform_count)
    TextView mTvPlatformCount;
    @BindView(R.id.tv_statistical_commission_month_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.rv_statistical_commission_month)
    RecyclerView mRv;
    private MonthAdapter mMonthAdapter;
    /**
     * This same instance is handed to the adapter, so it is cleared and refilled but never
     * replaced. The adapter is notified after each refill.
     */
    private ArrayList<DetailsVoListBean> mDetailsList=new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_commission_month;
    }

    @Override
    protected void initView() {
        String year=getIntent().getStringExtra("year");
        String month=getIntent().getStringExtra("month");
        // The title joins the extras as received: year, "年", month, "月".
        mTitleBar.setTitle(year+"年"+month+"月");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        mMonthAdapter=new MonthAdapter(mDetailsList);
        mRv.setAdapter(mMonthAdapter);
    }

    @Override
    protected void initData() {
        String year=getIntent().getStringExtra("year");
        String month=getIntent().getStringExtra("month");
        int monthInt=Integer.parseInt(month);
        // Pads the month to two digits after the year. For example, month "3" or "03" gives
        // year+"03", and month "11" gives year+"11". parseInt throws NumberFormatException if the
        // extra is not an integer.
        String sumDate=monthInt<10?(year+"0"+monthInt):(year+monthInt);
        StatisticalParams params=new StatisticalParams();
        ArrayList<Integer> cashbookIdList=new ArrayList<>();
        // The query covers only the currently selected cashbook, sent as a one-element id list.
        cashbookIdList.add(UserPrefs.getInstance().getCurrentCashbook().getId());
        params.setCashbookIdList(cashbookIdList);
        params.setDateType("month");
        params.setSumDate(sumDate);
        StatisticalService.getCommissionList(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<StatisticalCommissionListData>() {
                    @Override
                    public void onSuccess(StatisticalCommissionListData data) {
                        // The list is cleared before the null check. A null response therefore
                        // empties the list but leaves the previous header texts in place.
                        mDetailsList.clear();
                        if (data!=null){
                            mTvAmount.setText(MoneyFormatter.format(data.getCommission()));
                            mTvPlatformCount.setText(data.getPlatformCount());
                            mTvOrderCount.setText(data.getOrderCount());
                            // Rows are added only when the detail list is present and non-empty;
                            // otherwise the list stays cleared.
                            if (data.getDetailsVoList()!=null&&!data.getDetailsVoList().isEmpty()){
                                mDetailsList.addAll(data.getDetailsVoList());
                            }
                        }
                        mMonthAdapter.notifyDataSetChanged();
                        // showComplete is called on both success and failure, so the loading state
                        // always ends. On failure, the list and header keep their earlier
                        // contents.
                        showComplete();
                    }

                    @Override
                    public void onFailure(String e) {
                        showComplete();
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        showShareDialog();
    }

    /**
     * The screenshot is taken when the dialog is built, so it shows the screen as it is at that
     * moment. The listener reports the outcome of the share with a toast.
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
     * Binds each detail row to the item layout: name, platform count, order count, and the
     * commission formatted by MoneyFormatter. Being a static nested class, it holds no implicit
     * reference to the activity.
     */
    static class MonthAdapter extends BaseQuickAdapter<DetailsVoListBean, BaseViewHolder> {
        MonthAdapter(@Nullable List<DetailsVoListBean> data) {
            super(R.layout.item_statistical_commission_month, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DetailsVoListBean item) {
            helper.setText(R.id.tv_item_statistical_commission_month_name,item.getName());
            helper.setText(R.id.tv_item_statistical_commission_month_platform_count,item.getPlatformCount());
            helper.setText(R.id.tv_item_statistical_commission_month_order_count,item.getOrderCount());
            helper.setText(R.id.tv_item_statistical_commission_month_commission, MoneyFormatter.format(item.getCommission()));
        }
    }
}
