/*
 * Runs the app's main screen: a ViewPager with four pages and a custom bottom bar that either
 * switches pages or opens other activities. initView creates the pager adapter and notification
 * helper, then fills the shared fragments list, either directly or after fetching the cashbook
 * list. HomePagerAdapter reads that list live, and refreshFragments rebuilds it whenever the
 * current book changes. Startup also sends background requests for the home dialog, version, VIP
 * and ad settings. EventBus subscribers react to logout, guide, cashbook, splash and VIP events,
 * and SharedPreferences flags record which first-run guides have already been shown.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.ActivityStack;
import com.hjq.demo.helper.ExitChecker;
import com.hjq.demo.helper.NotificationHelper;
import com.hjq.demo.model.api.CashbookApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.VersionApi;
import com.hjq.demo.model.api.VipApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.CashbookDefaultEvent;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.demo.other.event.ShowGuideEvent;
import com.hjq.demo.other.event.SplashEvent;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.receiver.NetWorkChangReceiver;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.FindDialogs;
import com.hjq.demo.ui.dialog.UpdateDialog;
import com.hjq.demo.ui.fragment.MainFragment;
import com.hjq.demo.ui.fragment.MainWzFragment;
import com.hjq.demo.ui.fragment.MineFragment;
import com.hjq.demo.ui.fragment.ServiceFragment;
import com.hjq.demo.ui.fragment.StatisticalBrushFragment;
import com.hjq.demo.ui.fragment.StatisticalNormalFragment;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.AddGuideComponent;
import com.hjq.demo.widget.guideview.component.AddNormalGuideComponent;
import com.hjq.demo.widget.guideview.component.MainMineGuideComponent;
import com.hjq.demo.widget.guideview.component.MainTaobaokeGuideComponent;
import com.hjq.demo.widget.popwindow.IatPopWindow;
import com.hjq.demo.worker.CycTaskWorker;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.UmengAnalytics;
import com.valmevik.cattaskcore.app.CTCTaskManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen. It has four pager tabs driven by a bottom bar, and the center button records an
 * entry on click or starts voice input on long press. It also starts the network and push setup,
 * the first-run guides, and routing from notification intents. noPermission and hasPermission
 * below are the overrides of OnPermission.
 */
public final class HomeActivity extends MyActivity
        implements OnPermission {

    /**
     * 首页Tab
     */
    private static final int TAB_MAIN = 0;
    /**
     * These indices must match the order refreshFragments adds pages (main, statistical, service,
     * mine), because they are passed straight to setCurrentItem and to selectTab.
     */
    private static final int TAB_STATISTICAL = 1;
    private static final int TAB_SERVICE = 2;
    private static final int TAB_MINE = 3;

    /**
     * Bound by ButterKnife from activity_home. mIvService is bound to the taobaoke icon id; it is
     * the service guide's target and the icon selectTab highlights for TAB_SERVICE.
     */
    @BindView(R.id.ll_main_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.rl_main_bottom_mine)
    RelativeLayout mRlMine;
    @BindView(R.id.rl_main_bottom_taobaoke)
    RelativeLayout mRlTaoBaoKe;
    @BindView(R.id.rl_main_bottom_center)
    RelativeLayout mRlCenter;
    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_main_bottom_main)
    ImageView mIvMain;
    @BindView(R.id.iv_main_bottom_statistical)
    ImageView mIvStatistical;
    @BindView(R.id.iv_main_bottom_taobaoke)
    ImageView mIvService;
    @BindView(R.id.iv_main_bottom_mine)
    ImageView mIvMine;

    /**
     * Backing list for HomePagerAdapter. refreshFragments clears and refills this same instance,
     * so the adapter always sees the current pages. It is empty until the first refresh and holds
     * four entries after it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Created once in initView and re-attached after every rebuild of the fragments list.
     */
    HomePagerAdapter pagerAdapter;

    /**
     * Registered in initView and unregistered in onDestroy. refreshFragments switches its
     * notification on or off according to the book type.
     */
    private NotificationHelper homeHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Checked for null in onDestroy because it is only assigned once initData runs.
     */
    NetWorkChangReceiver networkReceiver;
    private boolean isReady;

    @Override
    protected void initData() {

        // Registered with the system, which sends the connectivity broadcast. onDestroy
        // unregisters it.
        networkReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        // Adds a touch listener alongside the ButterKnife click and long-click bindings on the
        // same view. handleTouch returns false, so those bindings still receive the gesture.
        if (mRlCenter != null) {
            mRlCenter.setOnTouchListener((v, event) -> handleTouch(v, event));
        }


        // These requests are only attempted when a connection exists at this moment. Offline at
        // this point, the home dialog, version check and log upload are not tried again from here.
        if (NetworkUtils.isConnected()) {
            showHomeDialog();
            checkVersion();
            uploadLogs();
            refreshVipStatus();
        }
        System.out.println("====" + UserPrefs.getInstance().getRegistrationId());
        // Push alias and task-manager ids need a logged-in user. For example, user id 42 gives the
        // alias "cb_alias_42" with sequence 1, and the user id is passed on as the string "42".
        if (UserPrefs.getInstance().getUser() != null) {
            System.out.println("====alias：" + "cb_alias_" + UserPrefs.getInstance().getUser().getId());
            JPushInterface.setAlias(this, 1, "cb_alias_" + UserPrefs.getInstance().getUser().getId());
            CTCTaskManager.refreshOaid(UserPrefs.getInstance().getDeviceId());
            CTCTaskManager.refreshUserId(String.valueOf(UserPrefs.getInstance().getUser().getId()));
            // The QQ group key is fetched asynchronously and handed to the task manager on
            // success. A failure is ignored, and the subscription ends with the activity.
            MiscApi.getQQInfo().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<QQInfo>() {
                @Override
                public void onSuccess(QQInfo qqInfo) {
                    CTCTaskManager.refreshCustomerQQGroup(qqInfo.getQqKey());
                }

                @Override
                public void onFailure(String reason) {

                }
            });
        }
        // Each run of initData enqueues a new one-time CycTaskWorker request; nothing here
        // deduplicates it.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(CycTaskWorker.class).build();
        WorkManager.getInstance(HomeActivity.this).enqueue(oneTimeWorkRequest);

        // The guide check runs 300 ms later on the activity's handler instead of inline.
        postDelayed(this::showGuide, 300);
        // Both keys are overwritten on every run. With a version code of 57, lastVersion becomes
        // 56 and thisVersion 57.
        SPUtils.getInstance().put("lastVersion", AppConstants.getVersionCode() - 1);
        SPUtils.getInstance().put("thisVersion", AppConstants.getVersionCode());
    }

    /**
     * On finger-up over the center button, stops an active voice capture. The capture is started
     * by the long-press path, so releasing the button ends the recording.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (UserPrefs.getInstance().isLogin()) {
                if (popWindow != null) {
                    popWindow.stopListening();
                }
            }
        }
        return false;//不消费此事件
    }

    /**
     * The preference key embeds the version name, for example "upload2.3.0". It defaults to true
     * and is cleared only on success, so the call repeats on each start until it succeeds once for
     * that version.
     */
    private void uploadLogs() {
        if (SPUtils.getInstance().getBoolean("upload" + AppConstants.getVersionName(), true)) {
            VersionApi.checkUpdateNote().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {

                @Override
                public void onSuccess(String s) {
                    SPUtils.getInstance().put("upload" + AppConstants.getVersionName(), false);
                }

                @Override
                public void onFailure(String reason) {

                }
            });
        }

    }

    private void checkVersion() {
        VersionApi.checkVersion().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<CheckVersionInfo>() {

            @Override
            public void onSuccess(CheckVersionInfo info) {
                // Three conditions must hold to show the dialog: the server's version number is
                // above the local code, the notice flag is 1, and the preference keyed by the
                // version string is not false. For example, server 58 against local 57 with
                // isNotice 1 shows it.
                if (info.getVersionNum() > AppConstants.getVersionCode()) {
                    if (info.getIsNotice() == 1) {
                        if (SPUtils.getInstance().getBoolean(info.getVersion(), true)) {
                            boolean mustUpdate = false;
                            // isNeed equal to 1 makes the dialog a forced update; any other value
                            // allows cancelling.
                            if (info.getIsNeed() == 1) {
                                mustUpdate = true;
                            }
                            new UpdateDialog.Builder(HomeActivity.this)
                                    .setVersionName(info.getVersion())
                                    .setCancelable(false)
                                    .setForceUpdate(mustUpdate)
                                    .setUpdateLog(info.getDescription())
                                    .setDownloadUrl(info.getUrl().trim())
                                    .setListener(new UpdateDialog.OnListener() {
                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            // Cancelling stores false under this version string,
                                            // so the same version is never offered again, while a
                                            // later version string is.
                                            SPUtils.getInstance().put(info.getVersion(), false);
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String reason) {

            }
        });
    }

    /**
     * Only logged-in users get the "home" dialog data. The dialog opens when the response is
     * non-null and its show field equals 1; failures are silent.
     */
    private void showHomeDialog() {
        if (UserPrefs.getInstance().isLogin()) {
            MiscApi.getDialogFindData("home")
                    .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<DialogFindData>() {
                @Override
                public void onSuccess(DialogFindData dialogFindData) {
                    if (dialogFindData != null && dialogFindData.getShow() == 1) {
                        showFindDialog(dialogFindData);
                    }
                }

                @Override
                public void onFailure(String reason) {

                }
            });
        }

    }

    private void showFindDialog(DialogFindData dialogFindData) {
        // The dialog can't be dismissed by tapping outside it.
        new FindDialogs.FindDialog(this, dialogFindData.getShowText())
                .setData(dialogFindData)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @Override
    protected void initView() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        homeHelper = new NotificationHelper(this);
        homeHelper.registerReceiver();
        // Without a stored cashbook, the pages are built asynchronously once loadAccountBook
        // succeeds; otherwise they are built here before the limit below is read.
        if (UserPrefs.getInstance().getCurrentCashbook() == null) {
            loadAccountBook();
        } else {
            refreshFragments();
        }
        // Uses the list size at this moment: 4 when built synchronously, which keeps every page
        // alive, and 0 when still loading. ViewPager raises values below 1 to 1.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Routes the launch intent; later intents arrive through onNewIntent.
        handleIntent(getIntent());
    }

    private void loadAccountBook() {
        CashbookApi.getCashbookList().as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<AccountBookList>() {
            @Override
            public void onSuccess(AccountBookList accountBookList) {
                // The first book in the returned list becomes the current one, then the pages are
                // built for its type. On failure the current book stays null, and the center
                // button retries the load.
                UserPrefs.getInstance().setCurrentCashbook(accountBookList.getAppersList().get(0));
                refreshFragments();
            }

            @Override
            public void onFailure(String reason) {

            }
        });
    }

    /**
     * If neither add-entry guide has been shown yet, the bottom-bar guide is marked done without
     * being shown. Otherwise the service-then-mine chain starts when the bottom flag is still
     * false. So the bottom guide only appears after one of the add guides has been dismissed.
     */
    private void showGuide() {
        if (!SPUtils.getInstance().getBoolean("isShowGuideBrush", false) && !SPUtils.getInstance().getBoolean("isShowGuideNormal", false)) {
            SPUtils.getInstance().put("isShowGuideBottom", true);
        } else {
            if (!SPUtils.getInstance().getBoolean("isShowGuideBottom", false)) {
                showServiceGuide();
            }
        }
    }


    private void showServiceGuide() {
        GuideBuilder builder = new GuideBuilder();
        // Dims the screen with alpha 150 and cuts out mIvService with corner radius 20.
        builder.setTargetView(mIvService).setOverlayTarget(true).setAlpha(150).setHighTargetCorner(20);
        builder
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityListener() {

                    @Override
                    public void onDismiss() {
                        // Dismissing this guide chains into the mine guide, so the two show in
                        // sequence.
                        showMineGuide();
                    }

                    @Override
                    public void onShown() {

                    }
                });
        builder.addComponent(new MainTaobaokeGuideComponent());

        builder.createGuide().show(this);
    }

    private void showMineGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRlMine).setOverlayTarget(true).setAlpha(150).setHighTargetCorner(20);
        builder
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityListener() {

                    @Override
                    public void onDismiss() {
                        // The bottom flag is set only after the last guide in the chain is
                        // dismissed. If the app closes earlier, the whole chain restarts next
                        // time.
                        SPUtils.getInstance().put("isShowGuideBottom", true);
                    }

                    @Override
                    public void onShown() {

                    }
                });
        builder.addComponent(new MainMineGuideComponent());

        builder.createGuide().show(this);
    }


    @OnClick({R.id.rl_main_bottom_main, R.id.rl_main_bottom_statistical, R.id.rl_main_bottom_center, R.id.rl_main_bottom_taobaoke, R.id.rl_main_bottom_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            // The main tab is the only pager tab that needs no login.
            case R.id.rl_main_bottom_main:
                UmengAnalytics.onEvent(this, "10012");
                mViewPager.setCurrentItem(TAB_MAIN);
                selectTab(TAB_MAIN);
                break;
            // Without a login the user is sent to LoginActivity, and the page and icons stay
            // unchanged.
            case R.id.rl_main_bottom_statistical:
                if (UserPrefs.getInstance().isLogin()) {
                    mViewPager.setCurrentItem(TAB_STATISTICAL);
                    selectTab(TAB_STATISTICAL);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            // Opens a separate activity instead of moving the pager to TAB_SERVICE.
            case R.id.rl_main_bottom_taobaoke:
                if (UserPrefs.getInstance().isLogin()) {
                    startActivity(TaoBaoKeMainActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_main_bottom_mine:
                UmengAnalytics.onEvent(this, "10013");
                if (UserPrefs.getInstance().isLogin()) {
                    mViewPager.setCurrentItem(TAB_MINE);
                    selectTab(TAB_MINE);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_main_bottom_center:
                UmengAnalytics.onEvent(this, "10000");
                // With no current book, this click only starts loading one and opens nothing.
                if (UserPrefs.getInstance().getCurrentCashbook() == null) {
                    loadAccountBook();
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("isAdd", true);
                // A brush-type book opens PlatformListActivity with recordType 1 once the
                // agreement is accepted and 3 before that. Any other type opens
                // CategoryListActivity. Both receive isAdd true.
                if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId()) {
                    intent.setClass(this, PlatformListActivity.class);
                    if (MyApplication.isAgreementAccepted()) {
                        intent.putExtra("recordType", 1);
                    } else {
                        intent.putExtra("recordType", 3);
                    }
                } else {
                    intent.setClass(this, CategoryListActivity.class);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Voice entry passes a series of guards: a current book exists, it is not the normal type, the
     * user is logged in and the network is connected. Failing any guard returns silently.
     */
    @OnLongClick({R.id.rl_main_bottom_center})
    public void onLongClick(View view) {
        if (UserPrefs.getInstance().getCurrentCashbook() == null) {
            return;
        }
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            return;
        }
        if (!UserPrefs.getInstance().isLogin()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // Without the record permission, an explanation dialog comes first; with it, capture
        // starts at once.
        if (!XXPermissions.isHasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            showAudioPermissionDialog();
        } else {
            showVoicePopup();
        }
    }

    private void showAudioPermissionDialog() {
        new ConfirmDialog2.Builder(HomeActivity.this)
                .setTitle("权限获取说明")
                .setMessage("晴空账本需要获取您的录音权限，以便为您解析语音内容，并完成记账")
                .setConfirm("允许")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The request's result arrives in this activity's hasPermission or
                        // noPermission callback.
                        requestRecordPermission();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Created lazily on the first voice entry and reused afterwards. handleTouch stops it when the
     * finger lifts.
     */
    IatPopWindow popWindow;

    /**
     * On the first call the popup is built and shown at the bottom. Every call then shows it and
     * starts listening.
     */
    private void showVoicePopup() {
        if (popWindow == null) {
            popWindow = new IatPopWindow(this, this);
            popWindow.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        }
        if (popWindow != null) {
            popWindow.showPopupWindow();
            popWindow.startListening();

        }

    }

    private void requestRecordPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(this);
    }

    /**
     * Shown after a permanent refusal; confirming opens the system permission settings for this
     * app.
     */
    private void showSettingsDialog() {
        new ConfirmDialog2.Builder(HomeActivity.this)
                .setMessage("系统语音权限未开启，是否前往开启")
                .setConfirm("去开启")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                       XXPermissions.gotoPermissionSettings(HomeActivity.this);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Sets the chosen tab's icon to its "2" drawable and the other three to their "1" drawables.
     * An unknown index leaves all icons unchanged. The icons change only through this method,
     * which nothing here ties to swipes between pages.
     */
    private void selectTab(int currentTab) {
        switch (currentTab) {
            case TAB_MAIN:
                mIvMain.setImageResource(R.drawable.icon_mx2);
                mIvStatistical.setImageResource(R.drawable.icon_tongji1);
                mIvService.setImageResource(R.drawable.icon_fl1);
                mIvMine.setImageResource(R.drawable.icon_wd1);
                break;
            case TAB_STATISTICAL:
                mIvMain.setImageResource(R.drawable.icon_mx1);
                mIvStatistical.setImageResource(R.drawable.icon_tongji2);
                mIvService.setImageResource(R.drawable.icon_fl1);
                mIvMine.setImageResource(R.drawable.icon_wd1);
                break;
            case TAB_SERVICE:
                mIvMain.setImageResource(R.drawable.icon_mx1);
                mIvStatistical.setImageResource(R.drawable.icon_tongji1);
                mIvService.setImageResource(R.drawable.icon_fl2);
                mIvMine.setImageResource(R.drawable.icon_wd1);
                break;
            case TAB_MINE:
                mIvMain.setImageResource(R.drawable.icon_mx1);
                mIvStatistical.setImageResource(R.drawable.icon_tongji1);
                mIvService.setImageResource(R.drawable.icon_fl1);
                mIvMine.setImageResource(R.drawable.icon_wd2);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ExitChecker decides whether this is the second press within its window. The second press
     * sends the task to the background and finishes every activity 300 ms later; a first press
     * only shows a hint.
     */
    @Override
    public void onBackPressed() {
        if (ExitChecker.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(HomeActivity::clearAppState, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }


    /**
     * Static, so the delayed method reference holds no reference to this activity.
     */
    private static void clearAppState() {
        // 销毁当前所有的 Activity
        ActivityStack.getInstance().finishAll();
    }

    @Override
    protected void onDestroy() {
        // Detaches the pager before teardown and undoes the registrations made in initView and initData.
        // homeHelper must have been created in initView.
        mViewPager.setAdapter(null);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        homeHelper.unregister();
        super.onDestroy();
    }

    /**
     * Highlights the center button for brush-type books. Dismissing it sets isShowGuideBrush,
     * which showGuide reads on later starts.
     */
    private void showBrushGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRlCenter).setOverlayTarget(true).setAlpha(150).setHighTargetCorner(20);
        builder
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityListener() {

                    @Override
                    public void onDismiss() {
                        SPUtils.getInstance().put("isShowGuideBrush", true);
                    }

                    @Override
                    public void onShown() {

                    }
                });
        builder.addComponent(new AddGuideComponent());

        builder.createGuide().show(this);
    }

    /**
     * Same as the brush guide, but for normal books; it sets isShowGuideNormal on dismiss.
     */
    private void showNormalGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mRlCenter).setOverlayTarget(true).setAlpha(150).setHighTargetCorner(20);
        builder
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityListener() {

                    @Override
                    public void onDismiss() {
                        SPUtils.getInstance().put("isShowGuideNormal", true);
                    }

                    @Override
                    public void onShown() {

                    }
                });
        builder.addComponent(new AddNormalGuideComponent());

        builder.createGuide().show(this);
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // After logout the pager returns to the main page and its icon. The rest of the pages are
        // not rebuilt here.
        mViewPager.setCurrentItem(TAB_MAIN);
        selectTab(TAB_MAIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGuideEvent(ShowGuideEvent showGuideEvent) {
        // Only the brush type's code selects the brush guide; every other text shows the normal
        // guide.
        if (showGuideEvent.text.equals(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode())) {
            showBrushGuide();
        } else {
            showNormalGuide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashbookDefaultEvent(CashbookDefaultEvent cashbookEvent) {
        // Rebuilds the pages so the two type-specific pages match the newly selected book.
        refreshFragments();
    }


    /**
     * Requires a non-null current cashbook and an initialized homeHelper. A normal-type book gets
     * MainFragment and StatisticalNormalFragment with the notification on. Any other type gets
     * MainWzFragment and StatisticalBrushFragment with it off. Service and mine pages follow,
     * giving four entries in the order the TAB constants expect.
     */
    private void refreshFragments() {
        fragments.clear();
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            fragments.add(MainFragment.createImmersionBar());
            fragments.add(StatisticalNormalFragment.newInstance());
            homeHelper.showNotification(true);
        } else {
            fragments.add(MainWzFragment.createImmersionBar());
            fragments.add(StatisticalBrushFragment.createImmersionBar());
            homeHelper.showNotification(false);
        }
        fragments.add(ServiceFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // The old page views are cleared and the same adapter is set again, so the pager queries
        // the rebuilt list; getItemPosition makes it discard every old fragment.
        mViewPager.removeAllViews();
        mViewPager.removeAllViewsInLayout();
        mViewPager.setAdapter(pagerAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSplashEvent(SplashEvent event) {
        // After the splash event the strategy is reloaded, and the ad screen may open.
        loadAdStrategy(true);
    }

    /**
     * Runs only for a logged-in user with a connection. Each numeric switch becomes true only when
     * it equals 1, so 0 or any other value turns that ad slot off. The interval and both position
     * lists are stored as received.
     */
    private void loadAdStrategy(boolean openAd) {
        if (UserPrefs.getInstance().isLogin() && NetworkUtils.isConnected()) {
            MiscApi.getAdStrategy()
                    .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<AdStrategy>() {
                @Override
                public void onSuccess(AdStrategy adStrategy) {
                    if (adStrategy != null) {
                        UserPrefs.getInstance().setAdCustomOpen(adStrategy.getIsEnableCustom() == 1);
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
                        UserPrefs.getInstance().setAdCustomCodeList(adStrategy.getCustomAdPositionVoList());
                        // The ad screen opens only when the caller asked for it and the strategy's
                        // isEnable is 1. The VIP path passes false, so it refreshes the settings
                        // without showing an ad.
                        if (openAd && adStrategy.getIsEnable() == 1) {
                            HomeActivity.this.startActivity(AdActivity.class);
                        }
                    }
                }

                @Override
                public void onFailure(String reason) {

                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdateEvent(VipUpdateEvent vipEvent) {
        // After a VIP change, the VIP flag and the ad settings are both refreshed, because the ad
        // settings are fetched per user.
        refreshVipStatus();
        loadAdStrategy(false);
    }

    private void refreshVipStatus() {
        if (UserPrefs.getInstance().isLogin()) {
            VipApi.getVipStatus()
                    .as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<Integer>() {
                @Override
                public void onSuccess(Integer isVip) {
                    // The server returns an integer: 1 means VIP, and any other value stores
                    // false.
                    UserPrefs.getInstance().setVip(isVip == 1);
                }

                @Override
                public void onFailure(String reason) {

                }
            });
        }
    }

    @Override
    public void noPermission(List<String> deniedPermissions, boolean never) {
        // Only on a permanent refusal is the settings dialog posted. The grant callback
        // hasPermission does nothing; the user long-presses again to speak.
        if (never) {
            post(this::showSettingsDialog);
        }
    }

    @Override
    public void hasPermission(List<String> grantedPermissions, boolean all) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running instance go through the same routing as the launch
        // intent.
        handleIntent(intent);
    }

    /**
     * 极光推送
     */

    private void handleIntent(Intent intent) {
        // A null intent is ignored, and the method makes no changes.
        if (intent == null) {
            return;
        }

        // A plain "url" extra of "vipRecord" or "tbkOrder" opens the matching screen; other values
        // fall through to the push payload check.
        String url = intent.getStringExtra("url");
        if ("vipRecord".equals(url)) {
            startActivity(VipRecordActivity.class);
        } else if ("tbkOrder".equals(url)) {
            startActivity(TaoBaoKeMineOrderActivity.class);
        }
        // The payload is taken from the intent's data URI first, and from the "JMessageExtra"
        // extra when the data is missing or empty.
        String stringExtra = null;
        JSONObject json = null;
        if (intent.getData() != null) {
            stringExtra = intent.getData().toString();
        }
        if (TextUtils.isEmpty(stringExtra) && intent.getExtras() != null) {
            stringExtra = intent.getExtras().getString("JMessageExtra");
        }

        if (TextUtils.isEmpty(stringExtra)) {
            return;
        }
        // The payload must be JSON whose "n_extras" holds a nested object, either as text or as an
        // object that optString turns back into JSON text. For example
        // {"n_extras":{"url":"tbkOrder"}} opens TaoBaoKeMineOrderActivity. A missing field or
        // malformed JSON raises JSONException, which is swallowed, so nothing opens.
        try {
             json = new JSONObject(stringExtra);
            String nExtras = json.optString("n_extras");
            String urls = new JSONObject(nExtras).optString("url");
            if ("vipRecord".equals(urls)) {
                startActivity(VipRecordActivity.class);
            } else if ("tbkOrder".equals(urls)) {
                startActivity(TaoBaoKeMineOrderActivity.class);
            }
        } catch (JSONException e) {
        }
        System.out.println("===" + stringExtra);
    }

    /**
     * An inner class so it can read the activity's fragments list directly; the count and items
     * always reflect the list's current contents.
     */
    class HomePagerAdapter extends FragmentStatePagerAdapter {

        public HomePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions map one-to-one onto the fragments list, so a position beyond its size
            // can't be requested while getCount matches.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        // 每次刷新时重建所有页面
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed, so
            // refreshFragments never leaves an old book type's fragment on screen.
            return POSITION_NONE;
        }

    }

}
