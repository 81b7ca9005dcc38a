/*
 * Shows the account and amount passed as the intent extras "account" and "amount", then counts
 * down five seconds on the finish button and closes itself. A tap on that button closes the screen
 * at once. Both the click path and onDestroy cancel and clear the timer, so no tick or finish runs
 * after the screen is gone.
 */
package com.hjq.demo.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

public final class WithdrawSuccessActivity extends MyActivity {

    @BindView(R.id.tv_withdraw_success_account)
    TextView mTvAccount;
    @BindView(R.id.tv_withdraw_success_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_withdraw_success_finish)
    TextView mTvFinish;

    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mTvAccount.setText(getIntent().getStringExtra("account"));
        mTvAmount.setText(getIntent().getStringExtra("amount"));
        // The timer runs for 5000 ms and ticks every 1000 ms. The shown seconds come from integer
        // division, which truncates, so 4,980 ms left shows 4.
        countDownTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTvFinish.setText(String.format("返回首页（%d）", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    @OnClick(R.id.tv_withdraw_success_finish)
    public void OnClick(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
