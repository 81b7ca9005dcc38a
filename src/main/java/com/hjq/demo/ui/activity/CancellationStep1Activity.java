package com.hjq.demo.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.event.LogoutEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First step of account cancellation: the notice page. Its button opens the second step; the
 * page closes when a logout happens.
 */
public final class CancellationStep1Activity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_step1;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_cancellation_step1_confirm)
    public void OnClick(View view) {
        startActivity(CancellationStep2Activity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }
}
