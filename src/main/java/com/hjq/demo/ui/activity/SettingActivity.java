/*
 * Settings screen that routes each settings row to its screen and opens a customer-service chat
 * through an intent built from a key fetched at start-up. initData requests the key only when the
 * network is connected. The chat row uses the key only after that request has succeeded; until
 * then a click only logs the analytics event, or shows the install toast. A logout event closes
 * the screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.layout.SettingBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 设置界面
 */
public final class SettingActivity extends MyActivity {

    @BindView(R.id.sb_setting_about) SettingBar mSbAbout;

    /**
     * Chat key from the last successful request. It is null until then, and an empty value is
     * treated the same as null.
     */
    private String qqKey;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The about row shows the version name as its right-hand text.
        mSbAbout.setRightText(AppConstants.getVersionName());
    }

    @Override
    protected void initData() {
        // When NetworkUtils.isConnected() returns false no request is made and qqKey stays null for this
        // screen.
        if (NetworkUtils.isConnected()){
            MiscApi
                    .getQQInfo()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<QQInfo>() {
                        @Override
                        public void onSuccess(QQInfo qqInfo) {
                            handleQqInfo(qqInfo);
                        }

                        private void handleQqInfo(QQInfo qqInfo) {
                            // The key is stored as returned, and a later click on the chat row
                            // reads it.
                            qqKey = qqInfo.getQqKey();
                        }

                        @Override
                        public void onFailure(String message) {
                        }
                    });
        }
    }

    @OnClick({R.id.sb_setting_main_setting, R.id.sb_setting_recycle_bin, R.id.sb_setting_cashbook, R.id.sb_setting_wz_keep_setting,
            R.id.sb_setting_about, R.id.sb_setting_privacy, R.id.sb_setting_personal_data, R.id.sb_setting_member, R.id.sb_setting_custom_service})
    public void onClick(View view) {
        // Most rows open a screen without extras; the privacy, member and chat rows are the
        // exceptions.
        switch (view.getId()) {
            case R.id.sb_setting_recycle_bin:
                startActivity(RecycleBinActivity.class);
                break;
            case R.id.sb_setting_cashbook:
                startActivity(SettingCashbookActivity.class);
                break;
            case R.id.sb_setting_main_setting:
                startActivity(MainSettingActivity.class);
                break;
            case R.id.sb_setting_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.sb_setting_privacy:
                WebActivity.start(this, ApiEndpoints.WebUrls.privacyUrl);
                break;
            case R.id.sb_setting_personal_data:
                startActivity(PersonalDataActivity.class);
                break;
            case R.id.sb_setting_wz_keep_setting:
                startActivity(SettingBrushActivity.class);
                break;
            case R.id.sb_setting_member:
                Intent memberIntent = new Intent(this, AccountBooksMemberActivity.class);
                // Passes the boolean extra isSetting, set to true, to the member screen.
                memberIntent.putExtra("isSetting", true);
                startActivity(memberIntent);
                break;
            case R.id.sb_setting_custom_service:
                // The analytics event is logged on every click of this row, before any check.
                UmengAnalytics.onEvent(SettingActivity.this, "30004");
                // When AppUtils.isAppInstalled returns false for the QQ package name, a toast is shown and the click
                // ends here.
                if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    toast("请安装QQ");
                    return;
                }
                // With no key yet, the click has no visible effect.
                if (!TextUtils.isEmpty(qqKey)) {
                    openQqChat(qqKey);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开QQ聊天
     */
    public boolean openQqChat(String qqKey){
        // The key is appended as is to the end of a fixed URI, so it must already be valid in that
        // position.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqKey));
        // startActivity throws when no installed app handles the URI. That case returns false
        // instead of crashing.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Closes this screen on the main thread when a logout event is posted.
        finish();
    }
}
