/*
 * Runs the second step of account cancellation. The confirm button opens a confirmation dialog,
 * while the cancel button or the dialog's cancel choice returns result code 10000 and closes the
 * page. Confirming chains two LoginService requests, fetchNonce and then fetchSessionToken, each
 * bound to the activity's lifetime. Local login data is cleared and the login screen opened only
 * when both requests succeed. If either request fails, the loading state is hidden and local data
 * is left untouched.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.event.AccountRefreshEvent;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.ConfirmDialog2;

import org.greenrobot.eventbus.EventBus;

public final class CancellationStep2Activity extends MyActivity {

    @OnClick({R.id.tv_cancellation_step2_confirm, R.id.tv_cancellation_step2_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancellation_step2_confirm:
                showCancelDialog();
                break;
            case R.id.tv_cancellation_step2_cancel:
                // Result code 10000 is what the caller receives when the user backs out instead of
                // cancelling. The dialog's cancel choice sets the same code.
                setResult(10000);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示注销确认对话框
     */
    private void showCancelDialog() {
        new ConfirmDialog2.Builder(this)
                .setTitle("注销提示")
                .setMessage("您的账号将被注销，记账信息将 全部清除！")
                .setConfirm("确定注销")
                .setCancel("放弃注销")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // 确定 - 执行注销
                        cancelAccount();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // 放弃注销，直接关闭页面
                        setResult(10000);
                        finish();
                    }
                })
                .show();
    }

    /**
     * 注销（退出）账号
     */
    private void cancelAccount() {
        // Without a logged-in user nothing is requested and no loading indicator appears.
        if (!UserPrefs.getInstance().isLogin()) {
            return;
        }
        // Every later exit path (either failure, or the final success) calls showComplete to hide
        // this loading state.
        showLoading();

        LoginService.fetchNonce()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String nonce) {
                        // Only a successful first request leads on to the second request and the
                        // local teardown.
                        logoutAndExit();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showComplete();
                    }
                });
    }

    /**
     * 执行退出操作并跳转到登录页
     */
    private void logoutAndExit() {
        LoginService.fetchSessionToken()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String sessionToken) {
                        Intent intent = new Intent(CancellationStep2Activity.this, LoginActivity.class);
                        // The user's mobile, account and id are read before clearLoginData runs,
                        // so these reads happen while login data still exists. A null user skips
                        // both the extras and the local data clearing, and the login page opens
                        // without them.
                        if (UserPrefs.getInstance().getUser() != null) {
                            intent.putExtra("mobile", UserPrefs.getInstance().getUser().getMobile());
                            intent.putExtra("account", UserPrefs.getInstance().getUser().getAccount());
                            // 退出登陆要清除账户id在本地的数据
                            CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
                        }
                        // 清除登陆数据
                        UserPrefs.getInstance().clearLoginData();
                        // 恢复默认账本
                        UserPrefs.getInstance().setCurrentCashbook(CashbookDatabase.getDefaultCashbook());

                        // 发送退出登陆事件
                        EventBus.getDefault().post(new LogoutEvent());
                        // Both events are posted only after local data, login data and the current
                        // cashbook have been reset, so subscribers reacting to them read the reset
                        // state.
                        EventBus.getDefault().post(new AccountRefreshEvent());

                        // 注销极光推送
                        JPushInterface.setAlias(CancellationStep2Activity.this, 1, "");
                        // The push alias is set to an empty string and then deleted, both calls
                        // using sequence 1.
                        JPushInterface.deleteAlias(CancellationStep2Activity.this, 1);

                        showComplete();
                        toast("退出成功");
                        // 跳转到登录页面
                        startActivity(intent);
                        // Finishing after startActivity removes this page from the back stack once
                        // the login page is on its way.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed token request only hides loading, since no local data has been
                        // changed yet.
                        showComplete();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_step2;
    }

    /**
     * Nothing to prepare here: the two buttons are wired by the view binding, and all work starts
     * from a click.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
