/*
 * Runs the SMS-code login screen and its WeChat alternative, ending in a stored session. A mobile
 * login goes from the commit button through login(), which checks the inputs and the agreement, to
 * checkLastLogin. A WeChat login goes from the third-party callback onLoginSuccess into the same
 * checkLastLogin, then to checkWeChatAccount, which either logs in directly or offers to bind a
 * phone number. Both paths finish in saveLoginData, which replaces any earlier local session,
 * copies the server's settings into UserPrefs and posts login events. The isAgreed flag gates both
 * login buttons, and loginType records which attempt to resume once the agreement dialog is
 * accepted.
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
import com.hjq.demo.model.ApiEndpoints;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.CheckLastLoginParams;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.AccountSwitchEvent;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.WebActivity;
import com.hjq.demo.ui.dialog.ChooseAccountDialog;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.WechatBindDialog;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLoginListenerHolder.ThirdPartyLoginListener;
import com.hjq.umeng.ThirdPartyLoginListenerHolder.ThirdPartyUserInfo;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.ScaleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    desc   : 登录 / 验证码登录
 */
public final class LoginByMobileFragment extends TitleBarFragment<LoginActivity> implements ThirdPartyLoginListener {

    @BindView(R.id.et_mobile)
    EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.cv_login_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.btn_login_commit)
    AppCompatButton mBtnLogin;
    @BindView(R.id.ll_login_other)
    LinearLayout mOtherView;
    @BindView(R.id.iv_login_qq)
    ScaleImageView mIvQQ;
    @BindView(R.id.iv_login_wx)
    ScaleImageView mIvWX;

    /**
     * Whether the user has accepted the protocol and privacy terms; it starts false, is toggled by
     * the check row and is set true by the agreement dialog, and login() refuses to proceed while
     * it is false.
     */
    private boolean isAgreed;
    /**
     * Last login method attempted: 1 for SMS code and 3 for WeChat; read only by the agreement
     * dialog to resume that attempt after the user agrees.
     */
    private int loginType;

    public static LoginByMobileFragment newInstance() {
        return new LoginByMobileFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_mobile;
    }

    /**
     * Clicks whose id has no case here fall through to default and do nothing.
     */
    @OnClick({R.id.cv_login_countdown, R.id.btn_login_commit, R.id.tv_login_protocol, R.id.tv_login_stealth, R.id.iv_login_qq, R.id.iv_login_wx, R.id.ll_login_help, R.id.ll_check})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cv_login_countdown:
                // Requires exactly 11 characters before sending; resetting the countdown view on
                // rejection gives the user the button back instead of letting it count down for a
                // code that was never requested.
                if(mEtPhone.getText().toString().length() != 11){
                    mCvCountdown.resetState();
                    toast(R.string.common_phone_input_error);
                    return;
                }
                sendSmsCode(mEtPhone.getText().toString());
                break;
            case R.id.btn_login_commit:
                // Recorded before login() so that, if the agreement dialog interrupts, its confirm
                // button knows to rerun the SMS login.
                loginType = 1;
                login();
                break;
            case R.id.tv_login_protocol:
                WebActivity.start(getAttachActivity(), ApiEndpoints.WebUrls.signProtocolUrl);
                break;
            case R.id.tv_login_stealth:
                WebActivity.start(getAttachActivity(), ApiEndpoints.WebUrls.privacyUrl);
                break;
            case R.id.iv_login_wx:
                // Set before the agreement check so that accepting the dialog starts the WeChat
                // authorisation rather than the SMS login.
                loginType = 3;
                if (!isAgreed) {
                    showAgreementDialog();
                    return;
                }
                UmengAnalytics.login(getAttachActivity(), Platform.WECHAT, this);
                break;
            case R.id.ll_login_help:
                // Records an analytics event before opening the help page; the extras tell
                // WebActivity this is the help centre opened from the login screen.
                UmengAnalytics.onEvent(getAttachActivity(), "30003");
                Intent intentHelp = new Intent(getAttachActivity(), WebActivity.class);
                intentHelp.putExtra("url", ApiEndpoints.WebUrls.helpCenterUrl);
                intentHelp.putExtra("isHelp", true);
                intentHelp.putExtra("isLogin", true);
                startActivity(intentHelp);
                break;
            case R.id.ll_check:
                // The icon is chosen from the old value before flipping it: icon_xz1 is the agreed
                // look and icon_xz2 the not-agreed look, matching what the agreement dialog sets
                // on confirm.
                if (isAgreed) {
                    mIvCheck.setImageResource(R.drawable.icon_xz2);
                } else {
                    mIvCheck.setImageResource(R.drawable.icon_xz1);
                }
                isAgreed = !isAgreed;
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {
        // Third-party icons are hidden when the matching app is not installed on the device.
        if (!UmengAnalytics.isInstalled(getAttachActivity(), Platform.QQ)) {
            mIvQQ.setVisibility(View.GONE);
        }
        if (!UmengAnalytics.isInstalled(getAttachActivity(), Platform.WECHAT)) {
            mIvWX.setVisibility(View.GONE);
        }
        // When both icons are hidden, the whole "other login" row is hidden too, so no empty
        // section remains.
        if (mIvQQ.getVisibility() == View.GONE && mIvWX.getVisibility() == View.GONE) {
            mOtherView.setVisibility(View.GONE);
        }

        // A phone number handed to the hosting activity under the "mobile" extra is prefilled; an
        // empty or missing extra leaves the field as it is.
        String phoneNumber = getAttachActivity().getIntent().getStringExtra("mobile");
        if(!TextUtils.isEmpty(phoneNumber)){
            mEtPhone.setText(phoneNumber);
        }
    }

    @Override
    protected void initListener() {
        // Watches both fields and the login button, calling isInputValid on each change; the
        // result decides the button's state through the helper.
        InputCheckHelper.create(getAttachActivity())
                .addEditText(mEtPhone)
                .addEditText(mEtVerifyCode)
                .addView(mBtnLogin)
                .setCheckListener((InputCheckHelper helper) -> isInputValid(helper))
                .start();
    }

    /**
     * 输入校验结果回调
     */
    private boolean isInputValid(InputCheckHelper helper) {
        // Valid means the phone is exactly 11 characters and the code is at least 6; for example
        // "1234567890" with "123456" fails on the phone length alone.
        return mEtPhone.getText().toString().length() == 11 && mEtVerifyCode.getText().toString().length() >= 6;
    }


    /**
     * 发送验证码
     */
    private void sendSmsCode(String phone) {
        // 如果手机号没有输入
        if (TextUtils.isEmpty(phone)) {
            // Also reached from the WeChat bind dialog, which skips the 11-digit check made in
            // OnClick, so only emptiness is tested here.
            toast("请输入手机号");
            return;
        }
        // Requests an "sms" code for the number; the subscription is tied to the activity's
        // lifetime, unlike the login calls, which are tied to the fragment.
        LoginService
                .requestVerifyCode("sms", phone)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver<String>() {

                    @Override
                    public void onSuccess(String phone) {
                        toast(R.string.common_code_send_hint);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The null check keeps the callback from touching a view that has already
                        // been released; when it runs, resetting the countdown lets the user
                        // request a code again at once.
                        if (mCvCountdown != null) {
                            mCvCountdown.resetState();
                        }
                        toast(message);
                    }
                });
    }


    /**
     * 校验输入后检查上次登录的账号
     */
    private void login() {
        // 如果手机号没有输入
        String phone = mEtPhone.getText().toString();
        // The field is read again here rather than through isInputValid, so this only checks for
        // emptiness before the later calls.
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号码");
            return;
        }

        // 如果验证码没有输入
        String code = mEtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        // Without agreement the dialog is shown and nothing else happens; confirming it calls
        // login() again because loginType is 1.
        if (!isAgreed) {
            showAgreementDialog();
            return;
        }
        // The loading indicator stays up across checkLastLogin and the login request; it is hidden
        // on their failures, on cancelling the account choice, or at the end of saveLoginData.
        showLoading();
        // The phone is sent as the account so the server can compare it with the account last used
        // on this device; the user info is null on this path.
        checkLastLogin("mobileLogin", phone, null);
    }

    /**
     * 短信验证码登录
     */
    private void loginByMobile(String phone,String code) {
        // The request body carries only the phone and code, sent with login type 1, the current
        // cashbook type code and the current time in milliseconds.
        Map<String,Object> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("smsCode",code);
        LoginService.loginByType(1, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(),map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem data) {
                        // 保存登录状态
                        saveLoginData(data);
                        // Masks the middle of the number for display: characters 0–3, four stars,
                        // then characters 8–10, so "12345678901" becomes "1234****901"; this needs
                        // at least 11 characters.
                        UserPrefs.getInstance().setLoginType("登录方式：" + phone.substring(0, 4) + "****" + phone.substring(8, 11) + "（手机）");

                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        toast(message);
                    }
                });
    }


    /**
     * Asks the server which account was last used with this device's registration id. If it is the
     * same user, or none was recorded, the login goes ahead at once. Otherwise the user must
     * confirm switching accounts. The loginType parameter here is a string ("mobileLogin" or
     * "weChatLogin") and hides the int field of the same name.
     */
    private void checkLastLogin(String loginType,String account,ThirdPartyUserInfo userInfo){
        CheckLastLoginParams params = new CheckLastLoginParams();
        params.setUuid(UserPrefs.getInstance().getRegistrationId());
        params.setLoginType(loginType);
        params.setAccount(account);
        LoginService.getLastLoginInfo(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<LoginDataItem.DataBean.LastLoginInfo>() {
            @Override
            public void onSuccess(LoginDataItem.DataBean.LastLoginInfo data) {
                // A same-user flag of 1 or an empty last account means there is nothing to warn
                // about, so the chosen path continues without a dialog; any other loginType string
                // does nothing.
                if(data.getIsSameUser() == 1 || TextUtils.isEmpty(data.getLastLoginAccount())){
                    if(loginType.equals("mobileLogin")){
                        loginByMobile(mEtPhone.getText().toString(),mEtVerifyCode.getText().toString());
                    }else if(loginType.equals("weChatLogin")){
                        checkWeChatAccount(userInfo);
                    }
                    return;
                }
                // The message describes the account now being logged into ("手机" plus the number,
                // or "微信" plus the WeChat name), shown under a title naming the previous one.
                String message = null;
                if(loginType.equals("mobileLogin")){
                    message = "手机  " + account;
                }else if(loginType.equals("weChatLogin")){
                    message = "微信  " + userInfo.getName();
                }
                new ChooseAccountDialog.Builder(getAttachActivity())
                        .setTitle(data.getLastLoginType() + "  " + data.getLastLoginAccount())
                        .setMessage(message)
                        .setListener(new ChooseAccountDialog.ChooseAccountListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {
                                hideLoading();
                            }

                            // Confirming continues exactly as the no-conflict branch above does,
                            // reading the phone and code fields again rather than using the
                            // account parameter.
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                if(loginType.equals("mobileLogin")){
                                    loginByMobile(mEtPhone.getText().toString(),mEtVerifyCode.getText().toString());
                                }else if(loginType.equals("weChatLogin")){
                                    checkWeChatAccount(userInfo);
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void onFailure(String message) {
                // The error message is not shown here; only the loading indicator is hidden, so
                // the user can try again.
                hideLoading();
            }
        });

    }

    private void checkWeChatAccount(ThirdPartyUserInfo userInfo){
        // The server reports whether this WeChat openId/unionId pair is already linked to an
        // account with a phone number.
        LoginService.verifyCredentials(userInfo.getOpenId(), userInfo.getUnionId())
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // An unlinked WeChat account gets a dialog offering three actions: skip
                        // and log in with WeChat alone, bind a phone with an SMS code, or send
                        // that code.
                        if(!data){
                            new WechatBindDialog.Builder(getAttachActivity())
                                    .setListener(new WechatBindDialog.WechatBindListener() {
                                        @Override
                                        public void skip(BaseDialog dialog) {
                                            loginByWeChat(userInfo);
                                        }

                                        @Override
                                        public void bind(BaseDialog dialog, String mobile, String code) {
                                            // Binding goes through bindWeChatMobile, which logs in
                                            // and links the WeChat identity in one request.
                                            bindWeChatMobile(userInfo,mobile,code);
                                        }

                                        @Override
                                        public void sendCode(BaseDialog dialog,String phone) {
                                            // Reuses the screen's code request; a failure there
                                            // resets this fragment's countdown view, not one
                                            // inside the dialog.
                                            sendSmsCode(phone);
                                        }
                                    })
                                    .show();
                        }else{
                            loginByWeChat(userInfo);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                    }
                });
    }

    private void bindWeChatMobile(ThirdPartyUserInfo userInfo,String phone,String code){
        // Checks only for emptiness; the dialog's inputs have no length rule applied here.
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号码");
            return;
        }
        // 如果验证码没有输入
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("smsCode",code);
        // The WeChat profile fields are sent along with the phone and code so the server can
        // attach them to the phone account.
        map.put("unionId",userInfo.getUnionId());
        map.put("sex",userInfo.getSex());
        map.put("accessToken",userInfo.getAccessToken());
        map.put("openId",userInfo.getOpenId());
        map.put("nickName",userInfo.getName());
        map.put("headerUrl",userInfo.getAvatar());
        // bindWx true is sent so the server links the WeChat identity, while the login type stays
        // 1 because the credentials checked are the phone and code.
        map.put("bindWx",true);
        LoginService.loginByType(1, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(),map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem data) {
                        // 保存登录状态
                        saveLoginData(data);
                        // The stored login label names the WeChat user even though the phone was
                        // used to log in, since the account was reached through WeChat.
                        UserPrefs.getInstance().setLoginType("登录方式：" + userInfo.getName() + "（微信）");
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        toast(message);
                    }
                });
    }

    private void loginByWeChat(ThirdPartyUserInfo userInfo){
        // Shows loading itself because this can be reached from the bind dialog's skip action,
        // after earlier steps may already have hidden it.
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("unionId",userInfo.getUnionId());
        map.put("sex",userInfo.getSex());
        map.put("accessToken",userInfo.getAccessToken());
        map.put("openId",userInfo.getOpenId());
        map.put("nickName",userInfo.getName());
        map.put("headerUrl",userInfo.getAvatar());
        // Login type 3 sends only the WeChat profile and tokens, with no phone or code.
        LoginService.loginByType(3, UserPrefs.getInstance().getCashbookTypeCode(), System.currentTimeMillis(),map)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<LoginDataItem>() {
                    @Override
                    public void onSuccess(LoginDataItem data) {
                        // 保存登录状态
                        saveLoginData(data);
                        UserPrefs.getInstance().setLoginType("登录方式：" + userInfo.getName() + "（微信）");
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        toast(message);
                    }
                });

    }

    /**
     * Turns a successful login response into local state. Any session already stored is cleared
     * first, then the token, user, cashbook, display settings, optional push and ad settings, and
     * the record-field list are written. Finally the push alias is set, events are posted and
     * loading is hidden. The userCustom, userRecordItem, defaultCashbook and defaultAssetAccount
     * parts are read without null checks.
     */
    private void saveLoginData(LoginDataItem data){
        // Clearing must come before the writes below; doing it afterwards would wipe the new
        // session. The local database rows of the previous user id are removed as well as the
        // stored prefs.
        if (UserPrefs.getInstance().isLogin()) {
            CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
            UserPrefs.getInstance().clearLoginData();
        }

        // The access token is stored with the "Bearer " prefix already added.
        UserPrefs.getInstance().setToken("Bearer " + data.getToken().getAccess_token());
        UserPrefs.getInstance().setLogin(true);
        UserPrefs.getInstance().setCurrentCashbook(data.getData().getDefaultCashbook());
        UserPrefs.getInstance().setUser(data.getData().getUserDetail());
        // Integer flags from the server count as true only when equal to 1; 0 or any other value
        // gives false.
        UserPrefs.getInstance().setVip(data.getData().getUserDetail().getVipStatus() == 1 ? true : false);
        UserPrefs.getInstance().setWzMainMode(data.getData().getUserCustom().getMode() == 1 ? true : false);
        // Maps the summary period to a mode: yesterday 0, today 1, week 2, month 3; any other
        // string leaves the earlier stored mode in place.
        if(data.getData().getUserCustom().getSumDate().equals("yesterday")){
            UserPrefs.getInstance().setSummaryMode(0);
        }else if(data.getData().getUserCustom().getSumDate().equals("today")){
            UserPrefs.getInstance().setSummaryMode(1);
        }else if(data.getData().getUserCustom().getSumDate().equals("week")){
            UserPrefs.getInstance().setSummaryMode(2);
        }else if(data.getData().getUserCustom().getSumDate().equals("month")){
            UserPrefs.getInstance().setSummaryMode(3);
        }
        UserPrefs.getInstance().setWzStatusShow(data.getData().getUserCustom().getIsShowStatus() == 1 ? true : false);
        UserPrefs.getInstance().setWzShowMode(data.getData().getUserCustom().getSortType());
        UserPrefs.getInstance().setWzPlatformSummary(data.getData().getUserCustom().getIsSum() == 1 ? true : false);
        UserPrefs.getInstance().setSummaryContentMode(data.getData().getUserCustom().getSumItem());
        UserPrefs.getInstance().setWzOrderShow(data.getData().getUserCustom().getIsShowNum() == 1 ? true : false);
        UserPrefs.getInstance().setWzTargetShow(data.getData().getUserCustom().getIsShowTarget() == 1 ? true : false);
        UserPrefs.getInstance().setPlatformIconShow(data.getData().getUserCustom().getIsShowPlatformImg() == 1 ? true : false);
        UserPrefs.getInstance().setRememberLastAsset(data.getData().getUserCustom().getIsLastAccount() == 1 ? true : false);
        // Push settings are written only when the response carries them; otherwise the values
        // stored before stay in place.
        if(data.getData().getWeChatCustom() != null){
            UserPrefs.getInstance().setExceptionTaskPush(data.getData().getWeChatCustom().getExceptionTaskPush() == 1 ? true : false);
            UserPrefs.getInstance().setProductTaskPush(data.getData().getWeChatCustom().getProductTaskPush() == 1 ? true : false);
            UserPrefs.getInstance().setReservationTaskPush(data.getData().getWeChatCustom().getReservationTaskPush() == 1 ? true : false);
            UserPrefs.getInstance().setTaskAuditPush(data.getData().getWeChatCustom().getTaskAuditPush() == 1 ? true : false);
            UserPrefs.getInstance().setWithdrawPush(data.getData().getWeChatCustom().getWithdrawPush() == 1 ? true : false);
        }
        // Ad settings are likewise optional, and the ad interval and ad position list are stored
        // as given.
        if(data.getData().getAdVo() != null){
            UserPrefs.getInstance().setAdStrategyTime(data.getData().getAdVo().getAdTimeInterval());
            UserPrefs.getInstance().setAdPlatformListOpen(data.getData().getAdVo().getEnableAdSelectCategory() == 1 ? true : false);
            UserPrefs.getInstance().setAdDqbhOpen(data.getData().getAdVo().getEnableAdSwitchTask() == 1 ? true : false);
            UserPrefs.getInstance().setAdSelectTaskTypeOpen(data.getData().getAdVo().getEnableAdSelectTaskType() == 1 ? true : false);
            UserPrefs.getInstance().setAdSelectTaskAccountOpen(data.getData().getAdVo().getEnableAdSelectTaskAccount() == 1 ? true : false);
            UserPrefs.getInstance().setAdSelectPlatformAccountOpen(data.getData().getAdVo().getEnableAdSelectPlatformAccount() == 1 ? true : false);
            UserPrefs.getInstance().setAdSelectAssetsAccountOpen(data.getData().getAdVo().getEnableAdSelectAssetsAccount() == 1 ? true : false);
            UserPrefs.getInstance().setAdServiceModuleOpen(data.getData().getAdVo().getEnableAdServiceModule() == 1 ? true : false);
            UserPrefs.getInstance().setAdRedEnvelopeGetDialogOpen(data.getData().getAdVo().getEnableAdRedPacketComplete() == 1 ? true : false);
            UserPrefs.getInstance().setAdRedEnvelopeListOpen(data.getData().getAdVo().getEnableAdRedPacketList() == 1 ? true : false);
            UserPrefs.getInstance().setAdCodeList(data.getData().getAdVo().getAdPositionVoList());
        }
        // Each stored setting entry is matched by its code to a server flag and marked common when
        // that flag is 1; entries with codes not listed here keep their current value.
        List<SettingBrushEntity> list = UserPrefs.getInstance().getSettingList();
        for(SettingBrushEntity entity : list){
            if(entity.getCode().equals("task_type")){
                entity.setCommon(data.getData().getUserRecordItem().getTaskType() == 1 ? true : false);
            }else if(entity.getCode().equals("principal")){
                entity.setCommon(data.getData().getUserRecordItem().getPrincipal() == 1 ? true : false);
            }else if(entity.getCode().equals("commission")){
                entity.setCommon(data.getData().getUserRecordItem().getCommission() == 1 ? true : false);
            }else  if(entity.getCode().equals("is_rebates")){
                entity.setCommon(data.getData().getUserRecordItem().getIsRebates() == 1 ? true : false);
            }else if(entity.getCode().equals("status")){
                entity.setCommon(data.getData().getUserRecordItem().getStatus() == 1 ? true : false);
            }else if(entity.getCode().equals("good_return")){
                entity.setCommon(data.getData().getUserRecordItem().getGoodReturn() == 1 ? true : false);
            }else if(entity.getCode().equals("task_account")){
                entity.setCommon(data.getData().getUserRecordItem().getTaskAccount() == 1 ? true : false);
            }else if(entity.getCode().equals("platform_account")){
                entity.setCommon(data.getData().getUserRecordItem().getPlatformAccount() == 1 ? true : false);
            }else if(entity.getCode().equals("shop")){
                entity.setCommon(data.getData().getUserRecordItem().getShop() == 1 ? true : false);
            }else if(entity.getCode().equals("goods")){
                entity.setCommon(data.getData().getUserRecordItem().getGoods() == 1 ? true : false);
            }else if(entity.getCode().equals("order_task")){
                entity.setCommon(data.getData().getUserRecordItem().getOrderTask() == 1 ? true : false);
            }else if(entity.getCode().equals("order_electricity")){
                entity.setCommon(data.getData().getUserRecordItem().getOrderElectricity() == 1 ? true : false);
            }else if(entity.getCode().equals("asset")){
                entity.setCommon(data.getData().getUserRecordItem().getAsset() == 1 ? true : false);
            }else if(entity.getCode().equals("pay_method")){
                entity.setCommon(data.getData().getUserRecordItem().getPaymentMethod() == 1 ? true : false);
            }else if(entity.getCode().equals("received")){
                entity.setCommon(data.getData().getUserRecordItem().getReceived() == 1 ? true : false);
            }
        }
        // The modified list is written back, because changing the entries alone does not persist
        // them.
        UserPrefs.getInstance().setSettingList(list);
        // The remark flag is stored under the "ps" key through SPUtils, apart from UserPrefs.
        SPUtils.getInstance().put("ps",data.getData().getUserRecordItem().getRemark() == 1 ? true : false);
        // The push alias is "cb_alias_" followed by the user id, so pushes can be addressed to
        // this account; 1 is the sequence number passed with the request.
        JPushInterface.setAlias(getAttachActivity(), 1, "cb_alias_" + data.getData().getUserDetail().getId()); // 极光设置账号别名
        // LoginEvent is posted first and then AccountSwitchEvent, which carries the user id, the
        // default cashbook id as an int and the default asset account id.
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new AccountSwitchEvent(data.getData().getUserDetail().getId(),
                data.getData().getDefaultCashbook().getId().intValue(),
                data.getData().getDefaultAssetAccount().getId()
        ));
        // Hiding loading last means the indicator covers all of the local writes.
        hideLoading();
    }

    private void showAgreementDialog() {
        // Accepting the dialog counts as ticking the agreement box and then resumes the attempt
        // recorded in loginType; cancelling leaves everything unchanged.
        new ConfirmDialog2.Builder(getAttachActivity())
                .setTitle("同意")
                .setMessage("登录前，请同意《用户注册协议》、《隐私权协议》")
                .setConfirmText("同意")
                .setCancelText("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The flag and the icon are updated together, so the check row shows the
                        // agreed look that the ll_check case expects.
                        isAgreed = true;
                        mIvCheck.setImageResource(R.drawable.icon_xz1);
                        // Resumes the attempt that was blocked: 1 reruns login() with the current
                        // fields and 3 starts WeChat authorisation; any other value only records
                        // the agreement.
                        if(loginType == 1){
                            login();
                        }else if(loginType == 3){
                            UmengAnalytics.login(getAttachActivity(), Platform.WECHAT, LoginByMobileFragment.this);
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    @Override
    public void onLoginSuccess(Platform platform, ThirdPartyUserInfo userInfo) {
        // For WeChat the openId serves as the account compared with the last login, and the user
        // info is passed on for the later steps.
        checkLastLogin("weChatLogin",userInfo.getOpenId(),userInfo);
    }

    @Override
    public void onLoginError(Platform platform, Throwable t) {
        // Shows the error's message; a cancelled authorisation shows nothing.
        toast(t.getMessage());
    }

    @Override
    public void onLoginCancel(Platform platform) {

    }
}
