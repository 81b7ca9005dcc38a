/*
 * Builds the service tab screen, which fills five lists (links with a banner, two game lists,
 * red-envelope video tasks and a task list) and two template ad slots, each from its own
 * asynchronous source. initView binds every RecyclerView to an adapter that wraps a backing
 * ArrayList held here. initData starts all the loads; each load clears its list, refills it up to
 * a cap, notifies the adapter and hides the section when the list is empty. A red-envelope click
 * starts a server task order, plays a reward video from the company the item names, and reports
 * progress when the video closes. Ad loads fall back once to a backup or second ad code, and that
 * code tags every later report.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IGameInfoListCallback;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.DqbhTaskData;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.entity.Game2Data;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.helper.ActivityUtils;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.RedEnvelopeService;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.OngoingTaskDialog;
import com.hjq.demo.ui.dialog.RedEnvelopeDialog;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.imageloader.ImageLoader;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.Md5Util;
import com.qq.e.comm.util.VideoAdValidity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ServiceActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.banner_service)
    Banner mBanner;

    /**
     * Receives the first template ad from either banner path. It is hidden on load error and shown
     * again on BYTE_DANCE render success.
     */
    @BindView(R.id.fl_service)
    FrameLayout mExpressContainerFirst;
    /**
     * Receives the second template ad. It stays empty when fewer than two ads come back.
     */
    @BindView(R.id.fl_service2)
    FrameLayout mExpressContainerSecond;


    /**
     * Created once in initView from the application context. Both the BYTE_DANCE banner load and
     * the BYTE_DANCE reward video load use it.
     */
    private TTAdNative adNative;
    /**
     * This is the code sent with every banner event report. fallbackToBackupAd swaps it for the
     * backup code, so reports made after a fallback carry the backup code, even from callbacks of
     * ads bound earlier.
     */
    private String adCode;
    /**
     * Holds the matched "serviceModule" entry so that fallbackToBackupAd can read the backup
     * company and code. It stays null when no entry matched.
     */
    private AdStrategy.AdPositionVoListBean adPosition;
    /**
     * Kept so that onDestroy can destroy the BYTE_DANCE template ads.
     */
    private TTNativeExpressAd firstExpressAd;
    private TTNativeExpressAd secondExpressAd;
    /**
     * The TENCENT loader. Each loadTencentBanner call replaces it.
     */
    private NativeExpressAD2 expressAd2;
    /**
     * The TENCENT ad data objects are kept so that onDestroy can release them.
     */
    private NativeExpressADData2 expressAdDataFirst;
    private NativeExpressADData2 expressAdDataSecond;
    /**
     * Limits the banner fallback to one attempt per initData run. It is reset to false when a
     * serviceModule entry is matched, and fallbackToBackupAd sets it to true.
     */
    private volatile boolean backupAdRequested;

    // 链接
    @BindView(R.id.rv_service_link)
    RecyclerView mRvLink;
    /**
     * Holds link items of type 0, shown in the five-column grid. Type 1 items go to
     * bannerLinkList, and items of any other type are dropped.
     */
    private ArrayList<LinkData> linkList = new ArrayList<>();
    private ArrayList<LinkData> bannerLinkList = new ArrayList<>();
    private LinkAdapter linkAdapter;

    // 红包
    @BindView(R.id.rv_service_red_envelope)
    RecyclerView mRvRedEnvelope;
    @BindView(R.id.ll_service_red_envelope_rv)
    LinearLayout mLlRedEnvelope;
    /**
     * Holds at most six items; loadRedEnvelopes truncates longer server lists.
     */
    private ArrayList<RedEnvelopeData> redEnvelopeList = new ArrayList<>();
    private RedEnvelopeAdapter redEnvelopeAdapter;
    /**
     * Set in onRewardVideoAdLoad, shown and then cleared in onRewardVideoCached.
     */
    private TTRewardVideoAd rewardVideoAd;
    private RewardVideoAD rewardVideoAdGdt;
    private RewardVideoAd rewardVideoAdBaidu;
    private boolean rewardExpressLarge = false;     // 请求模板广告时，指定用户期望的模板广告的宽度、高度
    private boolean rewardVideoCached = false;
    /**
     * Set on every row click before the branch runs. loadSecondAd and submitRedEnvelopeProgress
     * read it later, so both act on the row clicked most recently.
     */
    private RedEnvelopeData selectedRedEnvelope;
    /**
     * The order id the server returns when a red-envelope task starts. It is sent back with each
     * progress submission.
     */
    private int taskOrderId;
    /**
     * The code of the reward ad being loaded. It starts as the item's primary code and becomes its
     * second code on fallback. Every reward-video event report uses it.
     */
    private String secondAdCode;
    /**
     * startRedEnvelopeTask resets it to false. The first failure in loadSecondAd sets it to true
     * and loads the second ad; a later failure shows a toast instead of retrying again.
     */
    private volatile boolean secondAdLoading;

    // 游戏
    @BindView(R.id.rv_service_game)
    RecyclerView mRvGame;
    @BindView(R.id.ll_service_game_rv)
    LinearLayout mLlGame;
    /**
     * Capped at five entries by loadGames.
     */
    private ArrayList<GameInfo> gameList = new ArrayList<>();
    private GameAdapter gameAdapter;
    // 游戏
    @BindView(R.id.rv_service_game2)
    RecyclerView mRvGame2;
    @BindView(R.id.ll_service_game2_rv)
    LinearLayout mLlGame2;
    /**
     * Capped at five entries by loadGame2.
     */
    private ArrayList<Game2Data.ListBean> game2List = new ArrayList<>();
    private Game2Adapter game2Adapter;

    // 任务
    @BindView(R.id.rv_service_task)
    RecyclerView mRvTask;
    @BindView(R.id.ll_service_dqbh_rv)
    LinearLayout mLlTask;
    /**
     * Normally capped at six rows by loadTasks. When taskInfoList is empty, every bee task is
     * added.
     */
    private ArrayList<DqbhTaskData> taskList = new ArrayList<>();
    private TaskAdapter taskAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        TTAdManager ttAdManager = AdManager.getInstance();
        // The permission request runs before the native ad loader is created. The loader is then
        // used by every BYTE_DANCE ad request on this screen.
        AdManager.getInstance().requestPermissionIfNecessary(this);
        adNative = ttAdManager.createAdNative(getApplicationContext());

        // 链接
        mRvLink.setLayoutManager(new GridLayoutManager(this, 5));
        linkAdapter = new LinkAdapter(linkList);
        mRvLink.setAdapter(linkAdapter);
        // The position indexes linkList, which is the same list the adapter displays.
        linkAdapter.setOnItemClickListener((adapter, view, position) -> onLinkItemClick(adapter, view, position));

        // 红包
        mRvRedEnvelope.setLayoutManager(new LinearLayoutManager(this));
        mRvRedEnvelope.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        redEnvelopeAdapter = new RedEnvelopeAdapter(redEnvelopeList);
        mRvRedEnvelope.setAdapter(redEnvelopeAdapter);
        // Child clicks fire only for views that a row registers with addOnClickListener. In this
        // adapter that is the status label.
        redEnvelopeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Debounces rapid taps so that one row cannot start two claims or two video tasks at
            // once.
            if (FastClickHelper.isFastClick()) {
                return;
            }
            selectedRedEnvelope = redEnvelopeList.get(position);
            // This mirrors RedEnvelopeAdapter's labels. A complete, unclaimed item is claimed; an
            // incomplete item (status 0) starts a video task; a complete item that was already
            // received does nothing.
            if (selectedRedEnvelope.getCompleteStatus() == 1
                && selectedRedEnvelope.getReceiveStatus() != 1) {
                // 领取任务红包奖励
                receiveRedEnvelope(selectedRedEnvelope.getId(), selectedRedEnvelope.getCommission());
            } else if (selectedRedEnvelope.getCompleteStatus() == 0) {
                // 刷视频 模板视频
                startRedEnvelopeTask(selectedRedEnvelope);
            }
        });

        // 游戏
        mRvGame.setLayoutManager(new LinearLayoutManager(this));
        mRvGame.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        gameAdapter = new GameAdapter(gameList);
        mRvGame.setAdapter(gameAdapter);
        gameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the status label starts a game; taps elsewhere on the row are ignored.
                if (view.getId() == R.id.tv_item_service_game_status) {
                    CmGameSdk.startH5Game(gameList.get(position));
                }
            }
        });

        // 游戏
        mRvGame2.setLayoutManager(new LinearLayoutManager(this));
        mRvGame2.addItemDecoration(new DividerDecoration(this, 0, R.drawable.rv_divider_normal));
        game2Adapter = new Game2Adapter(game2List);
        mRvGame2.setAdapter(game2Adapter);
        game2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_service_game_status) {
                    Game2Data.ListBean gameData2 = game2List.get(position);
                    // An empty mobile number is replaced by a fixed literal, so the phone
                    // parameter is never empty.
                    String mobile = TextUtils.isEmpty(UserPrefs.getInstance().getUser().getMobile()) ? "1111111111" : UserPrefs.getInstance().getUser().getMobile();
                    // The time is in seconds here; loadGame2 uses milliseconds. For example,
                    // 1234567 ms becomes 1234 s.
                    long timestamp = System.currentTimeMillis() / 1000;
                    // Only this string is signed. The sign is the MD5 of these parameters followed
                    // by the app key literal.
                    String params = "channel=14819" + "&openid=" + UserPrefs.getInstance().getUser().getId() + "&time=" + timestamp + "&nick=aa" + "&avatar=aa.png" + "&sex=" + "0" + "&phone=" + mobile;
                    // gid is appended after sign, so it is not part of the signed text.
                    String url = "https://www.shandw.com/auth/?" + params + "&sign=" + Md5Util.encode(params + "YOUR_SHANDW_APP_KEY") + "&gid=" + gameData2.getId();
                    H5Activity.start(ServiceActivity.this, url);

                }
            }
        });

        // 任务
        mRvTask.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter(taskList);
        mRvTask.setAdapter(taskAdapter);
        // The click does not open the task directly. onTaskClicked first checks for an ongoing
        // task.
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            DqbhTaskData taskData = taskList.get(position);
            onTaskClicked(taskData);
        });
    }


    @Override
    protected void initData() {
        // Records an analytics event each time the screen's data is initialized.
        UmengAnalytics.recordEvent(this, "10015");


        // 链接
        loadLinks();
        // 游戏
        loadGame2();
        // 红包
        loadRedEnvelopes();
        // 游戏
        loadGames();
        // 任务
        loadTasks();

        // 加载服务页banner广告
        if (UserPrefs.getInstance().isAdServiceModuleOpen()
            && !UserPrefs.getInstance().getAdCodeList().isEmpty()) {
            for (AdStrategy.AdPositionVoListBean adPositionVO : UserPrefs.getInstance().getAdCodeList()) {
                // The first entry whose position is "serviceModule" wins because of the break. A
                // company other than BYTE_DANCE or TENCENT loads no ad and never triggers the
                // fallback.
                if ("serviceModule".equals(adPositionVO.getAdPosition())) {
                    adPosition = adPositionVO;
                    adCode = adPositionVO.getAdCode();
                    backupAdRequested = false;
                    if ("BYTE_DANCE".equals(adPositionVO.getAdCompany())) {
                        loadByteDanceBanner(adPositionVO.getAdCode());
                    } else if ("TENCENT".equals(adPositionVO.getAdCompany())) {
                        loadTencentBanner(adPositionVO.getAdCode());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onRightClick(View view) {
        // The title bar's right button opens the wallet screen.
        startActivity(WalletActivity.class);
    }

    // ---------------------------- 链接 start ----------------------------

    private void loadLinks() {
        MiscApi.getLinkList()
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<List<LinkData>>() {
                @Override
                public void onSuccess(List<LinkData> data) {
                    onLinksLoaded(data);
                }

                // On failure the lists are not cleared, so the link grid and banner keep their
                // previous contents.
                @Override
                public void onFailure(String e) {
                    // do nothing
                }

                // Clears both lists and partitions the result by type. A null or empty result
                // leaves both lists empty, which hides the grid and the banner.
                public void onLinksLoaded(List<LinkData> data) {
                    linkList.clear();
                    bannerLinkList.clear();
                    if (data != null && !data.isEmpty()) {
                        for (LinkData linkData : data) {
                            if (linkData.getType() == 0) {
                                linkList.add(linkData);
                            } else if (linkData.getType() == 1) {
                                bannerLinkList.add(linkData);
                            }
                        }
                    }

                    // The notify call must follow the clear and refill, because the adapter reads
                    // linkList directly.
                    linkAdapter.notifyDataSetChanged();

                    // The view null checks keep a late callback from failing when views are no
                    // longer bound.
                    if (mRvLink != null) {
                        if (linkList.isEmpty()) {
                            mRvLink.setVisibility(View.GONE);
                        } else {
                            mRvLink.setVisibility(View.VISIBLE);
                        }
                    }

                    if (mBanner != null) {
                        if (bannerLinkList.isEmpty()) {
                            mBanner.setVisibility(View.GONE);
                        } else {
                            mBanner.setVisibility(View.VISIBLE);
                            // A new banner adapter is built on each successful load, wrapping the
                            // refreshed bannerLinkList.
                            mBanner.setAdapter(new BannerImageAdapter<LinkData>(bannerLinkList) {
                                @Override
                                public void onBindView(BannerImageHolder holder, LinkData item, int position, int size) {
                                    bindBannerItem(holder, item, position, size);
                                }

                                protected void bindBannerItem(BannerImageHolder holder, LinkData data, int position, int size) {
                                    // Image loading is skipped once the activity is destroyed,
                                    // since Glide rejects requests for a destroyed activity.
                                    if (!ActivityUtils.isDestroyed(ServiceActivity.this)) {
                                        GlideImageLoader.with(ServiceActivity.this)
                                            .load(data.getIconUrl())
                                            .into(holder.imageView);
                                        // The click listener is set on each bind, so a recycled
                                        // holder opens the URL of the item it currently shows.
                                        holder.imageView.setOnClickListener(v -> openLink(data, v));
                                    }
                                }

                                private void openLink(LinkData data, View v) {
                                    H5Activity.start(ServiceActivity.this, data.getUrl());
                                }
                            }).setIndicator(new CircleIndicator(ServiceActivity.this));
                        }
                    }
                }
            });
    }


    /**
     * Opens the tapped grid link in the in-app web screen.
     */
    private void onLinkItemClick(BaseQuickAdapter adapter, View view, int position) {
        LinkData linkData = linkList.get(position);
        H5Activity.start(this, linkData.getUrl());
    }

    // ---------------------------- 链接 end ----------------------------

    // ---------------------------- 游戏 start ----------------------------

    private void loadGames() {
        // The success flag is ignored. Only a null list gives an empty section, which then gets
        // hidden.
        CmGameSdk.loadGameInfoList(new IGameInfoListCallback() {
            @Override
            public void onGameInfoListLoaded(final List<GameInfo> gameInfoList, boolean success) {
                gameList.clear();
                if (gameInfoList != null) {
                    // Keeps at most five games. For example, eight returned games show only the
                    // first five.
                    if (gameInfoList.size() <= 5) {
                        gameList.addAll(gameInfoList);
                    } else {
                        for (int i = 0; i < 5; i++) {
                            gameList.add(gameInfoList.get(i));
                        }
                    }
                }

                gameAdapter.notifyDataSetChanged();
                if (mLlGame != null) {
                    if (gameList.isEmpty()) {
                        mLlGame.setVisibility(View.GONE);
                    } else {
                        mLlGame.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onGameInfoListFailed(Throwable throwable) {
                // do nothing
            }
        });
    }
    // ---------------------------- 游戏 end ----------------------------

    // ---------------------------- 游戏 start ----------------------------

    private void loadGame2() {
        // This timestamp is in milliseconds. The sign is the MD5 of the channel number, this
        // timestamp and the app key, joined in that order.
        long timestamp = System.currentTimeMillis();
        String sign = "14819" + String.valueOf(timestamp) + "YOUR_SHANDW_APP_KEY";
        MiscApi.getGameList(com.hjq.demo.model.ServerUrls.GAME_LIST_URL, Integer.valueOf(14819), timestamp, Md5Util.encode(sign))
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<List<Game2Data.ListBean>>() {
                @Override
                public void onSuccess(List<Game2Data.ListBean> data) {
                    onGame2Loaded(data);
                }

                @Override
                public void onFailure(String e) {
                    // Unlike the other loaders, a failure here shows the error text to the user.
                    toast((CharSequence) e);
                }

                public void onGame2Loaded(List<Game2Data.ListBean> data) {
                    game2List.clear();
                    if (data != null) {
                        // Keeps at most five entries, taken from the front of the server list.
                        if (data.size() <= 5) {
                            game2List.addAll(data);
                        } else {
                            for (int i = 0; i < 5; i++) {
                                game2List.add(data.get(i));
                            }
                        }
                    }


                    game2Adapter.notifyDataSetChanged();
                    if (mLlGame2 != null) {
                        if (game2List.isEmpty()) {
                            mLlGame2.setVisibility(View.GONE);
                        } else {
                            mLlGame2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
    }
    // ---------------------------- 游戏 end ----------------------------

    // ---------------------------- 红包 start ----------------------------

    private void loadRedEnvelopes() {
        // Each call replaces the visible list. The RedEnvelopeUpdateEvent subscriber and a
        // completed task also call it.
        RedEnvelopeService.getRedEnvelopeList()
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<List<RedEnvelopeData>>() {
                @Override
                public void onSuccess(List<RedEnvelopeData> data) {
                    onRedEnvelopesLoaded(data);
                }

                @Override
                public void onFailure(String e) {
                    // do nothing
                }

                public void onRedEnvelopesLoaded(List<RedEnvelopeData> data) {
                    redEnvelopeList.clear();
                    if (data != null && !data.isEmpty()) {
                        // Keeps at most six items. For example, nine returned items show the first
                        // six.
                        if (data.size() <= 6) {
                            redEnvelopeList.addAll(data);
                        } else {
                            for (int i = 0; i < 6; i++) {
                                redEnvelopeList.add(data.get(i));
                            }
                        }
                    }



                    redEnvelopeAdapter.notifyDataSetChanged();
                    if (mLlRedEnvelope != null) {
                        if (redEnvelopeList.isEmpty()) {
                            mLlRedEnvelope.setVisibility(View.GONE);
                        } else {
                            mLlRedEnvelope.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
    }


    /**
     * Claims the reward for a completed item. The progress dialog is hidden on both outcomes, and
     * success opens the received dialog with the item's commission.
     */
    private void receiveRedEnvelope(int taskId, String commission) {
        showDialog();
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(taskId);
        RedEnvelopeService.confirmRedEnvelope(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    onReceiveSuccess(data);
                }

                @Override
                public void onFailure(String e) {
                    hideDialog();
                    toast((CharSequence) e);
                }

                public void onReceiveSuccess(String data) {
                    hideDialog();
                    // The title marks the reward as received, the click hint is hidden and the
                    // sub-amount is shown.
                    showRedEnvelopeDialog("已领取", commission, false, true);
                }
            });
    }


    /**
     * Shows a dialog that cannot be cancelled. Its confirm button calls onDialogDismissed, which
     * posts an event that reloads the red-envelope list.
     */
    private void showRedEnvelopeDialog(String title, String redCount, boolean needClickVisible, boolean subVisible) {
        new RedEnvelopeDialog.RedEnvelopeBuilder(this)
            .setCancelable(false)
            .setTitle(title)
            .setNeedClickVisible(needClickVisible)
            .setAmount(redCount, subVisible)
            .setConfirmListener(dialog -> onDialogDismissed(dialog)).show();
    }

    /**
     * Static, so it touches no activity state. It only posts RedEnvelopeUpdateEvent, and the
     * subscriber below answers by calling loadRedEnvelopes.
     */
    private static void onDialogDismissed(BaseDialog dialog) {
        EventBus.getDefault().post(new RedEnvelopeUpdateEvent());
    }

    // ---------------------------- 红包 end ----------------------------

    // ---------------------------- 模板广告 start ----------------------------


    private void loadByteDanceBanner(String codeId) {
        // 获取屏幕参数
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The padding resource is in pixels and is subtracted before converting to dp. For
        // example, 1080 px wide with 48 px padding at density 3 gives (1080 - 48) / 3 = 344 dp.
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        float expressWidth = (dm.widthPixels - padding) / dm.density;
        int width = (int) expressWidth;

        // 穿山甲
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)//广告位id
            .setSupportDeepLink(true)
            .setAdCount(2)
            .setExpressViewAcceptedSize(width, 0)//期望模板广告View的size,单位dp
            .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // On error both containers are emptied and hidden, then the backup position is
                // tried once.
                if (mExpressContainerFirst != null) {
                    mExpressContainerFirst.removeAllViews();
                    mExpressContainerFirst.setVisibility(View.GONE);
                }
                if (mExpressContainerSecond != null) {
                    mExpressContainerSecond.removeAllViews();
                    mExpressContainerSecond.setVisibility(View.GONE);
                }
                // The error report joins the numeric code and the message into one string.
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20899, code + message);
                fallbackToBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Each ad is bound before render is called, because the render result arrives
                // through the listener that bindExpressAd installs.
                if (ads.size() >= 1) {
                    firstExpressAd = ads.get(0);
                    bindExpressAd(firstExpressAd, mExpressContainerFirst);
                    // 渲染模板广告
                    firstExpressAd.render();
                }

                // The second container is filled only when two ads came back; otherwise it keeps
                // its current state.
                if (ads.size() >= 2) {
                    secondExpressAd = ads.get(1);
                    bindExpressAd(secondExpressAd, mExpressContainerSecond);
                    // 渲染模板广告
                    secondExpressAd.render();
                }

                // The load-success code is reported whenever the callback runs, whatever the
                // number of ads.
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20800, null);
            }

        });
    }


    /**
     * Wires the event reporting for one ad. adCode is read when each event fires, not when the ad
     * is bound, so after a fallback the new code is reported.
     */
    private void bindExpressAd(TTNativeExpressAd ad, FrameLayout containerView) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20801, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20804, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20803, null);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The container is cleared before the rendered view is added, so a reload replaces
                // an old ad instead of stacking another one.
                if (containerView != null) {
                    containerView.removeAllViews();
                    containerView.addView(view);
                    containerView.setVisibility(View.VISIBLE);
                    RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20802, null);
                }
            }
        });

        // dislike设置
        setupDislike(ad, containerView, false);
    }

    /**
     * With a custom dialog, nothing is installed unless the ad provides filter words, and the
     * method returns early either way. The default mode installs a callback that removes the ad
     * when the user picks a reason.
     */
    private void setupDislike(TTNativeExpressAd ad, FrameLayout containerView, boolean isShowDislikeDialog) {
        if (isShowDislikeDialog) {
            // 使用自定义dislike弹窗
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo != null
                && dislikeInfo.getFilterWords() != null
                && !dislikeInfo.getFilterWords().isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
                dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterSelected(FilterWord filterword) {
                        if (containerView != null) {
                            containerView.removeAllViews();
                            containerView.setVisibility(View.GONE);
                        }
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            }
            // The return keeps the custom mode from also installing the default callback.
            return;
        }
        // 使用SDK默认的dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (containerView != null) {
                    containerView.removeAllViews();
                    containerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }


    /**
     * Uses the same dp width calculation as the BYTE_DANCE banner. The rendered view is added
     * later in bindTencentExpressAd.
     */
    private void loadTencentBanner(String codeId) {
        // 获取屏幕参数
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        float expressWidth = (dm.widthPixels - padding) / dm.density;
        int width = (int) expressWidth;

        expressAd2 = new NativeExpressAD2(this, codeId, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                // Load success is reported before the list is checked, so an empty result is still
                // counted as loaded.
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20800, null);
                if (list.size() > 0) {
                    // Old views are removed now, and the new ad view is added only once rendering
                    // succeeds.
                    if (mExpressContainerFirst != null) {
                        mExpressContainerFirst.removeAllViews();
                        expressAdDataFirst = list.get(0);
                        // 绑定ad
                        bindTencentExpressAd(mExpressContainerFirst, expressAdDataFirst);
                    }

                    // The second container needs both a bound view and at least two ads.
                    if (mExpressContainerSecond != null && list.size() >= 2) {
                        mExpressContainerSecond.removeAllViews();
                        expressAdDataSecond = list.get(1);
                        // 绑定ad
                        bindTencentExpressAd(mExpressContainerSecond, expressAdDataSecond);
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports the error code and message joined together, then tries the backup
                // position once.
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20899, adError.getErrorCode() + adError.getErrorMsg());
                fallbackToBackupAd();
            }

        });
        // Height 0 is passed with the dp width, and loadAd(2) asks for two ads, one per container.
        expressAd2.setAdSize(width, 0);
        expressAd2.loadAd(2);
    }

    /**
     * Reports click, exposure and render events with the current adCode. It calls render last,
     * after the listeners are set.
     */
    private void bindTencentExpressAd(FrameLayout containerView, NativeExpressADData2 expressAddata) {
        expressAddata.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() {
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20801, null);
            }

            @Override
            public void onExposed() {
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20804, null);
            }

            @Override
            public void onRenderSuccess() {
                if (containerView != null) {
                    RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20802, null);
                    containerView.removeAllViews();
                    // The ad view is added only when the SDK supplies one.
                    if (expressAddata.getAdView() != null) {
                        containerView.addView(expressAddata.getAdView());
                    }
                }
            }

            @Override
            public void onRenderFail() {
                RequestHelper.request(ServiceActivity.this, adCode, Constants.RESULT_CODE_20803, null);
            }

            @Override
            public void onAdClosed() {
                // Closing removes the view and destroys this ad's data. The container itself stays
                // visible.
                if (containerView != null) {
                    containerView.removeAllViews();
                    expressAddata.destroy();
                }
            }
        });
        // 视频播放相关回调接口
        expressAddata.setMediaListener(new MediaEventListener() {
            @Override
            public void onVideoCache() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoStart() {

            }
        });
        expressAddata.render();
    }


    // ---------------------------- 模板广告 end ----------------------------

    // ---------------------------- 激励视频 start ----------------------------

    private void loadByteDanceReward(String adCode) {
        AdSlot adSlot;
        // 根据是否指定模板宽高选择广告位配置
        if (rewardExpressLarge) {
            adSlot = new AdSlot.Builder().setCodeId(adCode)
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .build();
        } else {
            adSlot = new AdSlot.Builder().setCodeId(adCode).build();

        }
        // The progress dialog shown by startRedEnvelopeTask stays up until the video is cached, or
        // until loadSecondAd gives up.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load failure is reported and handed to loadSecondAd, which tries the item's
                // second ad code once.
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10001, code + message);
                loadSecondAd();
            }

            @Override
            public void onRewardVideoCached() {
                //do nothing
            }

            // 视频缓存完成后直接展示
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // This relies on onRewardVideoAdLoad having stored the ad in the field first. The
                // reference is cleared after show.
                rewardVideoCached = true;
                rewardVideoAd.showRewardVideoAd(ServiceActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,  "scenes_test");
                rewardVideoAd = null;
                hideDialog();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoCached = false;
                // The ad is stored so that onRewardVideoCached can show it.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    // Each ad's listener holds its own flag. It is 0 unless the bar is clicked,
                    // and the value is sent with the progress submission.
                    private int clickType;

                    @Override
                    public void onAdShow() {
                        RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10002, null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        clickType = 1;// 1 点击了广告
                        RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10003, null);
                    }

                    @Override
                    public void onAdClose() {
                        // Progress is submitted on every close, whether or not the video finished.
                        // The server decides whether the view counts.
                        submitRedEnvelopeProgress(clickType);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10004, null);
                    }

                    @Override
                    public void onVideoError() {
                        RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10005, null);
                    }

                    //奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10006, null);
                    }

                    //用户点击了跳过按钮
                    @Override
                    public void onSkippedVideo() {
                        RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10007, null);
                    }

                });
            }
        });

    }


    /**
     * The listener's clickType works as in the BYTE_DANCE path. The ad plays on cache only when
     * checkValidity reports NONE_CACHE or VALID; any other result leaves the dialog hidden and
     * nothing shown.
     */
    private void loadTencentReward(String adCode) {
        rewardVideoAdGdt = new RewardVideoAD(this, adCode, new RewardVideoADListener() {

            private int clickType;

            @Override
            public void onADLoad() {
            }

            @Override
            public void onADShow() {
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10002, null);
            }

            @Override
            public void onADExpose() {
                // 广告曝光
            }

            @Override
            public void onReward() {
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10006, null);
            }

            @Override
            public void onADClick() {
                clickType = 1;// 1 点击了广告
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10003, null);
            }

            @Override
            public void onVideoComplete() {
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10004, null);
            }

            @Override
            public void onADClose() {
                // 广告关闭
                submitRedEnvelopeProgress(clickType);
            }

            @Override
            public void onError(AdError adError) {
                // The error code and message are reported together before the second ad code is
                // tried.
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10005, adError.getErrorCode() + adError.getErrorMsg());
                loadSecondAd();
            }

            @Override
            public void onVideoCached() {
                // The dialog is hidden before the validity check, so an ad that is not shown
                // leaves no spinner behind.
                hideDialog();
                VideoAdValidity validity = rewardVideoAdGdt.checkValidity();
                switch (validity) {
                    case NONE_CACHE:
                    case VALID:
                        rewardVideoAdGdt.showAD(ServiceActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
        rewardVideoAdGdt.loadAD();
    }

    /**
     * The listener keeps the same clickType flag and reporting scheme as the other reward paths.
     * The video is shown only after its download succeeds.
     */
    private void loadBaiduReward(String adCode) {
        rewardVideoAdBaidu = new RewardVideoAd(this, adCode, new RewardVideoAd.RewardVideoAdListener() {

            private int clickType;

            @Override
            public void onAdShow() {
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10002, null);
            }

            @Override
            public void onAdClick() {
                clickType = 1;// 1 点击了广告
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10003, null);
            }

            @Override
            public void onAdClose(float v) {
                // The float argument from close is not used; progress is submitted on every close.
                submitRedEnvelopeProgress(clickType);
            }

            @Override
            public void onAdFailed(String s) {
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10005, null);
                // A failure is reported once and handed to loadSecondAd.
                loadSecondAd();
            }

            @Override
            public void onVideoDownloadSuccess() {
                hideDialog();
                if (rewardVideoAdBaidu != null) {
                    rewardVideoAdBaidu.show();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A download failure goes to the fallback without reporting an error code.
                loadSecondAd();
            }

            @Override
            public void playCompletion() {
                RequestHelper.request(ServiceActivity.this, secondAdCode, Constants.RESULT_CODE_10004, null);
            }
        }, true);
        rewardVideoAdBaidu.load();
    }

    // ---------------------------- 激励视频 end ----------------------------

    /** 后备备用广告位请求 */
    private void fallbackToBackupAd() {
        // Runs at most once per initData. It switches adCode to the backup code and loads the
        // backup company's banner. A backup company other than TENCENT or BYTE_DANCE loads
        // nothing.
        if (!backupAdRequested) {
            backupAdRequested = true;
            if (adPosition != null) {
                adCode = adPosition.getAdCodeBackup();
                if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                    loadTencentBanner(adCode);
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                    loadByteDanceBanner(adCode);
                }
            } else {
                // With no matched position, both ad containers are hidden instead.
                mExpressContainerFirst.setVisibility(View.GONE);
                mExpressContainerSecond.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 激励视频加载失败时改用第二广告位，只重试一次，再次失败则提示用户
     */
    private void loadSecondAd() {
        // Posting to the title bar's message queue runs the decision on the UI thread, where the
        // dialog and toast calls belong.
        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                // For example, a primary failure finds the flag false, sets it and loads the
                // second code. A second failure finds it true, so the dialog is hidden and a toast
                // is shown.
                if (!secondAdLoading) {
                    secondAdLoading = true;
                    // If no row is selected, the flag is still set but nothing loads.
                    if (selectedRedEnvelope != null) {
                        secondAdCode = selectedRedEnvelope.getSecondAdSpaceCode();
                        if ("TENCENT".equals(selectedRedEnvelope.getSecondAdCompany())) {
                            loadTencentReward(secondAdCode);
                        } else if ("BYTE_DANCE".equals(selectedRedEnvelope.getSecondAdCompany())) {
                            loadByteDanceReward(secondAdCode);
                        } else if ("BAIDU".equals(selectedRedEnvelope.getSecondAdCompany())) {
                            loadBaiduReward(secondAdCode);
                        }
                    }
                } else {
                    hideDialog();
                    toast((CharSequence) "视频播放失败，请稍候重试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the template ads of both SDKs. The reward video references are only dropped.
        super.onDestroy();
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (firstExpressAd != null) {
            firstExpressAd.destroy();
            firstExpressAd = null;
        }
        if (secondExpressAd != null) {
            secondExpressAd.destroy();
            secondExpressAd = null;
        }

        if (rewardVideoAdGdt != null) {
            rewardVideoAdGdt = null;
        }

        if (expressAdDataFirst != null) {
            expressAdDataFirst.destroy();
        }
        if (expressAdDataSecond != null) {
            expressAdDataSecond.destroy();
        }
    }

    /**
     * Each section's header and its list container open the same full screen.
     */
    @OnClick({R.id.ll_service_game2_rv, R.id.ll_service_game_rv, R.id.ll_service_red_envelope_rv, R.id.ll_service_dqbh_rv, R.id.rl_service_game2, R.id.rl_service_game, R.id.ll_service_red_envelope, R.id.rl_service_dqbh, R.id.ll_service_taobaoke})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_service_dqbh_rv:
            case R.id.rl_service_dqbh:
                startActivity(DqbhMainActivity.class);
                break;
            case R.id.ll_service_red_envelope_rv:
            case R.id.ll_service_red_envelope:
                startActivity(RedEnvelopeActivity.class);
                break;
            case R.id.ll_service_game_rv:
            case R.id.rl_service_game:
                startActivity(GameBaoQuActivity.class);
                break;
            case R.id.ll_service_game2_rv:
            case R.id.rl_service_game2:
                // Builds the same signed URL as a row click in the second game list. Instead of a
                // game id, an extra parameter is appended after the sign, outside the signed text.
                String mobile = TextUtils.isEmpty(UserPrefs.getInstance().getUser().getMobile()) ? "1111111111" : UserPrefs.getInstance().getUser().getMobile();
                long timestamp = System.currentTimeMillis() / 1000;
                String params = "channel=" + "14819" +
                    "&openid=" + UserPrefs.getInstance().getUser().getId() +
                    "&time=" + timestamp +
                    "&nick=" + "aa" +
                    "&avatar=" + "aa.png" +
                    "&sex=" + "0" +
                    "&phone=" + mobile;
                String url = "https://www.shandw.com/auth/?" + params + "&sign=" + Md5Util.encode(params + "YOUR_SHANDW_APP_KEY") + "&sdw_simple=3";
                H5Activity.start(this, url);
                break;
            case R.id.ll_service_taobaoke:
                startActivity(TaoBaoKeMainActivity.class);
                break;
            default:
                break;
        }
    }


    // ---------------------------- 任务 start ----------------------------
    private void loadTasks() {
        // Requests the task list with fixed showCancel and type values; the filtering they select
        // is done by the server.
        DqbhTaskListParams params = new DqbhTaskListParams();
        params.setShowCancel(1);
        params.setType(2);

        DqbhApi.getTaskListV2(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<DqbhTaskListData2>() {
                @Override
                public void onSuccess(DqbhTaskListData2 data) {
                    onTaskListLoaded(data);
                }

                @Override
                public void onFailure(String e) {
                    // do nothing
                }

                // Fills from taskInfoList first, then pads with bee tasks up to six rows. For
                // example, 4 regular and 5 bee tasks give 4 + 2 = 6 rows. When taskInfoList is
                // empty, all bee tasks are shown. Null data empties and hides the section.
                public void onTaskListLoaded(DqbhTaskListData2 data) {
                    taskList.clear();
                    if (data == null) {
                        // do nothing
                    } else {
                        if (!data.getTaskInfoList().isEmpty()) {
                            // Six or more regular tasks fill all six rows, and no bee tasks are
                            // added.
                            if (data.getTaskInfoList().size() >= 6) {
                                for (int i = 0; i < 6; i++) {
                                    taskList.add(data.getTaskInfoList().get(i));
                                }
                            } else {
                                taskList.addAll(data.getTaskInfoList());
                                int todoNum = 6 - taskList.size();
                                if (data.getBeeTaskInfoList().size() >= todoNum) {
                                    for (int i = 0; i < todoNum; i++) {
                                        taskList.add(data.getBeeTaskInfoList().get(i));
                                    }
                                } else {
                                    taskList.addAll(data.getBeeTaskInfoList());
                                }
                            }
                        } else if (!data.getBeeTaskInfoList().isEmpty()) {
                            taskList.addAll(data.getBeeTaskInfoList());
                        }
                    }

                    taskAdapter.notifyDataSetChanged();
                    if (mLlTask != null) {
                        if (taskList.isEmpty()) {
                            mLlTask.setVisibility(View.GONE);
                        } else {
                            mLlTask.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
    }

    /**
     * Checks the user's ongoing tasks first. With none, type 2 tasks are grabbed and type 6 tasks
     * go to the CPA task SDK; other types do nothing. Otherwise the first ongoing record is shown
     * in a dialog.
     */
    private void onTaskClicked(DqbhTaskData data) {
        // 先查询是否有进行中的任务
        DqbhApi.getOngoingTasks(UserPrefs.getInstance().getUser().getId(), 2)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<List<DqbhTaskOngoingData>>() {
                @Override
                public void onSuccess(List<DqbhTaskOngoingData> data2) {
                    onOngoingLoaded(data2);
                }

                @Override
                public void onFailure(String e) {
                    toast((CharSequence) e);
                }

                public void onOngoingLoaded(List<DqbhTaskOngoingData> data2) {
                    // A null result is treated the same as an empty list, meaning no ongoing task.
                    if (data2 == null || data2.isEmpty()) {
                        if (data.getType() == 2) {
                            // 领取任务
                            grabTask(data);
                        } else if (data.getType() == 6) {
                            com.valmevik.cattaskcore.app.CTCTaskManager.sdkCheckCpaTasking(ServiceActivity.this, String.valueOf(data.getId()));
                        }
                    } else {
                        // 弹窗提示有任务在进行中
                        showOngoingTask(data, data2.get(0));
                    }
                }
            });
    }

    /**
     * The start action cancels the ongoing task and then starts the clicked one. The continue
     * action opens the ongoing task's own detail by its type.
     */
    private void showOngoingTask(DqbhTaskData data, DqbhTaskOngoingData data2) {
        new OngoingTaskDialog.Builder(this)
            .bindTask(data2)
            .setListener(new OngoingTaskDialog.OngoingTaskListener() {
                @Override
                public void onStart(BaseDialog2 dialog2) {
                    cancelOngoingTask(data, data2);
                }

                @Override
                public void onContinue(BaseDialog2 dialog2, DqbhTaskOngoingData dqbhTaskOngoingData) {
                    if (dqbhTaskOngoingData.getType() == 2) {
                        // 跳转普通任务详情页面
                        Intent intent = new Intent(ServiceActivity.this, DqbhTaskDetailActivity.class);
                        intent.putExtra("data", dqbhTaskOngoingData);
                        startActivity(intent);
                    } else if (dqbhTaskOngoingData.getType() == 6) {
                        com.valmevik.cattaskcore.app.CTCTaskManager.sdkCpaTaskDetail(String.valueOf(dqbhTaskOngoingData.getTaskId()), "", false, "");
                    }
                }

            }).show();
    }

    /**
     * Builds the cancel request from the ongoing record's ids. After a successful cancel, the
     * branch tests the ongoing record's type, but the task grabbed or checked is the newly clicked
     * one.
     */
    private void cancelOngoingTask(DqbhTaskData data, DqbhTaskOngoingData data2) {
        // 取消
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(data2.getId());
        params.setTaskId(data2.getTaskInfo().getId());
        params.setTaskType(data2.getType());
        DqbhApi.cancelTask(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<Integer>() {
                @Override
                public void onSuccess(Integer data1) {
                    onCancelSuccess(data1);
                }

                @Override
                public void onFailure(String e) {
                    toast((CharSequence) e);
                }

                public void onCancelSuccess(Integer data1) {
                    if (data2.getType() == 2) {
                        // 重新领取
                        grabTask(data);
                    } else if (data2.getType() == 6) {
                        com.valmevik.cattaskcore.app.CTCTaskManager.sdkCheckCpaTasking(ServiceActivity.this, String.valueOf(data.getId()));
                    }
                }
            });
    }

    /**
     * The progress dialog stays up after success; showTaskNote or openTaskDetail hides it. Posting
     * DqbhTaskUpdateEvent reloads the task list.
     */
    private void grabTask(DqbhTaskData data) {
        showDialog((CharSequence) "拼命抢任务中...");
        DqbhTaskGetParams params = new DqbhTaskGetParams();
        params.setPhone(UserPrefs.getInstance().getUser().getMobile());
        params.setTaskId(data.getId());
        params.setTaskName(data.getName());
        params.setType(data.getType());
        params.setUserId(UserPrefs.getInstance().getUser().getId());
        DqbhApi.receiveTask(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<Integer>() {
                @Override
                public void onSuccess(Integer data1) {
                    onGrabSuccess(data1);
                }

                @Override
                public void onFailure(String e) {
                    hideDialog();
                    toast((CharSequence) e);
                }

                public void onGrabSuccess(Integer data1) {
                    EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                    showTaskNote(data1, data);
                }
            });
    }

    /**
     * taskId is the order id returned by receiveTask. With no note, the detail opens at once.
     * Otherwise continue opens the detail, and give-up cancels the just-grabbed order; the dialog
     * is dismissed on either cancel outcome.
     */
    private void showTaskNote(Integer taskId, DqbhTaskData taskData) {
        if (TextUtils.isEmpty(taskData.getTaskNote())) {
            openTaskDetail(taskData, taskId);
        } else {
            hideDialog();
            new ConfirmDialog2.Builder(this)
                .setTitle("任务须知")
                .setMessage(taskData.getTaskNote())
                .setPositiveText("继续")
                .setNegativeText("放弃")
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        openTaskDetail(taskData, taskId);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // 取消
                        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
                        // The cancel uses the new order id together with the clicked task's id and
                        // type.
                        params.setId(taskId);
                        params.setTaskId(taskData.getId());
                        params.setTaskType(taskData.getType());
                        DqbhApi.cancelTask(params)
                            .as(RxLifecycleUtils.bindUntilDestroy(ServiceActivity.this))
                            .subscribe(new SingleApiObserver<Integer>() {
                                @Override
                                public void onSuccess(Integer data1) {
                                    onCancelSuccess(data1);
                                }

                                @Override
                                public void onFailure(String e) {
                                    toast((CharSequence) e);
                                    dialog.dismiss();
                                }

                                public void onCancelSuccess(Integer data1) {
                                    // A successful cancel refreshes the task list through the
                                    // event subscriber.
                                    EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                                    dialog.dismiss();
                                }
                            });
                    }
                }).show();
        }
    }

    /**
     * Wraps the clicked task and the new order id in an ongoing-task record. The detail screen
     * then gets the same extra shape as when continuing an existing task.
     */
    private void openTaskDetail(DqbhTaskData taskData, Integer taskId) {
        hideDialog();
        DqbhTaskOngoingData ongoingData = new DqbhTaskOngoingData();
        ongoingData.setTaskInfo(taskData);
        ongoingData.setId(taskId);
        ongoingData.setTaskName(taskData.getName());
        ongoingData.setDuration(taskData.getCancelDuration());
        Intent intent = new Intent(ServiceActivity.this, DqbhTaskDetailActivity.class);
        intent.putExtra("data", ongoingData);
        startActivity(intent);
    }


    /**
     * Runs on the main thread, so the reload's adapter update is safe to perform.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeUpdateEvent(RedEnvelopeUpdateEvent event) {
        // 刷新红包列表
        loadRedEnvelopes();
    }

    /**
     * Posted after a grab or cancel; reloads the task rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        // 刷新任务列表
        loadTasks();
    }


    // ---------------------------- 任务 end ----------------------------

    // adapter

    class TaskAdapter extends BaseQuickAdapter<DqbhTaskData, BaseViewHolder> {

        /**
         * References the same list as the outer taskList, so the last-row check sees the current
         * size.
         */
        private List<DqbhTaskData> taskList;

        TaskAdapter(@Nullable List<DqbhTaskData> data) {
            super(R.layout.item_dqbh_task_list_task, data);
            this.taskList = data;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DqbhTaskData item) {
            bindItem(holder, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, DqbhTaskData item) {
            ImageLoader.with(ServiceActivity.this)
                .load(item.getHeadImgUrl())
                .into((ImageView) helper.getView(R.id.iv_item_dqbh_task_list_task_icon));
            helper.setText(R.id.tv_item_dqbh_task_list_task_name, item.getName());
            helper.setText(R.id.tv_item_dqbh_task_list_task_remain, String.valueOf(item.getNum()));
            helper.setText(R.id.tv_item_dqbh_task_list_task_amount, item.getCommision());
            helper.setText(R.id.tv_item_dqbh_task_list_task_difficulty, "难度：" + item.getDifficultyLevel());
            // The divider view is toggled by whether the row is the last one, so the final row
            // draws no trailing separator.
            if (helper.getAdapterPosition() == taskList.size() - 1) {
                helper.setGone(R.id.view, false);
            } else {
                helper.setGone(R.id.view, true);
            }
        }
    }


    class LinkAdapter extends BaseQuickAdapter<LinkData, BaseViewHolder> {

        LinkAdapter(@Nullable List<LinkData> data) {
            super(R.layout.item_service_link, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, LinkData item) {
            bindItem(holder, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, LinkData item) {
            GlideImageLoader.with(ServiceActivity.this)
                .load(item.getIconUrl())
                .into((ImageView) helper.getView(R.id.iv_item_service_link));
            helper.setText(R.id.tv_item_service_link, item.getName());
        }
    }

    /**
     * Static because it reads only item data. It labels each row by status, and adds a done/total
     * counter for unfinished items, for example 2/5 when completedTimes is 2 and cycle is 5.
     */
    static class RedEnvelopeAdapter extends BaseQuickAdapter<RedEnvelopeData, BaseViewHolder> {

        RedEnvelopeAdapter(@Nullable List<RedEnvelopeData> data) {
            super(R.layout.item_service_red_envelope, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RedEnvelopeData item) {
            bindItem(holder, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, RedEnvelopeData item) {
            helper.setText(R.id.tv_item_service_red_envelope_title, item.getName());
            helper.setText(R.id.tv_item_service_red_envelope_description, item.getDescription());
            if (item.getCompleteStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    helper.setText(R.id.tv_item_service_red_envelope_status, "已领取");
                    // A claimed reward disables the button, matching the click handler, which
                    // ignores such items.
                    helper.setEnabled(R.id.tv_item_service_red_envelope_status, false);
                } else {
                    helper.setText(R.id.tv_item_service_red_envelope_status, "领取红包");
                    helper.setEnabled(R.id.tv_item_service_red_envelope_status, true);
                }
            } else if (item.getCompleteStatus() == 0) {
                helper.setText(R.id.tv_item_service_red_envelope_status, "立即领取" + "（" + item.getCompletedTimes() + "/" + item.getCycle() + "）");
                helper.setEnabled(R.id.tv_item_service_red_envelope_status, true);
            }
            // Registering the status label is what routes its taps to the activity's child-click
            // listener.
            helper.addOnClickListener(R.id.tv_item_service_red_envelope_status);
        }
    }

    /** 启动红包任务 */
    private void startRedEnvelopeTask(RedEnvelopeData envelopeData) {
        showDialog();
        RedEnvelopeTaskGetParams params = new RedEnvelopeTaskGetParams();
        params.setTaskId(envelopeData.getSubId());
        params.setType(envelopeData.getType());
        RedEnvelopeService.getRedEnvelopeTaskReward(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    onRewardTaskStarted(data);
                }

                @Override
                public void onFailure(String e) {
                    hideDialog();
                    toast((CharSequence) e);
                }

                public void onRewardTaskStarted(Integer data) {
                    // The flag is reset for each new task, so every task gets its own single
                    // retry.
                    secondAdLoading = false;
                    taskOrderId = data;
                    secondAdCode = envelopeData.getAdSpaceCode();
                    if ("BYTE_DANCE".equals(envelopeData.getAdCompany())) {
                        loadByteDanceReward(secondAdCode);
                    } else if ("TENCENT".equals(envelopeData.getAdCompany())) {
                        loadTencentReward(secondAdCode);
                    } else if ("BAIDU".equals(envelopeData.getAdCompany())) {
                        loadBaiduReward(secondAdCode);
                    }
                }
            });
    }

    /** 上报红包进度 */
    private void submitRedEnvelopeProgress(int clickType) {
        showDialog();
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(selectedRedEnvelope.getSubId());
        params.setTaskOrderId(taskOrderId);
        params.setClick(clickType);
        RedEnvelopeService.submitRedEnvelope(params)
            .as(RxLifecycleUtils.bindUntilDestroy(this))
            .subscribe(new SingleApiObserver<RedEnvelopeSubSubmitData>() {
                @Override
                public void onSuccess(RedEnvelopeSubSubmitData data) {
                    onProgressSubmitted(data);
                }

                @Override
                public void onFailure(String e) {
                    hideDialog();
                    // This server error string gets its own dialog telling the user to rewatch
                    // because the ad was not clicked. Any other error is shown as a toast.
                    if (String.valueOf(410024).equals(e)) {
                        new RedEnvelopeDialog.RedEnvelopeBuilder(ServiceActivity.this)
                            .setCancelable(false)
                            .setIcon(R.drawable.dqbh_shipin)
                            .setTitle("未点击视频中的广告\n需重新观看视频")
                            .setTitleColor(R.color.color_FF6632)
                            .show();
                    } else {
                        toast((CharSequence) e);
                    }
                }

                public void onProgressSubmitted(RedEnvelopeSubSubmitData data) {
                    hideDialog();
                    if (data != null) {
                        int leftTimes = data.getCycle() - data.getCompletedTimes();
                        if (data.getStatus() != 1) {
                            // 任务未完成，需要继续刷视频
                            showRedEnvelopeDialog("再观看" + leftTimes + "个视频", selectedRedEnvelope.getCommission(), data.getShouldClickNext() == 1, false);
                        } else {
                            // 已完成
                            new RedEnvelopeDialog.RedEnvelopeBuilder(ServiceActivity.this)
                                .setCancelable(false)
                                .setIcon(R.drawable.dqbh_liwu)
                                .setTitle("任务完成，点击领取奖励")
                                .show();
                            // Reloading shows the item as complete, so its button switches to
                            // claim.
                            loadRedEnvelopes();
                        }
                    }
                }
            });
    }


    /**
     * Shares its row layout with Game2Adapter. The status label is the only clickable child.
     */
    class GameAdapter extends BaseQuickAdapter<GameInfo, BaseViewHolder> {

        GameAdapter(@Nullable List<GameInfo> data) {
            super(R.layout.item_service_game, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GameInfo item) {
            bindItem(holder, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, GameInfo item) {
            ImageLoader.with(ServiceActivity.this)
                .load(item.getIconUrlSquare())
                .into((ImageView) helper.getView(R.id.iv_item_service_game_icon));
            helper.setText(R.id.tv_item_service_game_title, item.getName());
            helper.setText(R.id.tv_item_service_game_description, item.getSlogan());
            helper.addOnClickListener(R.id.tv_item_service_game_status);
        }
    }

    /**
     * Same layout as GameAdapter, filled from the second game source's icon, name and sub fields.
     */
    class Game2Adapter extends BaseQuickAdapter<Game2Data.ListBean, BaseViewHolder> {

        Game2Adapter(@Nullable List<Game2Data.ListBean> data) {
            super(R.layout.item_service_game, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Game2Data.ListBean item) {
            bindItem(holder, item);
        }

        protected void bindItem(@NonNull BaseViewHolder helper, Game2Data.ListBean item) {
            ImageLoader.with(ServiceActivity.this)
                .load(item.getIcon())
                .into((ImageView) helper.getView(R.id.iv_item_service_game_icon));
            helper.setText(R.id.tv_item_service_game_title, item.getName());
            helper.setText(R.id.tv_item_service_game_description, item.getSub());
            helper.addOnClickListener(R.id.tv_item_service_game_status);
        }
    }

}
