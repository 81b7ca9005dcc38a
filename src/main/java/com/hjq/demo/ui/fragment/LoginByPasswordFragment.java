/*
 * Runs the password login screen and the WeChat login started from it, and stores the returned
 * session and settings. A password submit or a WeChat authorization first goes through
 * checkLastLogin, which asks the server whether this device last logged in as someone else. It
 * proceeds straight away, or after the user confirms in a choice dialog. WeChat logins then check
 * whether the WeChat identity is bound, and may offer binding a phone by SMS code. Every
 * successful login ends in saveLoginData, which writes the session and server settings into
 * UserPrefs and posts login events. The agreed flag and pendingAction are shared state: a blocked
 * action is remembered so that accepting the agreement dialog resumes it.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.entity.SettingBrushEntity;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.InputCheckHelper;
import com.hjq.demo.model.ApiEndpoints.WebUrls;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CheckLastLoginParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AccountSwitchEvent;
import com.hjq.demo.other.event.LoginSuccessEvent;
import com.hjq.demo.ui.activity.ForgetPasswordActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.ui.dialog.ChooseAccountDialog;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.WechatBindDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLoginListenerHolder.ThirdPartyLoginListener;
import com.hjq.umeng.ThirdPartyLoginListenerHolder.ThirdPartyUserInfo;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.ScaleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosted by LoginActivity, and registered as the listener for the third-party login, so WeChat
 * authorization results come back to onLoginSucceed, onLoginError or onLoginCancel.
 */
public final class LoginByPasswordFragment extends TitleBarFragment<LoginActivity> implements ThirdPartyLoginListener {

    /**
     * Agreement checkbox icon; icon_xz1 is shown while agreed is true and icon_xz2 while it is
     * false.
     */
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.btn_login_commit)
    AppCompatButton mBtnLogin;
    /**
     * Row holding the third-party login icons; initData hides it when neither icon is visible.
     */
    @BindView(R.id.ll_login_other)
    LinearLayout mOtherView;
    @BindView(R.id.iv_login_qq)
    ScaleImageView mIvQQ;
    @BindView(R.id.iv_login_wx)
    ScaleImageView mIvWX;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    /**
     * Markers stored in pendingAction; they are only compared against each other and never sent to
     * the server.
     */
    private static final int LOGIN_PASSWORD = 2;
    private static final int LOGIN_WEIXIN = 3;
    /**
     * Whether the user has accepted the registration and privacy agreements; both login paths stop
     * and show showAgreementDialog while it is false.
     */
    private boolean agreed;
    /**
     * The login action that last asked for the agreement, replayed by showAgreementDialog's
     * confirm button.
     */
    private int pendingAction;

    public static LoginByPasswordFragment newInstance() {
        return new LoginByPasswordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_password;
    }

    @Override
    protected void initView() {
        // Registers the phone and password fields with the login button so the helper can tie the
        // button to the input state.
        InputCheckHelper.with(getAttachActivity())
                .addView(mEtPhone)
                .addView(mEtPassword)
                .setMainView((View) mBtnLogin)
                .build();
    }

    @Override
    protected void initData() {
        // Each icon is hidden only when its app is not installed on the device.
        if (!UmengAnalytics.isInstalled(getAttachActivity(), Platform.QQ))
            mIvQQ.setVisibility(View.GONE);
        if (!UmengAnalytics.isInstalled(getAttachActivity(), Platform.WECHAT))
            mIvWX.setVisibility(View.GONE);
        // When both icons are gone the whole "other login" row is hidden as well, leaving no empty
        // row behind.
        if (mIvQQ.getVisibility() == View.GONE && mIvWX.getVisibility() == View.GONE)
            mOtherView.setVisibility(View.GONE);
        // An "account" extra on the host activity's intent pre-fills the phone field; a null or
        // empty extra leaves it blank.
        final String account = getAttachActivity().getIntent().getStringExtra("account");
        if (!TextUtils.isEmpty(account))
            mEtPhone.setText(account);
    }

    @OnClick({R.id.tv_login_protocol, R.id.tv_login_stealth, R.id.btn_login_commit, R.id.ll_login_help, R.id.tv_forget_password,
            R.id.iv_login_wx, R.id.iv_login_qq, R.id.ll_check})
    public void OnClick(View view) {
        // Taps on the QQ icon match no case below, so they do nothing here.
        switch (view.getId()) {
            case R.id.ll_check:
                // Sets the icon for the state being switched to before flipping the flag: a true
                // flag shows icon_xz2 and becomes false, and a false flag shows icon_xz1 and
                // becomes true.
                if (agreed) mIvCheck.setImageResource(R.drawable.icon_xz2);
                else mIvCheck.setImageResource(R.drawable.icon_xz1);
                agreed = !agreed;
                break;
            case R.id.ll_login_help:
                // Logs an analytics event, then opens the help center web page with flags telling
                // WebActivity it was reached from login.
                UmengAnalytics.onEvent(getAttachActivity(), "30003");
                Intent intent = new Intent(getAttachActivity(), WebActivity.class);
                intent.putExtra("url", WebUrls.helpCenterUrl);
                intent.putExtra("isHelp", true);
                intent.putExtra("isLogin", true);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(getAttachActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.tv_login_protocol:
                WebActivity.start(getAttachActivity(), WebUrls.signProtocolUrl);
                break;
            case R.id.tv_login_stealth:
                WebActivity.start(getAttachActivity(), WebUrls.privacyUrl);
                break;
            case R.id.btn_login_commit:
                // The action is recorded before validation, so if the agreement check blocks it,
                // confirming the dialog runs submitPasswordLogin again.
                pendingAction = LOGIN_PASSWORD;
                submitPasswordLogin();
                break;
            case R.id.iv_login_wx:
                // Set before the agreement check so that confirming the dialog starts WeChat
                // authorization with this fragment as listener.
                pendingAction = LOGIN_WEIXIN;
                if (!agreed) {
                    showAgreementDialog();
                    return;
                }
                UmengAnalytics.login(getAttachActivity(), Platform.WECHAT, this);
                break;
        }
    }

    /**
     * Checks in order: account not empty, then password not empty, then agreement. The first
     * failure shows a toast or the agreement dialog and stops. The loading indicator appears only
     * when all checks pass, and is hidden by whichever later callback ends the flow.
     */
    private void submitPasswordLogin() {
        final String account = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (!agreed) {
            showAgreementDialog();
            return;
        }
        showLoading();
        // The third-party info is null here because checkLastLogin reads it only on the
        // "weChatLogin" branch.
        checkLastLogin("accountLogin", account, null);
    }

    /**
     * 调用接口登录
     */
    private void loginByAccount(final String account, String password) {
        // Sends the typed credentials as login type 2 together with the current cashbook type code
        // and a millisecond timestamp. On success the result is saved through saveLoginData. On
        // failure the loading indicator is hidden and the server message is shown.
        Map<String, Object> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        LoginService.loginByType(2, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleLoginData((LoginDataItem) o);
                    }

                    public void handleLoginData(LoginDataItem data) {
                        saveLoginData(data);
                        // The login-method label is written after saveLoginData has already posted
                        // the login events.
                        UserPrefs.getInstance().setLoginType("登录方式：" + account + "（账号）");
                    }

                    @Override
                    public void onFailure(String s) {
                        hideLoading();
                        showToast(s);
                    }
                });
    }

    /**
     * Sends the device registration id, the login type string and the account to the server. For
     * WeChat the account is the openId. The server reports whether this is the same user who last
     * logged in on the device. The login continues immediately when isSameUser is 1 or no previous
     * account is recorded. Otherwise a ChooseAccountDialog shows the previous and the current
     * account side by side. loginType must be "accountLogin" or "weChatLogin", because any other
     * value leads to neither login call.
     */
    private void checkLastLogin(final String loginType, final String account, ThirdPartyUserInfo thirdPartyAuthInfo) {
        CheckLastLoginParams params = new CheckLastLoginParams();
        params.setUuid(UserPrefs.getInstance().getRegistrationId());
        params.setLoginType(loginType);
        params.setAccount(account);
        LoginService.getLastLoginInfo(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleLastLoginInfo((LoginDataItem.DataBean.LastLoginInfo) o);
                    }

                    public void handleLastLoginInfo(LoginDataItem.DataBean.LastLoginInfo info) {
                        // Early exit: the account login re-reads both input fields instead of
                        // using the account argument, so it sends whatever the fields hold at this
                        // moment.
                        if (info.getIsSameUser() == 1 || TextUtils.isEmpty(info.getLastLoginAccount())) {
                            if (loginType.equals("accountLogin")) {
                                loginByAccount(mEtPhone.getText().toString(), mEtPassword.getText().toString());
                            } else if (loginType.equals("weChatLogin")) {
                                checkWeChatLogin(thirdPartyAuthInfo);
                            }
                            return;
                        }
                        // Builds the current-account line of the dialog, for example "账号
                        // 13800000000" for an account login or the WeChat nickname for a WeChat
                        // login.
                        String nowLoginAccount = null;
                        if (loginType.equals("accountLogin")) {
                            nowLoginAccount = "账号  " + account;
                        } else if (loginType.equals("weChatLogin")) {
                            nowLoginAccount = "微信  " + thirdPartyAuthInfo.getNickName();
                        }
                        new ChooseAccountDialog.Builder(getAttachActivity())
                                .setLastAccount(info.getLastLoginType() + "  " + info.getLastLoginAccount()) // 上次账号
                                .setCurrentAccount(nowLoginAccount)     // 当前账号
                                .setListener(new ChooseAccountDialog.ChooseAccountListener() {
                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                        // Cancelling abandons the login, so only the loading
                                        // indicator is cleared and nothing is saved.
                                        hideLoading();
                                    }

                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        if (loginType.equals("accountLogin")) {
                                            loginByAccount(mEtPhone.getText().toString(), mEtPassword.getText().toString());
                                        } else if (loginType.equals("weChatLogin")) {
                                            checkWeChatLogin(thirdPartyAuthInfo);
                                        }
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFailure(String s) {
                        // A failed check ends the flow silently: the loading indicator is hidden
                        // and no toast is shown.
                        hideLoading();
                    }
                });
    }

    /**
     * Replaces the stored session with the one in a login response. When a user is already logged
     * in, that user's local database rows and login prefs are cleared first, so the new account
     * starts without leftovers from the old one. The access token is saved with a "Bearer "
     * prefix, for example "Bearer abc". Numeric server flags become booleans only when they equal
     * 1, so 0 or any other value means false.
     */
    private void saveLoginData(LoginDataItem data) {
        // The clearing must run before the new token and user are written, because clearLoginData
        // would otherwise wipe the values just saved.
        if (UserPrefs.getInstance().isLogin()) {
            CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
            UserPrefs.getInstance().clearLoginData();
        }
        UserPrefs.getInstance().setToken("Bearer " + data.getToken().getAccess_token());
        UserPrefs.getInstance().setLogin(true);
        UserPrefs.getInstance().setCurrentCashbook(data.getData().getDefaultCashbook());
        UserPrefs.getInstance().setUser(data.getData().getUserDetail());
        UserPrefs.getInstance().setVip(data.getData().getUserDetail().getVipStatus() == 1);
        // 自定义数据
        UserPrefs.getInstance().setWzMainMode(data.getData().getUserCustom().getMode() == 1);
        // Maps the summary period: "yesterday" gives 0, "today" 1, "week" 2 and "month" 3. Any
        // other value leaves the stored mode unchanged. getSumDate must not be null, since equals
        // is called on it directly.
        if (data.getData().getUserCustom().getSumDate().equals("yesterday")) {
            UserPrefs.getInstance().setSummaryMode(0);
        } else if (data.getData().getUserCustom().getSumDate().equals("today")) {
            UserPrefs.getInstance().setSummaryMode(1);
        } else if (data.getData().getUserCustom().getSumDate().equals("week")) {
            UserPrefs.getInstance().setSummaryMode(2);
        } else if (data.getData().getUserCustom().getSumDate().equals("month")) {
            UserPrefs.getInstance().setSummaryMode(3);
        }
        UserPrefs.getInstance().setWzStatusShow(data.getData().getUserCustom().getIsShowStatus() == 1);
        UserPrefs.getInstance().setWzShowMode(data.getData().getUserCustom().getSortType());
        UserPrefs.getInstance().setWzPlatformSummary(data.getData().getUserCustom().getIsSum() == 1);
        UserPrefs.getInstance().setSummaryContentMode(data.getData().getUserCustom().getSumItem());
        UserPrefs.getInstance().setWzOrderShow(data.getData().getUserCustom().getIsShowNum() == 1);
        UserPrefs.getInstance().setWzTargetShow(data.getData().getUserCustom().getIsShowTarget() == 1);
        UserPrefs.getInstance().setPlatformIconShow(data.getData().getUserCustom().getIsShowPlatformImg() == 1);
        UserPrefs.getInstance().setRememberLastAsset(data.getData().getUserCustom().getIsLastAccount() ==  1);
        // 微信推送自定义
        if (data.getData().getWeChatCustom() != null) {
            UserPrefs.getInstance().setExceptionTaskPush(data.getData().getWeChatCustom().getExceptionTaskPush() == 1);
            UserPrefs.getInstance().setProductTaskPush(data.getData().getWeChatCustom().getProductTaskPush() == 1);
            UserPrefs.getInstance().setReservationTaskPush(data.getData().getWeChatCustom().getReservationTaskPush() == 1);
            UserPrefs.getInstance().setTaskAuditPush(data.getData().getWeChatCustom().getTaskAuditPush() == 1);
            UserPrefs.getInstance().setWithdrawPush(data.getData().getWeChatCustom().getWithdrawPush() == 1);
        }
        // 广告配置
        if (data.getData().getAdVo() != null) {
            UserPrefs.getInstance().setAdStrategyTime(data.getData().getAdVo().getAdTimeInterval());
            UserPrefs.getInstance().setAdPlatformListOpen(data.getData().getAdVo().getEnableAdSelectCategory() == 1);
            UserPrefs.getInstance().setAdDqbhOpen(data.getData().getAdVo().getEnableAdSwitchTask() == 1);
            UserPrefs.getInstance().setAdSelectTaskTypeOpen(data.getData().getAdVo().getEnableAdSelectTaskType() == 1);
            UserPrefs.getInstance().setAdSelectTaskAccountOpen(data.getData().getAdVo().getEnableAdSelectTaskAccount() == 1);
            UserPrefs.getInstance().setAdSelectPlatformAccountOpen(data.getData().getAdVo().getEnableAdSelectPlatformAccount() == 1);
            UserPrefs.getInstance().setAdSelectAssetsAccountOpen(data.getData().getAdVo().getEnableAdSelectAssetsAccount() == 1);
            UserPrefs.getInstance().setAdServiceModuleOpen(data.getData().getAdVo().getEnableAdServiceModule() == 1);
            UserPrefs.getInstance().setAdRedEnvelopeGetDialogOpen(data.getData().getAdVo().getEnableAdRedPacketComplete() == 1);
            UserPrefs.getInstance().setAdRedEnvelopeListOpen(data.getData().getAdVo().getEnableAdRedPacketList() == 1);
            UserPrefs.getInstance().setAdCodeList(data.getData().getAdVo().getAdPositionVoList());
        }
        // 刷单记录自定义
        List<SettingBrushEntity> settingList = UserPrefs.getInstance().getSettingList();
        for (SettingBrushEntity item : settingList) {
            if (item.getCode().equals("task_type")) {
                item.setCommon(data.getData().getUserRecordItem().getTaskType() == 1);  // 任务类型
            } else if (item.getCode().equals("principal")) {
                item.setCommon(data.getData().getUserRecordItem().getPrincipal() == 1);     // 本金
            } else if (item.getCode().equals("commission")) {
                item.setCommon(data.getData().getUserRecordItem().getCommission() == 1);    // 佣金
            } else if (item.getCode().equals("is_rebates")) {
                item.setCommon(data.getData().getUserRecordItem().getIsRebates() == 1);     // 是否返利
            } else if (item.getCode().equals("status")) {
                item.setCommon(data.getData().getUserRecordItem().getStatus() == 1);    // 当前状态
            } else if (item.getCode().equals("good_return")) {
                item.setCommon(data.getData().getUserRecordItem().getGoodReturn() == 1);    // 好评返现
            } else if (item.getCode().equals("task_account")) {
                item.setCommon(data.getData().getUserRecordItem().getTaskAccount() == 1);   // 任务账号
            } else if (item.getCode().equals("platform_account")) {
                item.setCommon(data.getData().getUserRecordItem().getPlatformAccount() == 1);   // 平台账号
            } else if (item.getCode().equals("shop")) {
                item.setCommon(data.getData().getUserRecordItem().getShop() == 1);  // 店铺
            } else if (item.getCode().equals("goods")) {
                item.setCommon(data.getData().getUserRecordItem().getGoods() == 1); // 商品
            } else if (item.getCode().equals("order_task")) {
                item.setCommon(data.getData().getUserRecordItem().getOrderTask() == 1); // 接单任务
            } else if (item.getCode().equals("order_electricity")) {
                item.setCommon(data.getData().getUserRecordItem().getOrderElectricity() == 1);
            } else if (item.getCode().equals("asset")) {
                item.setCommon(data.getData().getUserRecordItem().getAsset() == 1); // 资产账户
            } else if (item.getCode().equals("pay_method")) {
                item.setCommon(data.getData().getUserRecordItem().getPaymentMethod() == 1);
            } else if (item.getCode().equals("received")) {
                item.setCommon(data.getData().getUserRecordItem().getReceived() == 1);  // 实收金额
            }
        }
        UserPrefs.getInstance().setSettingList(settingList);
        // The remark flag is not part of the settings list and is stored separately in SPUtils
        // under the key "ps".
        SPUtils.getInstance().put("ps", data.getData().getUserRecordItem().getRemark() == 1);  // 备注
        // Tags this device for push delivery with an alias built from the user id, for example
        // user 42 gives "cb_alias_42"; 1 is the sequence number passed to JPush.
        JPushInterface.setAlias(getAttachActivity(), 1, "cb_alias_" + data.getData().getUserDetail().getId());
        // LoginSuccessEvent is posted before AccountSwitchEvent. The switch event carries the
        // user, default cashbook and default asset account ids, so all three must be present in
        // the response.
        EventBus.getDefault().post(new LoginSuccessEvent());
        EventBus.getDefault().post(new AccountSwitchEvent(data.getData().getUserDetail().getId(), data.getData().getDefaultCashbook().getId(), data.getData().getDefaultAssetAccount().getId()));
        // The loading indicator is hidden only after all settings are saved and the events are
        // posted.
        hideLoading();
    }

    /**
     * Logs in by phone number and SMS code while binding the WeChat identity, using login type 1
     * with bindWx set to true. Empty phone or code stops the call with a toast. Unlike
     * loginByWeChat, it does not show the loading indicator itself.
     */
    private void bindWeChatWithPhone(final ThirdPartyUserInfo wxAuthInfo, final String account, final String password) {
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入验证码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", account);      // 手机号
        params.put("smsCode", password);    // 验证码
        params.put("unionId", wxAuthInfo.getUnionId());  // unionId
        params.put("sex", wxAuthInfo.getSex());  // 性别
        params.put("accessToken", wxAuthInfo.getAccessToken());  // 令牌
        params.put("openId", wxAuthInfo.getOpenId());   // openId
        params.put("nickName", wxAuthInfo.getNickName()); // 昵称
        params.put("headerUrl", wxAuthInfo.getHeaderUrl());    // 头像
        params.put("bindWx", true);     // 绑定微信
        LoginService.loginByType(1, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleLoginData((LoginDataItem) o);
                    }

                    public void handleLoginData(LoginDataItem data) {
                        saveLoginData(data);
                        // The label names the WeChat nickname, not the phone number, even though
                        // this login used the phone and SMS code.
                        UserPrefs.getInstance().setLoginType("登录方式：" + wxAuthInfo.getNickName() + "（微信）");
                    }

                    @Override
                    public void onFailure(String s) {
                        hideLoading();
                        showToast(s);
                    }
                });
    }

    /**
     * 微信登录
     */
    private void loginByWeChat(final ThirdPartyUserInfo wxAuthInfo) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("unionId", wxAuthInfo.getUnionId());
        params.put("sex", wxAuthInfo.getSex());
        params.put("accessToken", wxAuthInfo.getAccessToken());
        params.put("openId", wxAuthInfo.getOpenId());
        params.put("nickName", wxAuthInfo.getNickName());
        params.put("headerUrl", wxAuthInfo.getHeaderUrl());
        LoginService.loginByType(3, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(), params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleLoginData((LoginDataItem) o);
                    }

                    public void handleLoginData(LoginDataItem data) {
                        saveLoginData(data);
                        UserPrefs.getInstance().setLoginType("登录方式：" + wxAuthInfo.getNickName() + "（微信）");
                    }

                    @Override
                    public void onFailure(String s) {
                        hideLoading();
                        showToast(s);
                    }
                });
    }

    /**
     * Asks the user to accept the agreements. Confirming sets agreed and the checked icon, then
     * replays pendingAction: the password submit runs its validation again, and WeChat
     * authorization restarts. Cancelling does nothing, so the blocked action stays pending until
     * it is tapped again.
     */
    private void showAgreementDialog() {
        new ConfirmDialog2.Builder(getAttachActivity())
                .setTitle("同意")
                .setMessage("登录前，请同意《用户注册协议》、《隐私权协议》")
                .setConfirm("同意").setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        agreed = true;
                        mIvCheck.setImageResource(R.drawable.icon_xz1);
                        if (pendingAction == LOGIN_PASSWORD) {
                            submitPasswordLogin();
                        } else if (pendingAction == LOGIN_WEIXIN) {
                            UmengAnalytics.login(getAttachActivity(), Platform.WECHAT, LoginByPasswordFragment.this);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 检查微信登录
     */
    private void checkWeChatLogin(final ThirdPartyUserInfo wxAuthInfo) {
        LoginService.verifyCredentials(wxAuthInfo.getOpenId(), wxAuthInfo.getUnionId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleWeChatBound((Boolean) o);
                    }

                    public void handleWeChatBound(Boolean bindWx) {
                        // The server result is unboxed here, so the response must be a non-null
                        // Boolean.
                        if (!bindWx) {
                            new WechatBindDialog.Builder(getAttachActivity())
                                    .setListener(new WechatBindDialog.WechatBindListener() {
                                        @Override
                                        public void skip(BaseDialog dialog) {
                                            loginByWeChat(wxAuthInfo);
                                        }

                                        @Override
                                        public void bind(BaseDialog dialog, String account, String password) {
                                            bindWeChatWithPhone(wxAuthInfo, account, password);
                                        }

                                        @Override
                                        public void sendCode(BaseDialog dialog, String account) {
                                            sendSmsCode(account);
                                        }
                                    })
                                    .show();
                        } else {
                            loginByWeChat(wxAuthInfo);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        hideLoading();
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String account) {
        // An empty phone number stops the request with a toast, so no call is made.
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
            return;
        }
        // 表单验证通过了，就发送验证码
        LoginService.requestVerifyCode("sms", account)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSmsSent((String) o);
                    }

                    public void handleSmsSent(String result) {
                        showToastRes(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String s) {
                        showToast(s);
                    }
                });
    }

    @Override
    public void onLoginSucceed(Platform platform, ThirdPartyUserInfo userInfo) {
        checkLastLogin("weChatLogin", userInfo.getOpenId(), userInfo);
    }

    @Override
    public void onLoginError(Platform platform, Throwable e) {
        showToast(e.getMessage());
    }

    @Override
    public void onLoginCancel(Platform platform) {

    }
}
