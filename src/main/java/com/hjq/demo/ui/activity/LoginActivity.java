/*
 * Runs the login screen: it picks a form from the saved user and the last login kind, then logs in
 * by SMS code, by account password or by WeChat authorization. Every successful server login ends
 * in saveLoginData, which replaces any prior session, copies the server's user, cashbook, display,
 * push and ad settings into UserPrefs, and posts LoginSuccessEvent and then AccountSwitchEvent.
 * onLoginEvent handles AccountSwitchEvent and finishes the job: it refreshes task-manager
 * identifiers, posts LoginFinishEvent, uploads device info, queues a unique data sync and closes
 * the screen. WeChat results arrive through the third-party listener callbacks, pass a server
 * check in loginWithSms, and may detour through a phone-binding dialog. The stored last login type
 * is 1 after a WeChat login, 2 after an SMS login and 3 after an account login, and initView,
 * doLogin and showLoginChangeDialog all branch on it.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.InputCheckHelper;
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DeviceInfoParams;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AccountSwitchEvent;
import com.hjq.demo.other.event.LoginFinishEvent;
import com.hjq.demo.other.event.LoginSuccessEvent;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.ui.dialog.WechatBindDialog;
import com.hjq.demo.worker.SyncDataWorker;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLoginListenerHolder;
import com.hjq.umeng.UmengAnalytics;
import com.valmevik.cattaskcore.app.CTCTaskManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public final class LoginActivity extends MyActivity implements ThirdPartyLoginListenerHolder.ThirdPartyLoginListener {

    // 子界面返回此结果码时关闭登录界面
    public static final int RESULT_EXIT = 17895697;


    /**
     * initView keeps exactly one of these two visible: the first layout when no user is saved or
     * the last type is -1, and the second, returning-user layout otherwise.
     */
    LinearLayout loginFirstLayout;
    LinearLayout loginSecondLayout;

    /**
     * Filled only in the second layout, from the saved user's avatar and either the WeChat
     * nickname, mobile or account, depending on the last login type.
     */
    CircleImageView avatarView;
    TextView        nameView;
    TextView        loginTypeView;

    /**
     * At most one of the SMS and password rows is shown: SMS for last type 2, password for type 3,
     * neither for WeChat.
     */
    LinearLayout    smsCodeLayout;
    LinearLayout    passwordLayout;
    EditText        smsCodeInput;
    EditText        passwordInput;

    /**
     * The commit button's label and action follow the last login type; the switch button opens
     * showLoginChangeDialog.
     */
    Button      commitButton;
    Button      switchButton;
    View        dividerView;

    // 是否可以后退
    private boolean canBack;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The status bar config is given the top_view so the layout's top spacer takes the status
        // bar's place.
        getStatusBarConfig().statusBarView(findViewById(R.id.top_view)).init();

        loginFirstLayout = findViewById(R.id.ll_login_first);
        loginSecondLayout = findViewById(R.id.ll_login_second);
        avatarView = findViewById(R.id.iv_login_icon);
        nameView = findViewById(R.id.tv_login_name);
        loginTypeView = findViewById(R.id.tv_login_type);
        smsCodeLayout = findViewById(R.id.ll_login_sms_code);
        passwordLayout = findViewById(R.id.ll_login_password);
        smsCodeInput = findViewById(R.id.et_login_sms_code);
        passwordInput = findViewById(R.id.et_login_password);
        commitButton = findViewById(R.id.btn_login_commit);
        switchButton = findViewById(R.id.btn_login_change);
        dividerView = findViewById(R.id.view_login_line);

        // With no saved user, the first-login layout is used and the commit button is labelled for
        // one-tap WeChat login.
        if (UserPrefs.getInstance().getUser() == null){
            loginFirstLayout.setVisibility(View.VISIBLE);
            loginSecondLayout.setVisibility(View.GONE);
            commitButton.setText("微信一键登录");
        } else {
            loginFirstLayout.setVisibility(View.GONE);
            loginSecondLayout.setVisibility(View.VISIBLE);

            GlideImageLoader.with(this)
                    .load(UserPrefs.getInstance().getUser().getAvatar())
                    .placeholder(R.drawable.txmr)
                    .error(R.drawable.txmr)
                    .into(avatarView);

            // Type 1 is WeChat, 2 is SMS, 3 is account and -1 falls back to the first layout; any
            // other value matches no case and leaves the second layout with the XML's default
            // texts.
            switch (UserPrefs.getInstance().getLastLoginType()){
                case 1:
                    // The nickname is applied only when one was stored, otherwise the name view
                    // keeps its layout text.
                    if (!TextUtils.isEmpty(UserPrefs.getInstance().getWechatNickName())){
                        nameView.setText(UserPrefs.getInstance().getWechatNickName());
                    }
                    loginTypeView.setText("您上次通过微信登录");
                    commitButton.setText("微信一键登录");
                    smsCodeLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                    break;
                case 2:
                    nameView.setText(UserPrefs.getInstance().getUser().getMobile());
                    loginTypeView.setText("您上次通过手机号登录");
                    commitButton.setText("登录");
                    // The commit button is tied to the SMS field with isSmsCodeValid as the
                    // listener, so, for example, "123" fails and "1234" passes.
                    InputCheckHelper.with(this)
                            .addView(smsCodeInput)
                            .setMain(commitButton)
                            .setListener(helper -> isSmsCodeValid(helper))
                            .build();
                    smsCodeLayout.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    dividerView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    nameView.setText(UserPrefs.getInstance().getUser().getAccount());
                    loginTypeView.setText("您上次通过账号登录");
                    commitButton.setText("登录");
                    // For account login the password field is attached with no extra listener,
                    // unlike the SMS case.
                    InputCheckHelper.with(this)
                            .addView(passwordInput)
                            .setMain(commitButton)
                            .build();
                    smsCodeLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    break;
                case -1:
                    // Type -1 shows the first-login layout even though a user is saved, matching
                    // the no-user branch.
                    loginFirstLayout.setVisibility(View.VISIBLE);
                    loginSecondLayout.setVisibility(View.GONE);
                    commitButton.setText("微信一键登录");
                    break;
            }
        }
    }

    /**
     * The helper argument is ignored; only the length counts, with no upper bound and no digit
     * check.
     */
    private boolean isSmsCodeValid(InputCheckHelper helper){
        return smsCodeInput.getText().toString().length() >= 4;
    }

    @Override
    protected void initData() {
        // When the "isCanBack" extra is absent the default is true, so back works and a home
        // screen opens after login.
        canBack = getIntent().getBooleanExtra("isCanBack", true);
    }

    @Override
    public void onBackPressed(){
        // When canBack is false the back press is swallowed, because neither finish nor super is
        // called.
        if (canBack) finish();
    }

    @OnClick({R.id.ll_login_help, R.id.btn_login_commit, R.id.cv_login_countdown, R.id.btn_login_change})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_help:
                UmengAnalytics.onEvent(this, "30003");
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", ApiEndpoints.WebUrls.helpCenterUrl);
                intent.putExtra("isHelp", true);
                intent.putExtra("isLogin", true);
                startActivity(intent);
                break;
            case R.id.cv_login_countdown:
                // The code is sent to the saved user's mobile, not to a typed number, since the
                // second layout's SMS login targets the last used phone.
                sendSmsCode(UserPrefs.getInstance().getUser().getMobile());
                break;
            case R.id.btn_login_commit:
                doLogin();
                break;
            case R.id.btn_login_change:
                showLoginChangeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Options depend on the last login type; phone-number entries open LoginChangeActivity with
     * "type" true, account entries with "type" false, and WeChat entries start third-party login
     * directly. Child screens are started with request code 0 and can close this screen by
     * returning RESULT_EXIT.
     */
    private void showLoginChangeDialog(){
        ArrayList<String> mItems = new ArrayList<>();
        switch (UserPrefs.getInstance().getLastLoginType()){
            case -1:
            case 1:
                // For types -1 and 1 there are two items; position 0 means phone login and any
                // other position means account login.
                mItems.add("手机号登录");
                mItems.add("账号登录");
                new ListDialog.ListDialogBuilder(this)
                        .setList(mItems)
                        .setCancelVisibility(8)
                        .setListener(new ListDialog.ListDialogListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object texts) {
                                switch (position){
                                    case 0:
                                        Intent intent = new Intent(LoginActivity.this, LoginChangeActivity.class);
                                        intent.putExtra("type", true);
                                        LoginActivity.this.startActivityForResult(intent, 0);
                                        break;
                                    default:
                                        Intent intent1 = new Intent(LoginActivity.this, LoginChangeActivity.class);
                                        intent1.putExtra("type", false);
                                        LoginActivity.this.startActivityForResult(intent1, 0);
                                        break;
                                }
                            }
                        }).show();
                break;
            case 2:
                mItems.add("切换手机号");
                mItems.add("微信一键登录");
                mItems.add("账号登录");
                new ListDialog.ListDialogBuilder(this)
                        .setList(mItems)
                        .setCancelVisibility(8)
                        .setListener(new ListDialog.ListDialogListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object texts) {
                                // The intent is built before the switch but only positions 0 and 2
                                // use it.
                                Intent intent = new Intent(LoginActivity.this, LoginChangeActivity.class);
                                switch (position){
                                    case 0:
                                        intent.putExtra("type", true);
                                        LoginActivity.this.startActivityForResult(intent, 0);
                                        break;
                                    case 1:
                                        // The WeChat result comes back through onSucceed, onError
                                        // or onCancel on this activity.
                                        UmengAnalytics.login(LoginActivity.this, Platform.WECHAT, LoginActivity.this);
                                        break;
                                    case 2:
                                        intent.putExtra("type", false);
                                        LoginActivity.this.startActivityForResult(intent, 0);
                                        break;
                                }

                            }
                        }).show();
                break;
            case 3:
                mItems.add("切换账号");
                mItems.add("微信一键登录");
                mItems.add("手机号登录");
                new ListDialog.ListDialogBuilder(this)
                        .setList(mItems)
                        .setCancelVisibility(8)
                        .setListener(new ListDialog.ListDialogListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                            @Override
                            public void onSelected(BaseDialog dialog, int position, Object texts) {
                                Intent intent = new Intent(LoginActivity.this, LoginChangeActivity.class);
                                switch (position){
                                    case 0:
                                        // In the type-3 list the order differs: position 0
                                        // switches account ("type" false) and position 2 opens
                                        // phone login ("type" true).
                                        intent.putExtra("type", false);
                                        LoginActivity.this.startActivityForResult(intent, 0);
                                        break;
                                    case 1:
                                        UmengAnalytics.login(LoginActivity.this, Platform.WECHAT, LoginActivity.this);
                                        break;
                                    case 2:
                                        intent.putExtra("type", true);
                                        LoginActivity.this.startActivityForResult(intent, 0);
                                        break;
                                }

                            }
                        }).show();
                break;
        }
    }


    /**
     * The loading dialog is shown first, and every path must close it: the failure callbacks, the
     * end of saveLoginData, the third-party error and cancel callbacks, or loginWithSms.
     */
    private void doLogin(){
        showDialog();
        switch (UserPrefs.getInstance().getLastLoginType()){
            // Types -1 and 1 both go to WeChat authorization; the server call happens later in
            // onSucceed.
            case -1:
            case 1:
                UmengAnalytics.login(this, Platform.WECHAT, this);
                break;
            case 2:
                // SMS login pairs the saved user's mobile with the typed code; account login below
                // pairs the saved account with the typed password.
                loginBySms(UserPrefs.getInstance().getUser().getMobile(), smsCodeInput.getText().toString());
                break;
            case 3:
                loginByAccount(UserPrefs.getInstance().getUser().getAccount(), passwordInput.getText().toString());
                break;
        }
    }


    /****************************** 登录 开始 ******************************/

    private void loginBySms(String mobile, String code){
        // The request body keys are "mobile" and "smsCode".
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", code);

        // The first argument selects the login kind: 1 for SMS (also used by the WeChat binding
        // call), 2 for account, 3 for plain WeChat; the cashbook type code and the current time in
        // milliseconds go along with it.
        LoginService.loginByType(1, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem result) {
                        // The success path does not call hideDialog here because saveLoginData
                        // closes the dialog at its end; the label and type are written after
                        // saveLoginData has reset the prior session.
                        saveLoginData(result);
                        // The label masks the middle of the number, for example "12345678901"
                        // gives "1234" + "****" + "901", shown as "登录方式：1234****901（手机）".
                        UserPrefs.getInstance().setLoginType("登录方式：" + mobile.substring(0,4) + "****" + mobile.substring(8, 11) + "（手机）");
                        UserPrefs.getInstance().setLastLoginType(2);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        toast(msg);
                    }
                });
    }

    private void loginByAccount(String account, String password){
        Map<String, Object> map = new HashMap<>();
        map.put("username", account);
        map.put("password", password);
        // Account login sends "username" and "password" with login kind 2.
        LoginService.loginByType(2, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem result) {
                        saveLoginData(result);
                        // For example account "demo" is stored as "登录方式：demo（账号）" and the last
                        // type becomes 3.
                        UserPrefs.getInstance().setLoginType("登录方式：" + account + "（账号）");
                        UserPrefs.getInstance().setLastLoginType(3);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        toast(msg);
                    }
                });
    }

    /**
     * Requests a code on the "sms" channel; it is used by the countdown view and by the WeChat
     * bind dialog, shows a toast on either outcome and does not touch the loading dialog.
     */
    private void sendSmsCode(String mobile){
        LoginService.requestVerifyCode("sms", mobile)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        toast(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Called from onSucceed with the WeChat profile; the server check on openId and unionId
     * decides the path. False opens the binding dialog; true goes straight to loginByWeChat. The
     * loading dialog is closed first in both cases, and a failure closes it with no toast.
     */
    private void loginWithSms(ThirdPartyLoginListenerHolder.ThirdPartyUserInfo userInfo) {
        LoginService.verifyCredentials(userInfo.getOpenId(), userInfo.getUnionId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        hideDialog();
                        if (!result){
                            // Skip logs in with WeChat alone, bind logs in with the typed phone
                            // and code while linking WeChat, and sendCode sends a code to the
                            // typed number.
                            new WechatBindDialog.Builder(LoginActivity.this)
                                    .setListener(new WechatBindDialog.WechatBindListener() {
                                        @Override
                                        public void skip(BaseDialog dialog) {
                                            loginByWeChat(userInfo);
                                        }
                                        @Override
                                        public void bind(BaseDialog dialog, String mobile, String smsCode) {
                                            bindWeChatWithPhone(userInfo, mobile, smsCode);
                                        }
                                        @Override
                                        public void sendCode(BaseDialog dialog, String mobile) {
                                            sendSmsCode(mobile);
                                        }
                                    })
                                    .show();
                        } else {
                            loginByWeChat(userInfo);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                    }
                });
    }

    /**
     * Both inputs are checked for emptiness before any request; an empty mobile is reported first,
     * then an empty code, and neither opens the loading dialog.
     */
    private void bindWeChatWithPhone(ThirdPartyLoginListenerHolder.ThirdPartyUserInfo userInfo, String mobile, String smsCode){
        if (TextUtils.isEmpty(mobile)){
            toast("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(smsCode)){
            toast("请输入验证码");
            return;
        }

        showDialog();
        // The body merges the phone fields with every WeChat profile field plus "bindWx" true, and
        // is sent as login kind 1, the same kind as SMS login.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("unionId", userInfo.getUnionId());
        map.put("sex", userInfo.getSex());
        map.put("accessToken", userInfo.getAccessToken());
        map.put("openId", userInfo.getOpenId());
        map.put("nickName", userInfo.getNickName());
        map.put("headerUrl", userInfo.getHeaderUrl());
        map.put("bindWx", true);
        LoginService.loginByType(1, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem result) {
                        saveLoginData(result);
                        // A bound login is recorded as a WeChat login (type 1), and the nickname
                        // is kept so initView can show it next time.
                        UserPrefs.getInstance().setWechatNickName(userInfo.getNickName());
                        UserPrefs.getInstance().setLoginType("登录方式：" + userInfo.getNickName() + "（微信）");
                        UserPrefs.getInstance().setLastLoginType(1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        toast(msg);
                    }
                });
    }

    /**
     * showDialog is called again because loginWithSms closed the dialog before branching here.
     */
    private void loginByWeChat(ThirdPartyLoginListenerHolder.ThirdPartyUserInfo userInfo){
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("unionId", userInfo.getUnionId());
        map.put("sex", userInfo.getSex());
        map.put("accessToken", userInfo.getAccessToken());
        map.put("openId", userInfo.getOpenId());
        map.put("nickName", userInfo.getNickName());
        map.put("headerUrl", userInfo.getHeaderUrl());
        // Plain WeChat login sends only the profile fields, with login kind 3.
        LoginService.loginByType(3, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem result) {
                        saveLoginData(result);
                        UserPrefs.getInstance().setWechatNickName(userInfo.getNickName());
                        UserPrefs.getInstance().setLoginType("登录方式：" + userInfo.getNickName() + "（微信）");
                        UserPrefs.getInstance().setLastLoginType(1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideDialog();
                        toast(msg);
                    }
                });
    }

    /**
     * Shared by all four login paths; it writes the session, copies server settings, posts the
     * login events and closes the loading dialog last.
     */
    private void saveLoginData(LoginDataItem login){
        // If a session already exists, that user's local cashbook data and login prefs are cleared
        // before the new values are written, so two accounts' data are not mixed.
        if (UserPrefs.getInstance().isLogin()){
            CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
            UserPrefs.getInstance().clearLoginData();
        }

        // The stored token already carries the scheme, for example access_token "abc" is stored as
        // "Bearer abc".
        UserPrefs.getInstance().setToken("Bearer " + login.getToken().getAccess_token());
        UserPrefs.getInstance().setLogin(true);
        UserPrefs.getInstance().setCurrentCashbook(login.getData().getDefaultCashbook());
        UserPrefs.getInstance().setUser(login.getData().getUserDetail());
        // Server flags use 1 for on; any other value, including 0, maps to false, and the same
        // rule holds for every "== 1" below.
        UserPrefs.getInstance().setVip(login.getData().getUserDetail().getVipStatus() == 1);
        UserPrefs.getInstance().setWzMainMode(login.getData().getUserCustom().getMode() == 1);

        // "yesterday", "today", "week" and "month" map to summary modes 0 to 3; any other string
        // leaves the summary mode as it was.
        if (login.getData().getUserCustom().getSumDate().equals("yesterday")){
            UserPrefs.getInstance().setSummaryMode(0);
        } else if (login.getData().getUserCustom().getSumDate().equals("today")){
            UserPrefs.getInstance().setSummaryMode(1);
        } else if (login.getData().getUserCustom().getSumDate().equals("week")){
            UserPrefs.getInstance().setSummaryMode(2);
        } else if (login.getData().getUserCustom().getSumDate().equals("month")){
            UserPrefs.getInstance().setSummaryMode(3);
        }

        UserPrefs.getInstance().setWzStatusShow(login.getData().getUserCustom().getIsShowStatus() == 1);
        UserPrefs.getInstance().setWzShowMode(login.getData().getUserCustom().getSortType());
        UserPrefs.getInstance().setWzPlatformSummary(login.getData().getUserCustom().getIsSum() == 1);
        UserPrefs.getInstance().setSummaryContentMode(login.getData().getUserCustom().getSumItem());
        UserPrefs.getInstance().setWzOrderShow(login.getData().getUserCustom().getIsShowNum() == 1);
        UserPrefs.getInstance().setWzTargetShow(login.getData().getUserCustom().getIsShowTarget() == 1);
        UserPrefs.getInstance().setPlatformIconShow(login.getData().getUserCustom().getIsShowPlatformImg() == 1);
        UserPrefs.getInstance().setRememberLastAsset(login.getData().getUserCustom().getIsLastAccount() == 1);

        // The WeChat push block is optional; when it is missing, the five push prefs are not
        // written.
        if (login.getData().getWeChatCustom() != null){
            UserPrefs.getInstance().setExceptionTaskPush(login.getData().getWeChatCustom().getExceptionTaskPush() == 1);
            UserPrefs.getInstance().setProductTaskPush(login.getData().getWeChatCustom().getProductTaskPush() == 1);
            UserPrefs.getInstance().setReservationTaskPush(login.getData().getWeChatCustom().getReservationTaskPush() == 1);
            UserPrefs.getInstance().setTaskAuditPush(login.getData().getWeChatCustom().getTaskAuditPush() == 1);
            UserPrefs.getInstance().setWithdrawPush(login.getData().getWeChatCustom().getWithdrawPush() == 1);
        }

        // The ad block is optional too; when it is missing, none of the ad prefs, including the ad
        // code list, are written.
        if (login.getData().getAdVo() != null){
            UserPrefs.getInstance().setAdStrategyTime(login.getData().getAdVo().getAdTimeInterval()); // 获取到广告策略数据，放到缓存中
            UserPrefs.getInstance().setAdPlatformListOpen(login.getData().getAdVo().getEnableAdSelectCategory() == 1);
            UserPrefs.getInstance().setAdDqbhOpen(login.getData().getAdVo().getEnableAdSwitchTask() == 1);
            UserPrefs.getInstance().setAdSelectTaskTypeOpen(login.getData().getAdVo().getEnableAdSelectTaskType() == 1);
            UserPrefs.getInstance().setAdSelectTaskAccountOpen(login.getData().getAdVo().getEnableAdSelectTaskAccount() == 1);
            UserPrefs.getInstance().setAdSelectPlatformAccountOpen(login.getData().getAdVo().getEnableAdSelectPlatformAccount() == 1);
            UserPrefs.getInstance().setAdSelectAssetsAccountOpen(login.getData().getAdVo().getEnableAdSelectAssetsAccount() == 1);
            UserPrefs.getInstance().setAdServiceModuleOpen(login.getData().getAdVo().getEnableAdServiceModule() == 1);
            UserPrefs.getInstance().setAdRedEnvelopeGetDialogOpen(login.getData().getAdVo().getEnableAdRedPacketComplete() == 1);
            UserPrefs.getInstance().setAdRedEnvelopeListOpen(login.getData().getAdVo().getEnableAdRedPacketList() == 1);
            UserPrefs.getInstance().setAdCodeList(login.getData().getAdVo().getAdPositionVoList());
        }

        // Each locally stored setting item whose code matches one of the fifteen codes gets its
        // common flag from the matching server field; items with other codes keep their flag.
        List<SettingBrushEntity> settings = UserPrefs.getInstance().getSettingList();
        for (SettingBrushEntity item: settings){
            if (item.getCode().equals("task_type")){
                item.setCommon(login.getData().getUserRecordItem().getTaskType() == 1);
            } else if(item.getCode().equals("principal")) {
                item.setCommon(login.getData().getUserRecordItem().getPrincipal() == 1);
            } else if(item.getCode().equals("commission")) {
                item.setCommon(login.getData().getUserRecordItem().getCommission() == 1);
            } else if(item.getCode().equals("is_rebates")) {
                item.setCommon(login.getData().getUserRecordItem().getIsRebates() == 1);
            } else if(item.getCode().equals("status")) {
                item.setCommon(login.getData().getUserRecordItem().getStatus() == 1);
            } else if(item.getCode().equals("good_return")) {
                item.setCommon(login.getData().getUserRecordItem().getGoodReturn() == 1);
            } else if(item.getCode().equals("task_account")) {
                item.setCommon(login.getData().getUserRecordItem().getTaskAccount() == 1);
            } else if(item.getCode().equals("platform_account")) {
                item.setCommon(login.getData().getUserRecordItem().getPlatformAccount() == 1);
            } else if(item.getCode().equals("shop")) {
                item.setCommon(login.getData().getUserRecordItem().getShop() == 1);
            } else if(item.getCode().equals("goods")) {
                item.setCommon(login.getData().getUserRecordItem().getGoods() == 1);
            } else if(item.getCode().equals("order_task")) {
                item.setCommon(login.getData().getUserRecordItem().getOrderTask() == 1);
            } else if(item.getCode().equals("order_electricity")) {
                item.setCommon(login.getData().getUserRecordItem().getOrderElectricity() == 1);
            } else if(item.getCode().equals("asset")) {
                item.setCommon(login.getData().getUserRecordItem().getAsset() == 1);
            } else if(item.getCode().equals("pay_method")) {
                item.setCommon(login.getData().getUserRecordItem().getPaymentMethod() == 1);
            } else if(item.getCode().equals("received")) {
                item.setCommon(login.getData().getUserRecordItem().getReceived() == 1);
            }
        }
        // The items were changed in place, so the same list is written back once after the loop.
        UserPrefs.getInstance().setSettingList(settings);
        // The server's remark flag is kept separately under the SPUtils key "ps" rather than in
        // the settings list.
        SPUtils.getInstance().put("ps", login.getData().getUserRecordItem().getRemark() == 1);

        // The push alias is built from the user id with sequence number 1, for example id 42 gives
        // "cb_alias_42".
        JPushInterface.setAlias(this, 1, "cb_alias_" + login.getData().getUserDetail().getId());

        // LoginSuccessEvent is posted before AccountSwitchEvent; the latter carries the user,
        // default cashbook and default asset account ids, and this activity's onLoginEvent handles
        // it.
        EventBus.getDefault().post(new LoginSuccessEvent());

        EventBus.getDefault().post(new AccountSwitchEvent(login.getData().getUserDetail().getId(),
                login.getData().getDefaultCashbook().getId(),
                login.getData().getDefaultAssetAccount().getId()));
        hideDialog();
    }

    /****************************** 登录 结束 ******************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request code is not checked, so any child screen that returns RESULT_EXIT closes the
        // login screen.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_EXIT){
            finish();
        }
    }

    /**
     * The loading dialog opened in doLogin stays up until the server check in loginWithSms
     * returns.
     */
    @Override
    public void onSucceed(Platform platform, ThirdPartyLoginListenerHolder.ThirdPartyUserInfo userInfo) {
        loginWithSms(userInfo);
    }
    /**
     * On an authorization error the dialog is closed and the throwable's message is shown.
     */
    @Override
    public void onError(Platform platform, Throwable t) {
        hideDialog();
        toast(t.getMessage());
    }
    /**
     * A cancelled authorization only closes the dialog, with no message.
     */
    @Override
    public void onCancel(Platform platform) {
        hideDialog();
    }



    /**
     * 设备端参数上传
     */
    private void reportDeviceInfo(){
        // The report is built from platform build fields, the app version and the stored
        // registration id; it runs after saveLoginData has stored the user.
        DeviceInfoParams params = new DeviceInfoParams();
        params.setBrand(android.os.Build.BRAND);
        params.setModel(android.os.Build.MODEL);
        params.setSysVersion(android.os.Build.VERSION.RELEASE);
        params.setSysVersionNum(String.valueOf(android.os.Build.VERSION.SDK_INT));
        // The network type is sent as the enum constant's name.
        params.setNetType(NetworkUtils.getNetworkType().name());
        params.setVersion(AppConstants.getVersionName());
        params.setUuid(UserPrefs.getInstance().getRegistrationId());
        // The phone field is set only when the saved user has a non-empty mobile.
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getUser().getMobile())){
            params.setPhone(UserPrefs.getInstance().getUser().getMobile());
        }

        // Both outcomes are ignored, so a failed upload is not retried or reported.
        MiscApi.uploadDeviceInfo(params)
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                });
    }

    /**
     * Runs on the main thread; the ids carried by the event are not read, and the user id comes
     * from UserPrefs, which saveLoginData has just set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AccountSwitchEvent event){
        // The task manager gets the stored device id and the user id as a string.
        CTCTaskManager.refreshOaid(UserPrefs.getInstance().getDeviceId());
        CTCTaskManager.refreshUserId(String.valueOf(UserPrefs.getInstance().getUser().getId()));

        // The QQ key is fetched asynchronously and applied only on success; a failure changes
        // nothing.
        MiscApi.getQQInfo()
                .subscribe(new SingleApiObserver<QQInfo>() {
                    @Override
                    public void onSuccess(QQInfo result) {
                        CTCTaskManager.refreshCustomerQQGroup(result.getQqKey());
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }
                });


        // LoginFinishEvent is posted before the device report and the sync are started.
        EventBus.getDefault().post(new LoginFinishEvent());

        reportDeviceInfo();

        // The sync is unique under "syncAll" with KEEP, so when a sync of that name is already
        // queued or running this request is dropped and not run twice.
        WorkManager.getInstance(this).beginUniqueWork("syncAll", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(SyncDataWorker.class)
                        .build()
        ).enqueue();

        hideDialog();
        // The home screen opens only when back is allowed; with "isCanBack" false the screen just
        // closes and returns to whatever started it.
        if (canBack) startActivity(HomeActivity.class);
        finish();
    }
}
