/*
 * Shows the signed-in user's membership card and a grid of packages, then pays for the chosen
 * package and confirms the result with the server. On load, the card info and the package list are
 * fetched independently. A tap in the grid, or the package flagged as default, sets
 * `selectedPackage` and enables the confirm button. Confirming creates an order, runs the Alipay
 * `PayTask` on a worker thread, and hands the result back to the UI thread through `payHandler`.
 * On status "9000" the order is polled via `queryOrderStatus`, which ends in a success, processing
 * or error dialog.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.entity.VipOrderData;
import com.hjq.demo.entity.VipPackageInfo;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.model.api.VipApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.VipOrderParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.other.pay.PayResult;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.VipSuccessDialog;
import com.hjq.imageloader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc   : VIP加入
 */
public final class VipJoinActivity extends MyActivity {

    @BindView(R.id.iv_vip_join_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_vip_join_name)
    TextView mTvName;

    @BindView(R.id.tv_vip_join_desc)
    TextView mTvDesc;

    @BindView(R.id.rv_vip_join)
    RecyclerView mRv;

    @BindView(R.id.tv_vip_join_confirm)
    TextView mTvConfirm;

    private VipJoinAdapter adapter;

    /**
     * This is the same list instance given to the adapter. `showPackages` clears and refills it in
     * place, so assigning a new list here would leave the grid showing stale data.
     */
    private ArrayList<VipPackageInfo> packages = new ArrayList<>();
    /**
     * Stays null until a default package arrives or the user taps a cell; `submitOrder` reads its
     * price and code.
     */
    private VipPackageInfo selectedPackage;
    /**
     * Set by `handleOrder` from the create-order response, and read by `queryOrderStatus` after
     * the payment returns.
     */
    private String orderNo;
    /**
     * Counts re-queries across the separate observers that each poll creates, which is why it
     * lives on the activity. Every terminal branch resets it to 0.
     */
    private int pollCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_join;
    }

    @Override
    protected void initView() {

        //头像
        User user = UserPrefs.getInstance().getUser();
        if (user != null) {
            ImageLoader.with(this)
                    .placeholder(getResources().getDrawable(R.drawable.txmr))
                    .error(getResources().getDrawable(R.drawable.txmr))
                    .load(user.getAvatar())
                    .into(mIvIcon);

            mTvName.setText(user.getNickName());
        }

        // Lays the packages out three per row.
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VipJoinAdapter(packages);
        mRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes `packages` directly, which works because the adapter is
                // bound to that same list.
                selectedPackage = packages.get(position);

                // The whole data set is refreshed so that the previously highlighted cell is
                // redrawn unselected as well.
                VipJoinActivity.this.adapter.setSelectedCode(selectedPackage.getPackageCode());
                VipJoinActivity.this.adapter.notifyDataSetChanged();

                // The button label embeds the formatted price of the chosen package.
                mTvConfirm.setText(String.format("立即支付%s元", MoneyFormatter.format(selectedPackage.getPackagePrice())));
                mTvConfirm.setEnabled(true);
            }
        });


    }

    @Override
    protected void initData() {

        // Card info and packages load in parallel. If the package request fails, nothing happens
        // and the grid stays empty.
        loadCardInfo();

        //接口
        VipApi.getVipPackages()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<VipPackageInfo>>() {
                    @Override
                    public void onSuccess(List<VipPackageInfo> list) {
                        showPackages(list);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void loadCardInfo() {

        VipApi.getVipCard()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<VipCardInfoData>() {
                    @Override
                    public void onSuccess(VipCardInfoData cardInfo) {
                        showCardInfo(cardInfo);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The card-info failure still clears the loading state, just as a success
                        // does through `showCardInfo`.
                        showComplete();
                    }
                });
    }

    /**
     * These three ids are wired to this method by the binding class, with debounced listeners.
     */
    @OnClick({R.id.tv_vip_join_confirm,R.id.sb_vip_join_protocol,R.id.sb_vip_join_qa})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_vip_join_confirm:
                submitOrder();
                break;

            case R.id.sb_vip_join_protocol:
                WebActivity.start(VipJoinActivity.this, ApiEndpoints.WebUrls.vipProtocolUrl);
                break;

            case R.id.sb_vip_join_qa:
                WebActivity.start(VipJoinActivity.this, ApiEndpoints.WebUrls.vipCenterUrl);
                break;

            default:
                break;
        }
    }

    private void submitOrder() {

        // This loading state is closed by `showComplete` on every ending: order failure, a
        // non-"9000" pay result, query failure, or one of the three dialogs.
        showLoading();

        VipOrderParams params = new VipOrderParams();
        params.setPrice(selectedPackage.getPackagePrice());
        params.setPackageCode(selectedPackage.getPackageCode());
        // The pay-way code 2 is sent exactly as written; only the price and package code vary.
        params.setPayWay(2);

        VipApi.createVipOrder(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<VipOrderData>() {
                    @Override
                    public void onSuccess(VipOrderData response) {
                        handleOrder(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        showComplete();
                        toast(message);
                    }
                });
    }

    private void showCardInfo(VipCardInfoData data) {
        // Loading is cleared even when `data` is null, in which case the description text is left
        // untouched.
        showComplete();
        if(data != null){
            String desc = "";
            // Status 1 and 2 get fixed texts, and 3 and 4 share the expiry-date text. Any other
            // value leaves `desc` empty, so the description is cleared.
            switch (data.getExpireStatus()){
                case 1:
                    desc = "您当前未加入会员";
                    break;

                case 2:
                    desc = "您的会员已过期";
                    break;

                case 3:
                case 4:
                    desc = String.format("会员有效期至：%s", data.getExpireTime());
                    break;

                default:
                    break;
            }
            mTvDesc.setText(desc);
        }
    }

    private void showPackages(List<VipPackageInfo> packageList) {
        // Clearing first means a repeated load replaces the list instead of appending duplicates.
        packages.clear();
        if(packageList != null && !packageList.isEmpty()){
            for(VipPackageInfo info : packageList){
                // If several items are flagged as default, each one overwrites the selection and
                // the highlight code, so the last one wins. For example, with flags 1, 0, 1 the
                // third package ends up selected.
                if(info.getDefaultPackage() == 1){
                    //默认选中
                    selectedPackage = info;
                    mTvConfirm.setText(String.format("立即支付%s元", MoneyFormatter.format(selectedPackage.getPackagePrice())));

                    adapter.setSelectedCode(selectedPackage.getPackageCode());
                    mTvConfirm.setEnabled(true);
                }

                packages.add(info);
            }
        }

        // Runs even for a null or empty result, so the grid reflects the cleared list.
        adapter.notifyDataSetChanged();
    }

    private void handleOrder(VipOrderData data) {
        // The order number must be stored before payment starts, because the query after payment
        // needs it.
        orderNo = data.getOrderNo();
        startAlipay(data.getBizContent());
    }

    private void startAlipay(String orderInfo) {
        // `payV2` blocks until the payment UI returns, so it runs on a new thread. The result map
        // is posted back as `msg.obj` to `payHandler`.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipJoinActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();

            // `TextUtils.equals` tolerates a null status. Any value other than "9000", including
            // null, ends with the failure toast and no server query.
            if (TextUtils.equals(resultStatus, "9000")) {
                queryOrderStatus();
            } else {
                showComplete();
                toast("支付失败");
            }
        }
    };

    private void queryOrderStatus() {
        VipApi.getVipOrder(orderNo)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<VipOrderData>() {
                    @Override
                    public void onSuccess(VipOrderData data) {
                        handleQueryResult(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        showComplete();
                        toast(message);
                    }

                    private void handleQueryResult(VipOrderData data) {
                        // Status 1 is re-queried every 500 ms, up to three times. Tracing it:
                        // `pollCount` goes 0→1→2→3 across three retries, then a fourth status-1
                        // reply resets it and shows the processing dialog. That makes at most four
                        // queries.
                        if (data.getPayStatus() == 1) {
                            if (pollCount < 3) {
                                pollCount++;
                                // The method reference is bound to the current observer. Its
                                // `retryQuery` calls `queryOrderStatus` again, which subscribes a
                                // fresh observer.
                                postDelayed(this::retryQuery, 500);
                            } else {
                                pollCount = 0;
                                showProcessingDialog();
                            }
                        } else if(data.getPayStatus() == 3){
                            pollCount = 0;
                            showErrorDialog();
                        }else {
                            pollCount = 0;
                            // The card info is reloaded so the expiry text updates, and
                            // `VipUpdateEvent` is posted for any EventBus subscribers.
                            loadCardInfo();
                            EventBus.getDefault().post(new VipUpdateEvent()); // event update

                            showSuccessDialog();
                        }
                    }

                    private void retryQuery() {
                        queryOrderStatus();
                    }
                });
    }

    private void showSuccessDialog() {
        showComplete();
        // Closing this dialog through its listener finishes the activity via `closeAfterDialog`.
        new VipSuccessDialog.Builder(this)
                .setListener((dialog) -> closeAfterDialog(dialog))
                .show();
    }

    private void showProcessingDialog() {
        showComplete();
        // `setCancelable(false)` means the user must press the confirm button, and the screen
        // stays open afterwards.
        new ConfirmDialog2.Builder(this)
                .setTitle("支付提示").setMessage("您的VIP充值订单正在处理中，请稍候查看").setCancelable(false)
                .setConfirm("我知道了")
                .setCancel(null)
                .show();
    }

    private void showErrorDialog() {
        showComplete();
        new ConfirmDialog2.Builder(this)
                .setTitle("支付提示").setMessage("您的VIP充值订单出现了错误，请联系客服处理").setCancelable(false)
                .setConfirm("我知道了")
                .setCancel(null)
                .show();
    }

    private void closeAfterDialog(BaseDialog dialog){
        finish();
    }

    /**
     * A raw `BaseQuickAdapter`: `convert` casts each item to `VipPackageInfo`, and `selectedCode`
     * decides which cell is highlighted.
     */
    static class VipJoinAdapter extends BaseQuickAdapter{

        private String selectedCode;

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindItem(helper, (VipPackageInfo) item);
        }

        VipJoinAdapter(@Nullable List data) {
            super(R.layout.item_vip_package, data);
        }

        void setSelectedCode(String code){
            this.selectedCode = code;
        }

        protected void bindItem(@NonNull BaseViewHolder helper, VipPackageInfo item) {

            // A concession flag of 1 shows the status label and strikes through the introduction
            // text; any other value hides the label and shows the text plainly.
            if(item.getConcessionsPackage() == 1){
                //优惠套餐
                helper.setVisible(R.id.tv_item_vip_package_status, true);

                SpannableString string = new SpannableString(item.getPackageIntroduction());
                // The span covers index 0 to the full length, so the entire introduction is struck
                // through. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstruck.
                string.setSpan(new StrikethroughSpan(), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.tv_item_vip_package_desc, string);
            }else {
                //非优惠套餐
                helper.setVisible(R.id.tv_item_vip_package_status, false);

                helper.setText(R.id.tv_item_vip_package_desc, item.getPackageIntroduction());
            }

            // Matching compares the codes by string equality, so one cell is highlighted per
            // matching code and all others get the grey background.
            if(item.getPackageCode().equals(selectedCode)){
                helper.setBackgroundRes(R.id.ll_item_vip_join, R.drawable.bg_rectangle_ffae3b_radius8);
            }else {
                helper.setBackgroundRes(R.id.ll_item_vip_join, R.drawable.bg_rectangle_d0d3d9_radius8);
            }

            helper.setText(R.id.tv_item_vip_package_name, item.getPackageName());
            helper.setText(R.id.tv_item_vip_package_amount, MoneyFormatter.format(item.getPackagePrice()));

        }
    }
}
