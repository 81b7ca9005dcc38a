/*
 * Login screen offering SMS-code, account-password and WeChat login, with every successful path
 * ending in onLoginSuccess. onLoginSuccess stores the token, profile and server-side settings in
 * UserPrefs, posts login events and finishes with a result code. A mobileMode flag, read from the
 * "type" extra, drives refreshLoginMode, which swaps the visible input pair and ties them to the
 * commit button. OnClick dispatches by view id: commit is gated on the agreement flag and shows
 * loading before the request, and each request failure hides loading and toasts. WeChat
 * authorization returns through the listener methods, then checkWechatBind either logs in directly
 * or opens a bind dialog that can call back into the SMS and bind requests.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.InputCheckHelper;
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AccountSwitchEvent;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.demo.ui.dialog.WechatBindDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLoginListenerHolder;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.view.CountdownView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the third-party login listener so that UmengAnalytics.thirdPartyLogin can report
 * authorization success, error or cancel straight back to this activity.
 */
public final class LoginChangeActivity extends MyActivity implements ThirdPartyLoginListenerHolder.ThirdPartyLoginListener {

    /**
     * 获取界面布局
     */
    @Override
    protected int getLayoutId() {
        // Layout must contain every id looked up in initView and bound for clicks, or the lookups
        // and click binding fail.
        return R.layout.activity_login_change;
    }

    @Override
    protected void initView() {
        // Fields are filled by findViewById here, while click handling comes only through the
        // @OnClick binding on OnClick.
        mobileLayout = findViewById(R.id.ll_login_change_mobile);
        smsCodeLayout = findViewById(R.id.ll_login_change_sms_code);
        accountLayout = findViewById(R.id.ll_login_change_account);
        passwordLayout = findViewById(R.id.ll_login_change_password);
        checkLayout = findViewById(R.id.ll_login_change_check);
        checkImage = findViewById(R.id.iv_login_change_check);
        forgetPasswordText = findViewById(R.id.tv_login_change_forget_password);
        commitButton = findViewById(R.id.btn_login_change_commit);
        switchButton = findViewById(R.id.btn_login_change_switch);
        wechatButton = findViewById(R.id.btn_login_change_wechat);
        mobileEdit = findViewById(R.id.et_login_change_mobile);
        smsCodeEdit = findViewById(R.id.et_login_change_sms_code);
        accountEdit = findViewById(R.id.et_login_change_account);
        passwordEdit = findViewById(R.id.et_login_change_password);
        countdownView = findViewById(R.id.cv_login_change_countdown);
        //默认手机号登录
        mobileMode = getIntent().getBooleanExtra("type", true);
        // Must run after all the lookups above because it touches every layout and edit field; the
        // mode defaults to SMS login when the extra is missing.
        refreshLoginMode();
    }

    /**
     * Nothing is preloaded; every network request starts from a click or from the WeChat
     * callbacks.
     */
    @Override
    protected void initData() {

    }

    /**
     * 右上角点击事件
     */
    @Override
    public void onRightClick(View view) {
        // Closing here never calls setResult, so the caller gets the default cancelled result
        // rather than the success code set in onLoginSuccess.
        finish();
    }

    // 是否手机验证码登录
    private boolean mobileMode;
    // 是否已同意协议
    private boolean agreed = true;
    // 手机号区域布局
    LinearLayout mobileLayout;
    // 短信验证码区域布局
    LinearLayout smsCodeLayout;
    // 账号区域布局
    LinearLayout accountLayout;
    // 密码区域布局
    LinearLayout passwordLayout;
    // 协议同意区域布局
    LinearLayout checkLayout;
    // 协议勾选图标
    ImageView checkImage;
    // 忘记密码控件
    TextView forgetPasswordText;
    // 提交按钮
    Button commitButton;
    // 登录方式切换按钮
    Button switchButton;
    // 微信登录按钮
    Button wechatButton;
    //手机号输入框
    EditText mobileEdit;
    //短信验证码输入框
    EditText smsCodeEdit;
    //账号输入框
    EditText accountEdit;
    //密码输入框
    EditText passwordEdit;
    //验证码倒计时控件
    CountdownView countdownView;

    /**
     * Shows one input pair and hides the other, relabels the switch button, and builds a fresh
     * InputCheckHelper over just the visible pair with commitButton as its main view. Called from
     * initView and after every mode toggle.
     */
    private void refreshLoginMode() {
        if (mobileMode) {
            // 切换为手机号验证码登录场景
            mobileLayout.setVisibility(View.VISIBLE);
            smsCodeLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            forgetPasswordText.setVisibility(View.GONE);
            switchButton.setText("\u8d26\u53f7\u767b\u5f55");
            // SMS mode supplies its own validity rule, isMobileInputValid, instead of the helper's
            // default check.
            InputCheckHelper.with(this)
                    .addView(mobileEdit)
                    .addView(smsCodeEdit)
                    .setMainView(commitButton)
                    .setListener(helper -> isMobileInputValid(helper))
                    .build();
        } else {
            // 切换为账号密码登录场景
            mobileLayout.setVisibility(View.GONE);
            smsCodeLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);
            forgetPasswordText.setVisibility(View.VISIBLE);
            switchButton.setText("\u624b\u673a\u53f7\u767b\u5f55");
            // Account mode sets no listener, so the commit button follows whatever default check
            // InputCheckHelper applies to the two fields.
            InputCheckHelper.with(this)
                    .addView(accountEdit)
                    .addView(passwordEdit)
                    .setMainView(commitButton)
                    .build();
        }
    }

    /**
     * Counts characters only: "13812345678" with code "1234" passes, while a 10-character number
     * or a 3-character code fails.
     */
    private boolean isMobileInputValid(InputCheckHelper helper) {
        return mobileEdit.getText().toString().length() == 11 && smsCodeEdit.getText().toString().length() >= 4;
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.cv_login_change_countdown, R.id.btn_login_change_wechat, R.id.ll_login_change_check,
            R.id.btn_login_change_commit, R.id.btn_login_change_switch, R.id.tv_login_change_forget_password,
            R.id.tv_login_change_protocol, R.id.tv_login_change_privacy})
    public void OnClick(View view) {
        // Every handled id returns at once; an id not listed falls out of the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_login_change_privacy:
                // 显示隐私政策页面
                WebActivity.start(this, ApiEndpoints.WebUrls.privacyUrl);
                return;
            case R.id.tv_login_change_protocol:
                // 显示用户协议页面
                WebActivity.start(this, ApiEndpoints.WebUrls.signProtocolUrl);
                return;
            case R.id.ll_login_change_check:
                // 切换服务协议同意选项
                if (agreed) {
                    checkImage.setImageResource(R.drawable.icon_xz2);
                } else {
                    checkImage.setImageResource(R.drawable.icon_xz1);
                }
                agreed = !agreed;
                return;
            case R.id.btn_login_change_wechat:
                // 微信登录
                UmengAnalytics.thirdPartyLogin(this, Platform.WECHAT, this);
                return;
            case R.id.cv_login_change_countdown:
                //获取短信验证码按钮
                if (mobileEdit.getText().toString().length() != 11) {
                    countdownView.resetState();
                    toastRes(R.string.common_phone_input_error);
                    return;
                }
                requestSmsCode(mobileEdit.getText().toString());

                return;
            case R.id.btn_login_change_commit:
                // 验证用户协议是否已同意
                if (!agreed) {
                    toast("\u8bf7\u540c\u610f\u7528\u6237\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56");
                    return;
                }
                // Every outcome of both logins hides this again, either in onFailure or at the end
                // of onLoginSuccess.
                showLoading();
                if (mobileMode) {
                    // 手机号登录
                    loginWithSms(mobileEdit.getText().toString(), smsCodeEdit.getText().toString());
                } else {
                    // 账号登录
                    loginWithPassword(accountEdit.getText().toString(), passwordEdit.getText().toString());
                }
                return;
            case R.id.btn_login_change_switch:
                // 切换登录方式
                mobileMode = !mobileMode;
                refreshLoginMode();
                return;
            case R.id.tv_login_change_forget_password:
                // 忘记密码
                openActivity(ForgetPasswordActivity.class);
                return;
        }
    }

    /**
     * 短信验证码登录
     */
    private void loginWithSms(String account, String password) {
        // The parameter names are reused: account carries the mobile number and password carries
        // the SMS code. The request goes out as login type 1 with the stored cashbook type code
        // and the current time in milliseconds.
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", account);
        param.put("smsCode", password);
        LoginService
                .loginByType(
                        1,
                        UserPrefs.getInstance().getCashbookTypeCode(),
                        System.currentTimeMillis(),
                        param
                )
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem data) {
                        handleLogin(data);
                    }

                    // onLoginSuccess runs first; its finish() only schedules closing, so the label
                    // and last-login-type writes after it still run.
                    public void handleLogin(LoginDataItem data) {
                        onLoginSuccess(data);
                        // The label masks the number by keeping characters 0–3 and 8–10, so
                        // "13812345678" becomes "1381****678"; this needs at least 11 characters.
                        UserPrefs.getInstance().setLoginType("\u767b\u5f55\u65b9\u5f0f\uff1a" + account.substring(0, 4) + "****" + account.substring(8, 11) + "\uff08\u624b\u673a\uff09");
                        UserPrefs.getInstance().setLastLoginType(2);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        toast(msg);
                    }
                });
    }

    /**
     * 账号密码登录
     */
    private void loginWithPassword(String account, String password) {
        // Sent as login type 2 with username and password; on success the label shows the account
        // as typed and the last login type becomes 3.
        Map<String, Object> param = new HashMap<>();
        param.put("username", account);
        param.put("password", password);
        LoginService
                .loginByType(
                        2,
                        UserPrefs.getInstance().getCashbookTypeCode(),
                        System.currentTimeMillis(),
                        param
                )
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem data) {
                        handleLogin(data);
                    }

                    public void handleLogin(LoginDataItem data) {
                        onLoginSuccess(data);
                        UserPrefs.getInstance().setLoginType("\u767b\u5f55\u65b9\u5f0f\uff1a" + account + "\uff08\u8d26\u53f7\uff09");
                        UserPrefs.getInstance().setLastLoginType(3);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        toast(msg);
                    }
                });
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode(String mobile) {
        // Called both by the countdown button and by the WeChat bind dialog. Failure shows a toast
        // and resets the countdown; no loading indicator was started for this request.
        LoginService
                .requestVerifyCode("sms", mobile)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        onCodeSent(data);
                    }

                    // Success only toasts; the countdown view keeps running as started by its own
                    // click.
                    public void onCodeSent(String data) {
                        toastRes(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Resetting lets the user request again at once, since no code was sent.
                        countdownView.resetState();
                        toast(msg);
                    }
                });
    }

    /**
     * 登录成功后保存状态并关闭界面
     */
    private void onLoginSuccess(LoginDataItem data) {
        // 如果当前已登录，先清理旧用户数据
        if (UserPrefs.getInstance().isLogin()) {
            // The old user's local data is cleared before clearLoginData, because getUser() must
            // still return the previous user to find which records to remove.
            CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
            UserPrefs.getInstance().clearLoginData();
        }
        // 保存 token
        UserPrefs.getInstance().setToken("Bearer " + data.getToken().getAccess_token());
        UserPrefs.getInstance().setLogin(true);
        // 保存默认账本
        UserPrefs.getInstance().setCurrentCashbook(data.getData().getDefaultCashbook());
        // 保存用户信息
        UserPrefs.getInstance().setUser(data.getData().getUserDetail());
        // 保存VIP状态
        UserPrefs.getInstance().setVip(data.getData().getUserDetail().getVipStatus() == 1);
        // 基础设置初始化
        UserPrefs.getInstance().setWzMainMode(data.getData().getUserCustom().getMode() == 1);
        // 汇总方式
        if (data.getData().getUserCustom().getSumDate().equals("yesterday")) {
            // sumDate maps yesterday to 0, today to 1, week to 2 and month to 3; any other string
            // leaves the stored summary mode as it was.
            UserPrefs.getInstance().setSummaryMode(0);
        } else if (data.getData().getUserCustom().getSumDate().equals("today")) {
            UserPrefs.getInstance().setSummaryMode(1);
        } else if (data.getData().getUserCustom().getSumDate().equals("week")) {
            UserPrefs.getInstance().setSummaryMode(2);
        } else if (data.getData().getUserCustom().getSumDate().equals("month")) {
            UserPrefs.getInstance().setSummaryMode(3);
        }
        // Each integer flag becomes true only when it equals 1, so 0 or 2 both store false.
        UserPrefs.getInstance().setWzStatusShow(data.getData().getUserCustom().getIsShowStatus() == 1);
        // 排序方式
        UserPrefs.getInstance().setWzShowMode(data.getData().getUserCustom().getSortType());
        UserPrefs.getInstance().setWzPlatformSummary(data.getData().getUserCustom().getIsSum() == 1);
        UserPrefs.getInstance().setSummaryContentMode(data.getData().getUserCustom().getSumItem());
        UserPrefs.getInstance().setWzOrderShow(data.getData().getUserCustom().getIsShowNum() == 1);
        UserPrefs.getInstance().setWzTargetShow(data.getData().getUserCustom().getIsShowTarget() == 1);
        // 平台标识
        UserPrefs.getInstance().setPlatformIconShow(data.getData().getUserCustom().getIsShowPlatformImg() == 1);
        UserPrefs.getInstance().setRememberLastAsset(data.getData().getUserCustom().getIsLastAccount() == 1);
        // 微信推送设置
        if (data.getData().getWeChatCustom() != null) {
            // 异常通知
            UserPrefs.getInstance().setExceptionTaskPush(data.getData().getWeChatCustom().getExceptionTaskPush() == 1);
            // This whole block is skipped when weChatCustom is null, leaving whatever these push
            // flags already hold in UserPrefs.
            UserPrefs.getInstance().setProductTaskPush(data.getData().getWeChatCustom().getProductTaskPush() == 1);
            UserPrefs.getInstance().setReservationTaskPush(data.getData().getWeChatCustom().getReservationTaskPush() == 1);
            UserPrefs.getInstance().setTaskAuditPush(data.getData().getWeChatCustom().getTaskAuditPush() == 1);
            UserPrefs.getInstance().setWithdrawPush(data.getData().getWeChatCustom().getWithdrawPush() == 1);
        }
        // 广告策略设置
        if (data.getData().getAdVo() != null) {
            // 广告间隔时间
            UserPrefs.getInstance().setAdStrategyTime(data.getData().getAdVo().getAdTimeInterval());
            // As with the push block, a null adVo skips all the ad settings and leaves them
            // unchanged.
            UserPrefs.getInstance().setAdPlatformListOpen(data.getData().getAdVo().getEnableAdSelectCategory() == 1);
            UserPrefs.getInstance().setAdDqbhOpen(data.getData().getAdVo().getEnableAdSwitchTask() == 1);
            // 广告广告位-任务类型
            UserPrefs.getInstance().setAdSelectTaskTypeOpen(data.getData().getAdVo().getEnableAdSelectTaskType() == 1);
            // 广告广告位-任务账号
            UserPrefs.getInstance().setAdSelectTaskAccountOpen(data.getData().getAdVo().getEnableAdSelectTaskAccount() == 1);
            // 广告广告位-平台账号
            UserPrefs.getInstance().setAdSelectPlatformAccountOpen(data.getData().getAdVo().getEnableAdSelectPlatformAccount() == 1);
            // 广告广告位-资产账号
            UserPrefs.getInstance().setAdSelectAssetsAccountOpen(data.getData().getAdVo().getEnableAdSelectAssetsAccount() == 1);
            UserPrefs.getInstance().setAdServiceModuleOpen(data.getData().getAdVo().getEnableAdServiceModule() == 1);
            UserPrefs.getInstance().setAdRedEnvelopeGetDialogOpen(data.getData().getAdVo().getEnableAdRedPacketComplete() == 1);
            UserPrefs.getInstance().setAdRedEnvelopeListOpen(data.getData().getAdVo().getEnableAdRedPacketList() == 1);
            // The ad position list is stored as returned, with no filtering here.
            UserPrefs.getInstance().setAdCodeList(data.getData().getAdVo().getAdPositionVoList());
        }
        // 记录项是否常用
        List<SettingBrushEntity> settingList = UserPrefs.getInstance().getSettingList();
        // The stored list is changed in place: each entry whose code matches one of the names gets
        // its common flag from the matching userRecordItem field, for example "principal" with
        // getPrincipal() == 1 becomes common. Entries with other codes keep their flag.
        for (SettingBrushEntity settingBrushEntity : settingList) {
            if (settingBrushEntity.getCode().equals("task_type")) {
                //任务类型
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getTaskType() == 1);
            } else if (settingBrushEntity.getCode().equals("principal")) {
                //本金
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getPrincipal() == 1);
            } else if (settingBrushEntity.getCode().equals("commission")) {
                //佣金
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getCommission() == 1);
            } else if (settingBrushEntity.getCode().equals("is_rebates")) {
                // Like the other branches, only the value 1 marks the item as common.
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getIsRebates() == 1);
            } else if (settingBrushEntity.getCode().equals("status")) {
                //任务状态
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getStatus() == 1);
            } else if (settingBrushEntity.getCode().equals("good_return")) {
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getGoodReturn() == 1);
            } else if (settingBrushEntity.getCode().equals("task_account")) {
                //任务账号
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getTaskAccount() == 1);
            } else if (settingBrushEntity.getCode().equals("platform_account")) {
                //平台账号
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getPlatformAccount() == 1);
            } else if (settingBrushEntity.getCode().equals("shop")) {
                //店铺
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getShop() == 1);
            } else if (settingBrushEntity.getCode().equals("goods")) {
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getGoods() == 1);
            } else if (settingBrushEntity.getCode().equals("order_task")) {
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getOrderTask() == 1);
            } else if (settingBrushEntity.getCode().equals("order_electricity")) {
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getOrderElectricity() == 1);
            } else if (settingBrushEntity.getCode().equals("asset")) {
                //资产账户
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getAsset() == 1);
            } else if (settingBrushEntity.getCode().equals("pay_method")) {
                //回款方式
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getPaymentMethod() == 1);
            } else if (settingBrushEntity.getCode().equals("received")) {
                settingBrushEntity.setCommon(data.getData().getUserRecordItem().getReceived() == 1);
            }
        }
        // The entities were changed in memory only, so the list must be written back for the new
        // flags to persist.
        UserPrefs.getInstance().setSettingList(settingList);
        // 启用备注
        SPUtils.getInstance().put("ps", data.getData().getUserRecordItem().getRemark() == 1);
        // 设置JPush别名
        JPushInterface.setAlias(this, 1, "cb_alias_" + data.getData().getUserDetail().getId());
        // LoginEvent is posted before AccountSwitchEvent. The switch event carries the user id,
        // the default cashbook id narrowed to int and the default asset account id.
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new AccountSwitchEvent(
                data.getData().getUserDetail().getId(),
                data.getData().getDefaultCashbook().getId().intValue(),
                data.getData().getDefaultAssetAccount().getId()));
        // Hides the loading shown by the commit click or by loginByWechat before the screen
        // closes.
        hideLoading();
        //设置登录成功返回码
        setResult(17895697);
        // setResult is called just before finish so the caller receives the success code once this
        // activity closes.
        finish();
    }

    //----------------------微信授权登录（开始）----------------------

    @Override
    public void onSuccess(Platform paramPlatform, ThirdPartyLoginListenerHolder.ThirdPartyUserInfo paramThirdPartyUserInfo) {
        // 检查是否绑定微信
        checkWechatBind(paramThirdPartyUserInfo);
    }

    /**
     * Authorization failure toasts the throwable's message; cancel only hides loading and shows
     * nothing.
     */
    @Override
    public void onError(Platform paramPlatform, Throwable paramThrowable) {
        hideLoading();
        toast(paramThrowable.getMessage());
    }

    @Override
    public void onCancel(Platform paramPlatform) {
        hideLoading();
    }

    /**
     * Asks the server whether the openId and unionId pair is already bound. A true result logs in
     * directly; a false result opens the bind dialog. On failure it only hides loading, with no
     * toast.
     */
    private void checkWechatBind(ThirdPartyLoginListenerHolder.ThirdPartyUserInfo paramThirdPartyUserInfo) {
        LoginService
                .verifyCredentials(
                        paramThirdPartyUserInfo.getOpenId(),
                        paramThirdPartyUserInfo.getUnionId()
                )
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        handleCheck(data);
                    }

                    public void handleCheck(Boolean data) {
                        // The Boolean is unboxed here, so the bound and unbound cases rely on the
                        // server returning a value.
                        if (!data) {
                            // 没绑定弹出绑定引导框
                            new WechatBindDialog.Builder(LoginChangeActivity.this)
                                    .setListener(new WechatBindDialog.WechatBindListener() {
                                        @Override
                                        public void skip(BaseDialog dialog) {
                                            // Skipping binding falls back to the plain WeChat
                                            // login, just as an already-bound account does.
                                            loginByWechat(paramThirdPartyUserInfo);
                                        }

                                        @Override
                                        public void bind(BaseDialog dialog, String account, String password) {
                                            // The dialog's account and password arrive as the
                                            // phone number and SMS code for the bind request.
                                            bindWechat(paramThirdPartyUserInfo, account, password);
                                        }

                                        @Override
                                        public void sendCode(BaseDialog dialog, String phone) {
                                            // Reuses the activity's SMS request, so a failure
                                            // resets this activity's countdownView rather than
                                            // anything inside the dialog.
                                            requestSmsCode(phone);
                                        }
                                    })
                                    .show();
                        } else {
                            loginByWechat(paramThirdPartyUserInfo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                    }
                });
    }

    /**
     * TextUtils.isEmpty rejects both null and "", so either empty field toasts and stops before
     * any request. Otherwise it sends login type 1 with the phone and code plus the WeChat profile
     * and bindWx set to true.
     */
    private void bindWechat(ThirdPartyLoginListenerHolder.ThirdPartyUserInfo paramThirdPartyUserInfo, String phone, String vCode) {
        if (TextUtils.isEmpty(phone)) {
            toast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
            return;
        }
        if (TextUtils.isEmpty(vCode)) {
            toast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("smsCode", vCode);
        param.put("unionId", paramThirdPartyUserInfo.getUnionId());
        param.put("sex", paramThirdPartyUserInfo.getSex());
        param.put("accessToken", paramThirdPartyUserInfo.getAccessToken());
        param.put("openId", paramThirdPartyUserInfo.getOpenId());
        param.put("nickName", paramThirdPartyUserInfo.getNickName());
        param.put("headerUrl", paramThirdPartyUserInfo.getHeaderUrl());
        // This flag is the only parameter besides the WeChat fields that sets this request apart
        // from the plain SMS login in loginWithSms.
        param.put("bindWx", true);
        LoginService
                .loginByType(
                        1,
                        UserPrefs.getInstance().getCashbookTypeCode(),
                        System.currentTimeMillis(),
                        param
                )
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem data) {
                        handleLogin(data);
                    }

                    // A bind is recorded the same way as a WeChat login: the nickname is stored,
                    // the label uses it, and the last login type becomes 1.
                    public void handleLogin(LoginDataItem data) {
                        onLoginSuccess(data);
                        UserPrefs.getInstance().setWechatNickName(paramThirdPartyUserInfo.getNickName());
                        UserPrefs.getInstance().setLoginType("\u767b\u5f55\u65b9\u5f0f\uff1a" + paramThirdPartyUserInfo.getNickName() + "\uff08\u5fae\u4fe1\uff09");
                        UserPrefs.getInstance().setLastLoginType(1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        toast(msg);
                    }
                });
    }

    /**
     * Shows loading, then sends login type 3 carrying only the WeChat profile fields, with no
     * phone or code.
     */
    private void loginByWechat(ThirdPartyLoginListenerHolder.ThirdPartyUserInfo paramThirdPartyUserInfo) {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("unionId", paramThirdPartyUserInfo.getUnionId());
        param.put("sex", paramThirdPartyUserInfo.getSex());
        param.put("accessToken", paramThirdPartyUserInfo.getAccessToken());
        param.put("openId", paramThirdPartyUserInfo.getOpenId());
        param.put("nickName", paramThirdPartyUserInfo.getNickName());
        param.put("headerUrl", paramThirdPartyUserInfo.getHeaderUrl());
        LoginService
                .loginByType(
                        3,
                        UserPrefs.getInstance().getCashbookTypeCode(),
                        System.currentTimeMillis(),
                        param
                )
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem data) {
                        handleLogin(data);
                    }

                    // Same follow-up as a successful bind, so both WeChat paths leave identical
                    // login labels and last login type.
                    public void handleLogin(LoginDataItem data) {
                        onLoginSuccess(data);
                        UserPrefs.getInstance().setWechatNickName(paramThirdPartyUserInfo.getNickName());
                        UserPrefs.getInstance().setLoginType("\u767b\u5f55\u65b9\u5f0f\uff1a" + paramThirdPartyUserInfo.getNickName() + "\uff08\u5fae\u4fe1\uff09");
                        UserPrefs.getInstance().setLastLoginType(1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        toast(msg);
                    }
                });
    }

    //----------------------微信授权登录（结束）----------------------
}
