/*
 * Shows the user's wallet balance and income totals, fetched from the wallet API, with an eye icon
 * that switches between formatted amounts and masks. `showDetail` caches the response in
 * `walletDetail`, and `refreshAmounts` renders all nine amount views from that cache and the
 * `amountVisible` flag. Other taps route to withdrawal, mobile binding, or the income sections. A
 * `WithdrawUpdateEvent` delivered on the main thread reruns `initData` to fetch fresh figures.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.WalletDetailData;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.model.api.WalletApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.WithdrawUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 我的钱包
 */
public final class WalletActivity extends MyActivity {

    @BindView(R.id.iv_wallet_show)
    ImageView mIvShow;

    @BindView(R.id.tv_wallet_amount)
    TextView mTvWalletAmount;

    @BindView(R.id.tv_wallet_income_today)
    TextView mTvWalletIncomeToday;
    @BindView(R.id.tv_wallet_withdraw_all)
    TextView mTvWalletWithdrawAll;

    @BindView(R.id.tv_wallet_dqbh_income_today)
    TextView mTvWalletDqbhIncomeToday;
    @BindView(R.id.tv_wallet_dqbh_income_total)
    TextView mTvWalletDqbhIncomeAll;

    @BindView(R.id.tv_wallet_red_envelope_income_today)
    TextView mTvWalletRedEnvelopeIncomeToday;
    @BindView(R.id.tv_wallet_red_envelope_income_total)
    TextView mTvWalletRedEnvelopeIncomeAll;

    @BindView(R.id.tv_wallet_taobaoke_total)
    TextView mTvWalletTaoBaoKeTotal;
    @BindView(R.id.tv_wallet_taobaoke_month)
    TextView mTvWalletTaoBaoKeMonth;

    private WalletDetailData walletDetail;
    /**
     * Amounts start out visible; each eye tap flips this flag and re-renders.
     */
    private boolean amountVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {}

    @Override
    protected void initData() {

        //请求接口
        WalletApi.getWalletDetail()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<WalletDetailData>() {
                    @Override
                    public void onSuccess(WalletDetailData response) {
                        showDetail(response);
                    }

                    // Failure is ignored, so any amounts already on screen stay as they are.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    private void showDetail(WalletDetailData data){

        // A null response is ignored and does not replace an earlier cached detail.
        if(data != null){
            this.walletDetail = data;
            refreshAmounts();
        }
    }

    @Override
    public void onRightClick(View v) {
        startActivity(WithdrawListActivity.class);
    }

    @OnClick({R.id.iv_wallet_show, R.id.tv_wallet_withdraw,
                R.id.ll_wallet_dqbh, R.id.ll_wallet_red_envelope,
                R.id.ll_wallet_taobaoke})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.iv_wallet_show:
                // Flipping the flag and then calling `refreshAmounts` updates both the icon and
                // all the amount texts in one pass.
                amountVisible = !amountVisible;
                refreshAmounts();
                break;

            case R.id.tv_wallet_withdraw:
                //检测手机号是否绑定
                if(TextUtils.isEmpty(UserPrefs.getInstance().getUser().getMobile())){

                    startActivity(SettingMobileBindActivity.class);
                }else {
                    startActivity(WithdrawActivity.class);
                }
                break;

            case R.id.ll_wallet_dqbh:
                startActivity(DqbhMainActivity.class);
                break;

            case R.id.ll_wallet_red_envelope:
                startActivity(RedEnvelopeActivity.class);
                break;

            case R.id.ll_wallet_taobaoke:
                startActivity(TaoBaoKeMainActivity.class);
                break;

            default:
                break;
        }
    }

    //刷新各余额显示
    private void refreshAmounts() {

        if(amountVisible){
            // The icon is updated before the null check, so it reflects the state even before the
            // data has arrived.
            mIvShow.setImageResource(R.drawable.xians_bai);

            // 数据尚未加载时不显示金额
            if (walletDetail == null) {
                // Before the first successful load, the amount views keep whatever text they had,
                // which may be masks from a previous toggle.
                return;
            }

            mTvWalletAmount.setText(MoneyFormatter.format(walletDetail.getBalance()));

            mTvWalletIncomeToday.setText(MoneyFormatter.format(walletDetail.getIncome()));
            mTvWalletWithdrawAll.setText(MoneyFormatter.format(walletDetail.getTotalWithdraw()));

            mTvWalletDqbhIncomeToday.setText(MoneyFormatter.format(walletDetail.getTaskIncome()));
            mTvWalletDqbhIncomeAll.setText(MoneyFormatter.format(walletDetail.getTotalTask()));

            mTvWalletRedEnvelopeIncomeToday.setText(MoneyFormatter.format(walletDetail.getRedPacketIncome()));
            mTvWalletRedEnvelopeIncomeAll.setText(MoneyFormatter.format(walletDetail.getTotalRedPacket()));

            mTvWalletTaoBaoKeTotal.setText(MoneyFormatter.format(walletDetail.getTotalShoppingRebate()));
            mTvWalletTaoBaoKeMonth.setText(MoneyFormatter.format(walletDetail.getEstimatedShoppingRebateIncome()));
        }else {
            // Masks are written even when no data has loaded yet, so hiding never depends on
            // `walletDetail`.
            mIvShow.setImageResource(R.drawable.xiansb_bai);

            mTvWalletAmount.setText("****");

            mTvWalletIncomeToday.setText("****");
            mTvWalletWithdrawAll.setText("****");

            mTvWalletDqbhIncomeToday.setText("****");
            mTvWalletDqbhIncomeAll.setText("****");

            mTvWalletRedEnvelopeIncomeToday.setText("****");
            mTvWalletRedEnvelopeIncomeAll.setText("****");

            mTvWalletTaoBaoKeTotal.setText("****");
            mTvWalletTaoBaoKeMonth.setText("****");
        }
    }

    /**
     * Reuses `initData` for the reload; `refreshAmounts` re-reads `amountVisible`, so masked
     * amounts stay masked after the refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawUpdateEvent(WithdrawUpdateEvent walletUpdate) {
        //接收EventBus消息，重新加载
        initData();
    }
}
