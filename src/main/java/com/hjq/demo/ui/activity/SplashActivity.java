/*
 * Launch screen that prepares the app and then leaves for the guide, cashbook-selection or home
 * screen. dispatchStartFlow first runs a one-time wipe of local user data (after a session-token
 * request for logged-in users), then either shows the privacy consent dialog chain or, once
 * consent is stored, calls loadStartupConfig directly. loadStartupConfig fetches the VIP switch,
 * seeds categories and task types once, and for logged-in users fetches the ad strategy. The
 * strategy chooses between a Glide-loaded image ad, a SplashAD or TTAdNative splash ad with one
 * backup attempt, or the plain background. Exits reach goToMainScreen from skipTimer, a skip
 * click, onADDismissed or onResume, while adCodeId, backupAdTried and adClicked are shared by the
 * ad callbacks and the lifecycle methods.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.SystemKeyValueData;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.ActivityStack;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.helper.DisplayUtils;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.model.api.CategoryApi;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.TaskAccountApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.AdCustomParams;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.ProtocolDialog;
import com.hjq.umeng.UmengManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 开屏页
 */
public final class SplashActivity extends MyActivity implements SplashADListener {

    private String logTag = "SplashActivity";

    /**
     * Shows the splash background whenever no ad is on screen (strategy failure, ads disabled, no
     * start position, failed loads), and is also the Glide target of the custom image ad, whose
     * click listener is attached once the image is ready.
     */
    @BindView(R.id.iv_splash_bg)
    ImageView mIvImage;

    /**
     * Receives the SDK splash view: the TTAdNative path adds the view itself and the SplashAD path
     * is told to fetchAndShowIn it; onDestroy empties it.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Shows the remaining seconds from both the local skip timer and the SplashAD onADTick
     * callback, and is handed to SplashAD as its skip view; a click jumps straight to
     * goToMainScreen.
     */
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * Visible only when the user is logged in, is not a VIP, and the server's vipEnable switch is
     * 1; a click opens VipActivity.
     */
    @BindView(R.id.tv_vip)
    TextView mTvVip;

    /**
     * First ad position whose adPosition is "start". It holds both the primary and the backup
     * company and code, so switchToBackupAd loads nothing while it is null.
     */
    private AdStrategy.AdPositionVoListBean startAdPosition;

    /**
     * Ad code currently being loaded. switchToBackupAd overwrites it with the backup code, so
     * every later report through RequestHelper or reportAdStatus carries the backup code.
     */
    private String adCodeId;

    /**
     * Local countdown that ends in goToMainScreen. Each startSkipCountdown call assigns a new
     * instance here, and onStop, onResume and onDestroy act on whichever instance is current.
     */
    private CountDownTimer skipTimer;
    /**
     * Set by a click on any of the three ad kinds and by onStop when no privacy dialog was shown.
     * While true, onResume navigates instead of restarting the timer, and onADDismissed does not
     * navigate.
     */
    private boolean adClicked;
    /**
     * Set when the privacy dialog is first shown and not cleared anywhere in this activity, so
     * from then on onStop stops setting adClicked.
     */
    private boolean protocolDialogShown;
    /** 广告加载超时时间（毫秒），超时后切换到备用广告 */
    private static final int AD_LOAD_TIMEOUT_MS = 3000;
    /** 是否已切换到备用广告（防止重复切换） */
    private volatile boolean backupAdTried;

    /**
     * Chooses whether the TTAdNative AdSlot also carries an express view size equal to the screen
     * size; it starts false.
     */
    private boolean useExpressViewSize = false;

    /**
     * Status values for reportAdStatus: forwarded to MiscApi.getStringByIndex, and CODE_SUCCESS
     * maps to RESULT_CODE_20100 while any other value maps to RESULT_CODE_20199.
     */
    private static final int CODE_SUCCESS = 1;

    private static final int CODE_FAILURE = 0;

    /**
     * Last SplashAD built by fetchTencentSplashAd; a backup fetch assigns a new one.
     */
    private SplashAD tencentSplashAd;

    /**
     * Created in initData. loadByteDanceSplashAd calls loadSplashAd on it without a null check, so
     * it has to be set before any TTAdNative load.
     */
    private TTAdNative adNative;

    @Override
    protected void checkDuplicateLaunch() {
        // When another activity already sits below this one in the task and it was started by a
        // launcher MAIN intent, this copy finishes and returns before super runs. Every other
        // case, including a null intent, falls through to super.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        super.checkDuplicateLaunch();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // Only the TTAdNative path uses this object; the SplashAD path builds its own SDK object
        // per fetch.
        adNative = AdManager.getInstance().createAdNative(this);
    }

    @Override
    protected void dispatchStartFlow() {
        // isResetData7 marks that the one-time wipe of local user data has run. Until it is true,
        // every launch attempts the wipe before the privacy check.
        boolean isResetData7 = SPUtils.getInstance().getBoolean("isResetData7", false);
        if (!isResetData7) {
            //1、清除用户数据
            //2、隐私协议弹窗
            if (UserPrefs.getInstance().isLogin()) {
                // Logged-in users first request a session token. Only the success path wipes data
                // and sets isResetData7, so a failed request skips the wipe and it is tried again
                // on the next launch.
                LoginService
                        .fetchSessionToken()
                        .as(RxLifecycleUtils.bindUntilDestroy(this))
                        .subscribe(new SingleApiObserver<String>() {

                            @Override
                            public void onSuccess(String value) {
                                handleLogin(value);
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                // Failure leaves the local user and login data untouched and goes
                                // straight to the privacy check.
                                boolean isShowProtocolDialog = SPUtils.getInstance().getBoolean("isShowProtocolDialog", true);
                                if (isShowProtocolDialog) {
                                    showPrivacyDialog();
                                } else {
                                    loadStartupConfig();
                                }
                            }

                            // The token is not stored. Success triggers the wipe in a fixed order:
                            // cashbook data for the stored user id, then login data, then the
                            // isResetData7 flag, then the same privacy-or-config choice as every
                            // other branch.
                            public void handleLogin(String token) {
                                if (UserPrefs.getInstance().getUser() != null) {
                                    CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
                                }
                                UserPrefs.getInstance().clearLoginData();
                                SPUtils.getInstance().put("isResetData7", true);
                                boolean isShowProtocolDialog = SPUtils.getInstance().getBoolean("isShowProtocolDialog", true);
                                if (isShowProtocolDialog) {
                                    showPrivacyDialog();
                                } else {
                                    loadStartupConfig();
                                }
                            }
                        });
            } else {
                // Logged-out path runs the same wipe synchronously. When no user is stored, only
                // the login data is cleared.
                if (UserPrefs.getInstance().getUser() != null) {
                    CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
                }
                UserPrefs.getInstance().clearLoginData();
                SPUtils.getInstance().put("isResetData7", true);
                boolean isShowProtocolDialog = SPUtils.getInstance().getBoolean("isShowProtocolDialog", true);
                if (isShowProtocolDialog) {
                    showPrivacyDialog();
                } else {
                    loadStartupConfig();
                }
            }
        } else {
            // isShowProtocolDialog defaults to true and becomes false only when the privacy dialog
            // is confirmed, so loadStartupConfig runs directly only after consent was given on an
            // earlier launch.
            boolean isShowProtocolDialog = SPUtils.getInstance().getBoolean("isShowProtocolDialog", true);
            if (isShowProtocolDialog) {
                showPrivacyDialog();
            } else {
                loadStartupConfig();
            }
        }
    }

    private void loadStartupConfig() {
        // Runs only after consent, either right after the dialog is confirmed or directly when
        // consent was stored earlier. After UmengManager.init it starts up to three request chains
        // whose completion order is not fixed: the VIP switch, the one-time seeding, and the ad
        // strategy that decides how the splash ends.
        UmengManager.init(getApplication());
        ArrayList<String> keys = new ArrayList<>();
        keys.add("vipEnable");
        MiscApi.getSystemKeyValues(keys)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<SystemKeyValueData>() {

                    @Override
                    public void onSuccess(SystemKeyValueData model) {
                        handleSystemKeyValue(model);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }

                    public void handleSystemKeyValue(SystemKeyValueData systemKeyValueData) {
                        if (systemKeyValueData != null) {
                            // vipEnable equal to 1 turns the VIP switch on and any other value
                            // turns it off; a failed request leaves the stored switch as it was.
                            UserPrefs.getInstance().setVipOpen(systemKeyValueData.getVipEnable() == 1);

                            if (mTvVip != null) {
                                // The VIP entry appears only for a logged-in, non-VIP user with
                                // the switch on; every other combination hides it.
                                if (UserPrefs.getInstance().isLogin() && !UserPrefs.getInstance().isVip()) {
                                    if (UserPrefs.getInstance().isVipOpen()) {
                                        mTvVip.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvVip.setVisibility(View.GONE);
                                    }
                                } else {
                                    mTvVip.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
        boolean isDataInit = UserPrefs.getInstance().isDataInit();
        // isDataInit is set only at the end of the task-type step, so a failed category or
        // task-type request leaves it false and the seeding is retried on the next launch.
        if (!isDataInit) {
            CategoryApi
                    .getAllCategories()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<List<CategoryItem>>() {

                        @Override
                        public void onSuccess(List<CategoryItem> categoryItems) {
                            handleCategories(categoryItems);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                        }

                        public void handleCategories(List<CategoryItem> categories) {
                            // Seeded rows get user id 0 before saving. An empty or null list saves
                            // nothing but still moves on to task types.
                            if (categories != null && !categories.isEmpty()) {
                                for (CategoryItem categoryItem : categories) {
                                    categoryItem.setUserId(0);
                                }
                                CashbookDatabase.saveCategories(categories);
                            }
                            // Task types are requested only after the category request succeeds.
                            TaskAccountApi.getTaskTypes().as(RxLifecycleUtils.bindUntilDestroy(SplashActivity.this))
                                    .subscribe(new SingleApiObserver<List<TaskTypeEntity>>() {

                                        @Override
                                        public void onSuccess(List<TaskTypeEntity> taskTypeEntities) {
                                            handleTaskTypes(taskTypeEntities);
                                        }

                                        @Override
                                        public void onFailure(String errorMessage) {
                                        }

                                        public void handleTaskTypes(List<TaskTypeEntity> taskTypeEntities) {
                                            // A null task-type list saves nothing, yet
                                            // setDataInit(true) still runs, so only a request
                                            // failure causes a retry.
                                            if (taskTypeEntities != null) {
                                                for (TaskTypeEntity taskTypeEntity : taskTypeEntities) {
                                                    taskTypeEntity.setUserId(0);
                                                }
                                                CashbookDatabase.saveTaskTypes(taskTypeEntities);
                                            }
                                            UserPrefs.getInstance().setDataInit(true);
                                        }
                                    });
                        }
                    });
        }
        // Only logged-in users get ads. Everyone else sees the background image and leaves after
        // the 500 ms countdown.
        boolean isLogin = UserPrefs.getInstance().isLogin();
        if (isLogin) {
            MiscApi.getAdStrategy()
                    .as(RxLifecycleUtils.bindUntilDestroy(this))
                    .subscribe(new SingleApiObserver<AdStrategy>() {

                        @Override
                        public void onSuccess(AdStrategy adStrategy) {
                            handleAdStrategy(adStrategy);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // Strategy request failed: the background is shown and the splash
                            // leaves after 500 ms.
                            if (mIvImage != null) {
                                mIvImage.setVisibility(View.VISIBLE);
                            }
                            startSkipCountdown(500);
                        }

                        public void handleAdStrategy(AdStrategy adStrategy) {
                            if (adStrategy == null) {
                                return;
                            }
                            // Each switch below is stored as true only when its server value is
                            // exactly 1. For example, enableAdSwitchTask 1 sets AdDqbhOpen true,
                            // while 0 or 2 sets it false.
                            UserPrefs.getInstance().setAdStrategyTime(adStrategy.getAdTimeInterval());
                            UserPrefs.getInstance().setAdPlatformListOpen(adStrategy.getEnableAdSelectCategory() == 1);
                            UserPrefs.getInstance().setAdDqbhOpen(adStrategy.getEnableAdSwitchTask() == 1);
                            UserPrefs.getInstance().setAdSelectTaskTypeOpen(adStrategy.getEnableAdSelectTaskType() == 1);
                            UserPrefs.getInstance().setAdSelectTaskAccountOpen(adStrategy.getEnableAdSelectTaskAccount() == 1);
                            UserPrefs.getInstance().setAdSelectPlatformAccountOpen(adStrategy.getEnableAdSelectPlatformAccount() == 1);
                            UserPrefs.getInstance().setAdSelectAssetsAccountOpen(adStrategy.getEnableAdSelectAssetsAccount() == 1);
                            UserPrefs.getInstance().setAdServiceModuleOpen(adStrategy.getEnableAdServiceModule() == 1);

                            UserPrefs.getInstance().setAdRedEnvelopeGetDialogOpen(adStrategy.getEnableAdRedPacketComplete() == 1);
                            UserPrefs.getInstance().setAdRedEnvelopeListOpen(adStrategy.getEnableAdRedPacketList() == 1);

                            UserPrefs.getInstance().setAdCodeList(adStrategy.getAdPositionVoList());
                            // isEnable 1 means ads run. isEnableCustom 1 then takes the image ad
                            // from customAdPositionVoList; any other value takes the SDK ad from
                            // adPositionVoList. An isEnable other than 1 shows the background for
                            // 500 ms.
                            int isEnable = adStrategy.getIsEnable();

                            if (isEnable == 1) {
                                int isEnableCustom = adStrategy.getIsEnableCustom();
                                if (isEnableCustom == 1) {
                                    List<AdStrategy.CustomAdPositionVo> customAdPositionVoList = adStrategy.getCustomAdPositionVoList();
                                    // Only the first entry whose adPosition is "start" is loaded;
                                    // the break ends the loop right after it.
                                    for (AdStrategy.CustomAdPositionVo customAd : customAdPositionVoList) {
                                        String adPosition = customAd.getAdPosition();
                                        if ("start".equals(adPosition)) {
                                            AdCustomParams adParams = new AdCustomParams();
                                            adParams.setAdPosition(customAd.getAdPosition());
                                            adParams.setCustomAdId(customAd.getId());
                                            // Glide loads the image URL straight into mIvImage,
                                            // and the listener decides the reporting and the
                                            // countdown length.
                                            GlideImageLoader.with(SplashActivity.this)
                                                    .load(customAd.getImgUrl())
                                                    .listener(new RequestListener<Drawable>() {
                                                        @Override
                                                        public boolean onLoadFailed(@Nullable GlideException e,
                                                                                    Object model,
                                                                                    Target<Drawable> target,
                                                                                    boolean isFirstResource) {
                                                            // Report type "0" marks a failed image load, after
                                                            // which the splash leaves in 500 ms. Returning false
                                                            // lets Glide go on to update the target as usual.
                                                            adParams.setType("0");
                                                            reportCustomAdShow(adParams);
                                                            startSkipCountdown(500);
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(Drawable resource,
                                                                                       Object model,
                                                                                       Target<Drawable> target,
                                                                                       DataSource dataSource,
                                                                                       boolean isFirstResource) {
                                                            // Type "1" marks a shown image and "2" below marks a
                                                            // click. A shown image gets the same 5-second skip
                                                            // label and countdown as an SDK ad.
                                                            adParams.setType("1");
                                                            reportCustomAdShow(adParams);
                                                            if (mTvSkip != null) {
                                                                mTvSkip.setText(String.format("跳过  %d", 5));
                                                                mTvSkip.setVisibility(View.VISIBLE);
                                                            }

                                                            if (mIvImage != null) {
                                                                mIvImage.setVisibility(View.VISIBLE);
                                                            }

                                                            startSkipCountdown(5000);
                                                            mIvImage.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // The click sets adClicked before H5Activity opens,
                                                                    // so on return onResume goes straight to the main
                                                                    // screen.
                                                                    adClicked = true;
                                                                    adParams.setType("2");
                                                                    reportCustomAdShow(adParams);
                                                                    H5Activity.start(SplashActivity.this, customAd.getUrl());
                                                                }
                                                            });
                                                            return false;
                                                        }
                                                    })
                                                    .into(mIvImage);
                                            break;
                                        }
                                    }
                                } else {
                                    // Position search for the SDK path; as above, the first
                                    // "start" entry wins.
                                    List<AdStrategy.AdPositionVoListBean> adPositionVoList = adStrategy.getAdPositionVoList();
                                    for (AdStrategy.AdPositionVoListBean ad : adPositionVoList) {
                                        String adPosition = ad.getAdPosition();
                                        if ("start".equals(adPosition)) {
                                            startAdPosition = ad;
                                            break;
                                        }
                                    }

                                    if (startAdPosition != null) {
                                        adCodeId = startAdPosition.getAdCode();
                                        String adCompany = startAdPosition.getAdCompany();
                                        // Only the exact value "TENCENT" picks SplashAD. Any other
                                        // company, including null, goes to TTAdNative.
                                        if ("TENCENT".equals(adCompany)) {
                                            loadTencentSplashAd();
                                        } else {
                                            loadByteDanceSplashAd();
                                        }
                                    } else {
                                        // No start position means there is neither a primary nor a
                                        // backup ad to try.
                                        if (mIvImage != null) {
                                            mIvImage.setVisibility(View.VISIBLE);
                                        }
                                        startSkipCountdown(500);
                                    }
                                }
                            } else {
                                if (mIvImage != null) {
                                    mIvImage.setVisibility(View.VISIBLE);
                                }
                                startSkipCountdown(500);
                            }
                        }
                    });
        } else {
            if (mIvImage != null) {
                mIvImage.setVisibility(View.VISIBLE);
            }
            startSkipCountdown(500);
        }
    }

    private void startSkipCountdown(long millisInFuture) {
        // Callers pass 500 ms for the no-ad exits and 5000 ms once an ad or image is on screen.
        // Ticks come every 1000 ms, and onFinish leads to goToMainScreen.
        skipTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvSkip != null) {
                    // The (int) cast applies to millisUntilFinished before the division, so the
                    // result truncates: 4,999 ms left shows 4, and 999 ms shows 0.
                    int second = (int) millisUntilFinished / 1000;
                    mTvSkip.setText(String.format("跳过  %d", second));
                }
            }

            @Override
            public void onFinish() {
                goToMainScreen();
            }
        };
        skipTimer.start();
    }

    private void goToMainScreen() {
        // Guide seen and default cashbook chosen goes to HomeActivity. Guide seen without a
        // default cashbook goes to CashbookDefaultSelectActivity. Guide not seen goes to
        // GuideActivity whatever the cashbook flag says.
        boolean isGuideActivity = UserPrefs.getInstance().isGuideActivity();
        boolean isDefaultCashbookSelect = UserPrefs.getInstance().isDefaultCashbookSelect();
        if (isGuideActivity && isDefaultCashbookSelect) {
            startActivityFinish(HomeActivity.class);
        } else if (isGuideActivity && !isDefaultCashbookSelect) {
            startActivityFinish(CashbookDefaultSelectActivity.class);
        } else {
            startActivityFinish(GuideActivity.class);
        }
    }

    private void showPrivacyDialog() {
        // Marked before the dialog appears; from then on onStop no longer sets adClicked.
        protocolDialogShown = true;
        new ProtocolDialog.ProtocolBuilder(this)
                .setListener(new ProtocolDialog.ProtocolListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Consent is persisted before loadStartupConfig runs, so later launches
                        // skip the dialog.
                        SPUtils.getInstance().put("isShowProtocolDialog", false);

                        loadStartupConfig();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Declining starts a refusal chain: the required-consent dialog, then the
                        // exit prompt. The confirm button of each returns to this dialog.
                        showPrivacyRequiredDialog();
                    }
                })
                .show();
    }

    private void showPrivacyRequiredDialog() {
        // Neither back nor an outside touch dismisses it, so the user must pick. Confirm reopens
        // the privacy dialog, and cancel moves on to the final exit prompt.
        new ConfirmDialog2.Builder(this)
                .setTitle("您需要同意本隐私政策才能继续使用章鱼记账")
                .setMessage("若您不同意本隐私权政策，很遗憾我们将无法为您服务")
                .setCancelText("仍不同意")
                .setConfirmText("查看协议")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        showPrivacyDialog();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        showExitConfirmDialog();
                    }
                })
                .show();
    }

    private void showExitConfirmDialog() {
        // Last step of the refusal chain: cancel calls ActivityStack.finishAll to close every
        // tracked activity, and confirm goes back to the privacy dialog.
        new ConfirmDialog2.Builder(this)
                .setMessage("亲，要不再想想")
                .setCancelText("退出应用")
                .setConfirmText("查看协议")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        showPrivacyDialog();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        ActivityStack.getInstance().finishAll();
                    }
                })
                .show();
    }

    @OnClick({R.id.tv_skip, R.id.tv_vip})
    public void OnClick(View view) {
        // Skip navigates without waiting for the countdown; the VIP entry opens VipActivity.
        if (view.getId() == R.id.tv_skip) {
            goToMainScreen();
        } else if (view.getId() == R.id.tv_vip) {
            startActivity(VipActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from calling goToMainScreen after destruction. The
        // SDK view is then detached from the container before super runs.
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Set by an ad click, or by any onStop after the privacy flow. onStop cancels the skip
        // timer, so when adClicked is not set the countdown is restarted here.
        if (adClicked) {
            goToMainScreen();
        } else if (skipTimer != null) {
            // CountDownTimer.start measures from the current time, so the countdown restarts at
            // its full length. For example, a 5000 ms ad countdown stopped with 2 s left runs a
            // full 5 s again.
            skipTimer.cancel();
            skipTimer.start();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling keeps the splash from navigating while it is in the background.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        // 离开页面后再回来时直接进入主界面（弹出过协议对话框时除外）
        if (!protocolDialogShown) {
            adClicked = true;
        }
    }

    private void loadByteDanceSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot;
        // useExpressViewSize adds the screen width and height as the express view size. Both
        // branches request a 1080 by 1920 image with deep links enabled.
        if (useExpressViewSize) {
            //个性化模板广告需要传入期望广告view的宽、高
            float expressViewWidth = DisplayUtils.getWidth(this);
            float expressViewHeight = DisplayUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // 加载开屏广告
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // Reported before switchToBackupAd, so this report still carries the code that
                // just failed. switchToBackupAd then overwrites adCodeId.
                reportAdStatus(CODE_FAILURE, "Bytedance code:" + code + "===message:" + message);
                // 加载失败，如果还没试过备用广告，则切换；否则倒计时后跳转主页
                if (backupAdTried) {
                    if (mIvImage != null) {
                        mIvImage.setVisibility(View.VISIBLE);
                    }
                    startSkipCountdown(500);
                } else {
                    switchToBackupAd();
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                // Same order as onError: report with the current code first, then the backup
                // decision.
                reportAdStatus(CODE_FAILURE, "Bytedance timeout");
                // 超时，如果还没试过备用广告，则切换；否则倒计时后跳转主页
                if (backupAdTried) {
                    if (mIvImage != null) {
                        mIvImage.setVisibility(View.VISIBLE);
                    }
                    startSkipCountdown(500);
                } else {
                    switchToBackupAd();
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A load that completes after destruction is dropped without starting a timer.
                if (isDestroyed()) return;
                // 广告加载成功后，才启动广告倒计时
                if (mTvSkip != null) {
                    mTvSkip.setText(String.format("跳过  %d", 5));
                    mTvSkip.setVisibility(View.VISIBLE);
                }

                // The 5-second countdown starts before the null check, so even a null ad ends in
                // goToMainScreen after 5 s.
                startSkipCountdown(5000);

                if (ad == null) {
                    return;
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20101, null);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20104, null);
                    }

                    @Override
                    public void onAdSkip() {
                    }

                    @Override
                    public void onAdTimeOver() {
                        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20105, null);
                    }
                });

                // Success is reported with a null message, so RequestHelper receives
                // RESULT_CODE_20100 for the current adCodeId.
                reportAdStatus(CODE_SUCCESS, null);

                //获取SplashView
                View splashView = ad.getSplashView();
                // The view is attached only while the activity is not finishing. removeAllViews
                // first clears any view left from an earlier attempt in the same container.
                if (splashView != null
                        && mSplashContainer != null
                        && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);
                    //设置不开启开屏广告倒计时功能以及不显示跳过按钮
                    ad.setNotAllowSdkCountdown();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // This second listener matches the first except that a click also sets
                        // adClicked, so returning from the ad's landing page goes to the main
                        // screen.
                        adClicked = true;
                        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20101, null);
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20104, null);
                    }

                    @Override
                    public void onAdSkip() {
                    }

                    @Override
                    public void onAdTimeOver() {
                        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20105, null);
                    }
                });
            }
        }, AD_LOAD_TIMEOUT_MS);
    }

    private void reportAdStatus(int status, String message) {
        // The status goes to MiscApi.getStringByIndex, whose result and errors are ignored. The
        // report then goes through RequestHelper with the current adCodeId, and the callers here
        // pass a message only for failures.
        MiscApi.getStringByIndex(status)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {

                    @Override
                    public void onSuccess(String value) {
                        handleReportResult(value);
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }

                    public void handleReportResult(String value) {

                    }
                });
        Integer qdId = null;
        if (status == CODE_SUCCESS) {
            qdId = Constants.RESULT_CODE_20100;
        } else {
            qdId = Constants.RESULT_CODE_20199;
        }
        RequestHelper.request(SplashActivity.this, adCodeId, qdId, message);
    }

    private void reportCustomAdShow(AdCustomParams adParams) {
        // Uploads the custom ad event. The type already set on adParams ("0" failed, "1" shown,
        // "2" clicked) carries what happened, and the reply is ignored.
        MiscApi.uploadAdCustom(adParams)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {

                    @Override
                    public void onSuccess(String value) {
                        handleReportResult(value);
                    }

                    @Override
                    public void onFailure(String errorMessage) {

                    }

                    public void handleReportResult(String value) {

                    }
                });
    }

    private void loadTencentSplashAd() {
        // Passes this activity as the SplashADListener with a fetch delay of 0. The onAD callbacks
        // below then drive this path instead of the local skip timer.
        fetchTencentSplashAd(this, mSplashContainer, mTvSkip, adCodeId, this, 0);
    }

    /**
     * 屏蔽 HOME 键，返回键及其他按键交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME is consumed by returning true; BACK and every other key go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /* ****************************************************************************所需权限开始*****************************************************************************/
    @TargetApi(Build.VERSION_CODES.M)
    private void requestStartupPermissions() {
        // Collects only the permissions not yet granted. With none missing it fetches the SplashAD
        // ad directly with delay 0; otherwise the answer arrives in onRequestPermissionsResult
        // under PERMISSION_REQUEST_CODE.
        List<String> list = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (list.size() == 0) {
            fetchTencentSplashAd(this, mSplashContainer, mTvSkip, adCodeId, this, 0);
        } else { //请求权限方法
            String[] permissions = new String[list.size()];
            list.toArray(permissions); //将List转为数组
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        }
    }

    private boolean allPermissionsGranted(int[] grantResults) {
        boolean ret = true;
        // Stops at the first denial. An empty results array leaves ret true, so a result of length
        // 0 counts as all granted.
        for (int r : grantResults) {
            if (r == PackageManager.PERMISSION_DENIED) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    private static final int PERMISSION_REQUEST_CODE = 1024;
    /**
     * Fetch delay passed to SplashAD after the permission grant, in place of the 0 used by the
     * other fetch calls.
     */
    private static final int AD_TIME_OUT = 5000;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code or any denial takes the else branch: a toast, the app's details
        // page in Settings, then finish.
        if (requestCode == PERMISSION_REQUEST_CODE && allPermissionsGranted(grantResults)) {
            fetchTencentSplashAd(this, mSplashContainer, mTvSkip, adCodeId, this, AD_TIME_OUT);
        } else {
            String tips = "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。";
            Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }
    /* ****************************************************************************所需权限结束*****************************************************************************/

    private void fetchTencentSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                                      String posId, SplashADListener adListener, int fetchDelay) {
        // Each call builds a new SplashAD from the skip view, position id, listener and delay, and
        // fetchAndShowIn shows it inside adContainer.
        tencentSplashAd = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        tencentSplashAd.fetchAndShowIn(adContainer);
    }

    @Override
    public void onADPresent() {
        // Presentation, clicks and exposure are each reported through RequestHelper with the
        // current adCodeId and their own result code.
        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20102, null);
    }

    @Override
    public void onADClicked() {
        // Set before reporting, so onADDismissed leaves navigation to onResume when the user
        // returns from the ad.
        adClicked = true;
        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20101, null);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (mTvSkip != null) {
            // Rounds to the nearest second, unlike the truncating local timer: 4,600 ms shows 5
            // and 4,400 ms shows 4.
            mTvSkip.setText(String.format("跳过  %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        RequestHelper.request(SplashActivity.this, adCodeId, Constants.RESULT_CODE_20104, null);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Load success goes through reportAdStatus, then the skip view is revealed for the SDK's
        // own countdown.
        reportAdStatus(CODE_SUCCESS, null);

        if (mTvSkip != null) {
            mTvSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onADDismissed() {
        // After a click, navigation is left to onResume, which sees adClicked when the user
        // returns.
        if (!adClicked) {
            goToMainScreen();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Same order as the TTAdNative failures: report with the failing code, then either the
        // single backup attempt or the background with a 500 ms exit.
        reportAdStatus(CODE_FAILURE, "Tencent code:" + adError.getErrorCode() + "===message:" + adError.getErrorMsg());
        // 加载失败，如果还没试过备用广告，则切换到备用广告；否则倒计时后跳转主页
        if (backupAdTried) {
            if (mIvImage != null) {
                mIvImage.setVisibility(View.VISIBLE);
            }
            startSkipCountdown(500);
        } else {
            switchToBackupAd();
        }
    }

    /**
     * 切换到备用广告
     */
    private void switchToBackupAd() {
        // The flag is set before loading, so a failing backup reaches the backup-tried branch of
        // its callback instead of switching again. The primary dispatch sends any company except
        // "TENCENT" to TTAdNative, but here only "TENCENT" and "BYTE_DANCE" load an ad, and any
        // other backup company shows the background for 500 ms. With startAdPosition null, nothing
        // loads and no countdown starts.
        if (!backupAdTried) {
            backupAdTried = true;
            if (startAdPosition != null) {
                adCodeId = startAdPosition.getAdCodeBackup();
                if ("TENCENT".equals(startAdPosition.getAdCompanyBackup())) {
                    loadTencentSplashAd();
                } else if ("BYTE_DANCE".equals(startAdPosition.getAdCompanyBackup())) {
                    loadByteDanceSplashAd();
                } else {
                    if (mIvImage != null) {
                        mIvImage.setVisibility(View.VISIBLE);
                    }
                    startSkipCountdown(500);
                }
            }
        }
    }
}
