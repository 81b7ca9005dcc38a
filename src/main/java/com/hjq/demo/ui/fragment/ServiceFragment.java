/*
 * Builds a service tab that, each time it becomes visible, reloads link and banner entries, two
 * capped game lists, red envelope tasks, a task list and a pair of feed ads, and hides each
 * section whose list comes back empty. Every loader clears a shared list in place and notifies the
 * adapter that wraps that same list. A red envelope tap asks the server for a task order, plays a
 * reward video from the provider named on the row, and falls back to its second provider once.
 * When the video closes, the click state is submitted and the result drives a dialog and a list
 * reload. Task taps first check for an ongoing task, then either offer to resume it or grab the
 * new one.
 */
package com.hjq.demo.ui.fragment;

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
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.TitleBarFragment;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.DqbhTaskData;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.entity.Game2Data;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.helper.ActivityUtils;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.model.api.DqbhApi;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.RedEnvelopeService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DqbhTaskUpdateEvent;
import com.hjq.demo.other.event.RedEnvelopeUpdateEvent;
import com.hjq.demo.ui.activity.DqbhMainActivity;
import com.hjq.demo.ui.activity.DqbhTaskDetailActivity;
import com.hjq.demo.ui.activity.GameBaoQuActivity;
import com.hjq.demo.ui.activity.H5Activity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.RedEnvelopeActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMainActivity;
import com.hjq.demo.ui.activity.WalletActivity;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.OngoingTaskDialog;
import com.hjq.demo.ui.dialog.RedEnvelopeDialog;
import com.hjq.demo.widget.DividerDecoration;
import com.hjq.image.ImageLoader;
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

/**
 *    desc   : 服务
 */
public final class ServiceFragment extends TitleBarFragment<HomeActivity> {

    /**
     * Shows only the type 1 link entries; loadLinks hides it when there are none and installs a
     * new adapter on every successful load.
     */
    @BindView(R.id.banner_service)
    Banner mBanner;

    /**
     * Five-column grid of the type 0 link entries, hidden when there are none.
     */
    @BindView(R.id.rv_service_link)
    RecyclerView mRvLink;

    /**
     * Wrapper of the red envelope list, hidden when the list is empty; it is also a click target
     * in OnClick that opens the red envelope screen.
     */
    @BindView(R.id.ll_service_red_envelope_rv)
    LinearLayout mLlRedEnvelope;
    @BindView(R.id.rv_service_red_envelope)
    RecyclerView mRvRedEnvelope;

    /**
     * Wrapper of the capped game list, toggled by loadGames after each load and also bound as a
     * click target that opens the game screen.
     */
    @BindView(R.id.ll_service_game_rv)
    LinearLayout mLlGame;
    @BindView(R.id.rv_service_game)
    RecyclerView mRvGame;

    /**
     * Wrapper of the task list, toggled by loadTasks and bound in OnClick to open the task main
     * screen.
     */
    @BindView(R.id.ll_service_dqbh_rv)
    LinearLayout mLlTask;
    @BindView(R.id.rv_service_task)
    RecyclerView mRvTask;

    /**
     * Receives the first ad (index 0) from either feed-ad provider; async callbacks check it for
     * null before touching it.
     */
    @BindView(R.id.fl_service)
    FrameLayout mExpressContainerFirst;

    /**
     * Receives the second ad (index 1), filled only when the provider returns at least two ads.
     */
    @BindView(R.id.fl_service2)
    FrameLayout mExpressContainerSecond;

    /**
     * Wrapper of the second game list, toggled by loadGames2 and bound in OnClick to open the
     * signed game page.
     */
    @BindView(R.id.ll_service_game2_rv)
    LinearLayout mLlGame2;
    @BindView(R.id.rv_service_game2)
    RecyclerView mRvGame2;

    /**
     * Besides being the title bar, its post method is what retryRewardVideo uses to queue the
     * retry onto the main thread.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    // 激励视频广告位代码，用于埋点上报
    private String adSpaceCode;

    // 信息流广告代码，用于埋点上报
    private String adCode;
    /**
     * The serviceModule entry picked by loadServiceAd; switchBackupAd reads its backup code and
     * backup company from here.
     */
    private AdStrategy.AdPositionVoListBean adPosition;
    /**
     * Set back to false when each reward task starts and set to true on the first retry, so a
     * second failure ends with a toast instead of another load.
     */
    private volatile boolean secondAdRetried;
    /**
     * Reset on every loadServiceAd call and set by switchBackupAd, which limits each round of
     * feed-ad loading to one switch to the backup code.
     */
    private volatile boolean backupAdUsed;

    /**
     * Created in initContent and shared by the feed-ad and reward-video loaders, so neither may
     * run before initContent.
     */
    private TTAdNative adNative;
    /**
     * Destroyed before being replaced by a newer load and again in onDestroyView.
     */
    private TTNativeExpressAd firstExpressAd;

    // region 穿山甲Bytedance信息流模板广告

    private TTNativeExpressAd secondExpressAd;

    // endregion

    // region 腾讯广点通信息流模板广告

    private NativeExpressAD2 gdtExpressAdLoader;
    /**
     * First ad from the TENCENT loader; the previous one is destroyed before a new one is stored
     * here.
     */
    private NativeExpressADData2 firstGdtExpressData;
    /**
     * Second ad from the TENCENT loader, replaced only when a load returns two or more ads.
     */
    private NativeExpressADData2 secondGdtExpressData;

    // endregion

    // region 腾讯激励视频

    private RewardVideoAD gdtRewardVideoAd;

    // endregion

    // region 百度激励视频

    private RewardVideoAd baiduRewardVideoAd;

    // endregion

    // region 穿山甲激励视频广告相关

    private TTRewardVideoAd bytedanceRewardVideoAd;

    // endregion

    private RedEnvelopeData redEnvelope;
    /**
     * Order id returned when a red envelope task starts; submitRedEnvelopeClick sends it back with
     * the click state.
     */
    private int taskOrderId;
    /**
     * Each adapter is built on the matching list field below, so the loaders refresh the screen by
     * mutating those lists and calling notifyDataSetChanged.
     */
    private RedEnvelopeAdapter redEnvelopeAdapter;
    private GameAdapter gameAdapter;
    private Game2Adapter game2Adapter;
    private DqbhTaskAdapter taskAdapter;
    private LinkAdapter linkAdapter;

    /**
     * Takes no arguments and sets no bundle; all state is loaded later.
     */
    public static ServiceFragment newInstance() {
        ServiceFragment homeFragment = new ServiceFragment();
        return homeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    /**
     * Type 0 links; LinkAdapter holds this same instance, so it must be cleared and refilled,
     * never reassigned.
     */
    private ArrayList<LinkData> links = new ArrayList<>();
    /**
     * Type 1 links used as the data of the banner adapter built in loadLinks.
     */
    private ArrayList<LinkData> bannerLinks = new ArrayList<>();
    /**
     * When true, the reward-video slot also asks for a 500 by 500 dp express view; it starts false
     * and this class does not change it.
     */
    private boolean useExpressSlot = false;
    private boolean rewardVideoCached = false;
    /**
     * At most six entries, and the same instance that RedEnvelopeAdapter displays.
     */
    private ArrayList<RedEnvelopeData> redEnvelopes = new ArrayList<>();
    /**
     * At most five entries taken from the game SDK list.
     */
    private ArrayList<GameInfo> games = new ArrayList<>();
    /**
     * At most five entries from the game list API.
     */
    private ArrayList<Game2Data.ListBean> games2 = new ArrayList<>();
    /**
     * Up to six tasks combined from the two lists in the task response, except when only the
     * second list is present.
     */
    private ArrayList<DqbhTaskData> tasks = new ArrayList<>();

    /**
     * View Create
     */
    @Override
    protected void initContent() {
        // Points the immersive status bar at the top_view placeholder so the content starts below
        // the status bar.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.top_view))
                .init();

        // The manager from AdManager is asked for permissions on the activity, then used to build
        // adNative on the application context.
        TTAdManager ttAdManager = AdManager.getTtAdManager();
        // 建议使用此方法进行权限申请
        AdManager.getTtAdManager().requestPermissionIfNecessary(getAttachActivity());
        adNative = ttAdManager.createAdNative(getAttachActivity().getApplicationContext());

        // Five columns, so for example eight links lay out as one full row of five and a second
        // row of three.
        mRvLink.setLayoutManager(new GridLayoutManager(getAttachActivity(), 5));
        linkAdapter = new LinkAdapter(links);
        mRvLink.setAdapter(linkAdapter);
        // A tap on a whole cell opens that link's URL in the in-app web screen.
        linkAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLinkClick(adapter, view, position);
        });

        mRvRedEnvelope.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // Divider drawable between red envelope rows; the same decoration is used on both game
        // lists.
        mRvRedEnvelope.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.rv_divider_normal));
        redEnvelopeAdapter = new RedEnvelopeAdapter(redEnvelopes);
        mRvRedEnvelope.setAdapter(redEnvelopeAdapter);
        // Child clicks only fire for views that RedEnvelopeAdapter registers, which is the status
        // text, so tapping elsewhere on a row does nothing.
        redEnvelopeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onRedEnvelopeChildClick(adapter, view, position);
        });

        mRvGame.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRvGame.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.rv_divider_normal));
        gameAdapter = new GameAdapter(games);
        mRvGame.setAdapter(gameAdapter);
        // The status text on a game row starts the SDK H5 game for the GameInfo at that position.
        gameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_service_game_status:
                        CmGameSdk.startH5Game(games.get(position));
                        break;
                    default:
                        break;
                }
            }
        });

        mRvGame2.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRvGame2.addItemDecoration(new DividerDecoration(getAttachActivity(), 0, R.drawable.rv_divider_normal));
        game2Adapter = new Game2Adapter(games2);
        mRvGame2.setAdapter(game2Adapter);
        // The status text on a second-list game row opens a signed login URL for that game in the
        // web screen.
        game2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_service_game_status:
                        // http://www.shandw.com/auth/?channel=渠道id&time=时间戳&openid=用户唯一id&sign=md5加密字符串&nick=昵称&avatar=图片地址&sex=性别&phone=手机
                        Game2Data.ListBean game = games2.get(position);
                        // Same channel id and secret as in loadGames2 and OnClick; all three must
                        // change together or the signatures stop matching.
                        String channelId = "14819";
                        String secret = "YOUR_SHANDW_SECRET";
                        // Milliseconds here, divided by 1000 below, so for example 1234567890123
                        // ms is sent as time=1234567890.
                        long time = System.currentTimeMillis();
                        String userId = String.valueOf(UserPrefs.getInstance().getUser().getId());
                        String avatar = "aa.png";
                        String name = "aa";
                        String gender = "0";
                        // When the user has no mobile number, a fixed ten-digit value is sent
                        // instead.
                        String phone = TextUtils.isEmpty(UserPrefs.getInstance().getUser().getMobile()) ? "1111111111" : UserPrefs.getInstance().getUser().getMobile();
                        // The signature covers exactly this string in this order, so any change to
                        // the field order or values changes the sign.
                        String params = "channel=" + channelId + "&openid=" + userId + "&time=" + time / 1000 + "&nick=" + name + "&avatar=" + avatar + "&sex=" + gender + "&phone=" + phone;
                        // Sign is the MD5 of params followed by the secret; sign and gid are
                        // appended after signing and are not part of the signed text.
                        String sign = Md5Util.encode(params + secret);
                        String url = "https://www.shandw.com/auth/?" + params + "&sign=" + sign + "&gid=" + game.getId();
                        H5Activity.start(getAttachActivity(), url);
                    default:
                        break;
                }
            }
        });

        // Plain vertical list with no divider decoration; DqbhTaskAdapter draws its own separator
        // view per row.
        mRvTask.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        taskAdapter = new DqbhTaskAdapter(tasks);
        mRvTask.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTaskClick(adapter, view, position);
        });

    }

    /**
     * The position indexes links directly, which holds because the adapter shows that same list.
     */
    private void onLinkClick(BaseQuickAdapter adapter, View view, int position) {
        H5Activity.start(getAttachActivity(), links.get(position).getUrl());
    }

    /**
     * Entry point of the whole red envelope flow for the row's status button.
     */
    private void onRedEnvelopeChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops taps that come too close together, so one press cannot start two task requests.
        if (FastClickHelper.isFastClick()) {
            return;
        }
        // Stored in the field because doRedEnvelopeTask's callbacks, retryRewardVideo and
        // submitRedEnvelopeClick all read the current row from here.
        redEnvelope = redEnvelopes.get(position);
        // Completed and not yet received claims the reward; not completed starts the video task;
        // completed and received, or any other status, does nothing.
        if (redEnvelope.getCompleteStatus() == 1 && redEnvelope.getReceiveStatus() != 1) {
            // 已完成但未领取
            receiveRedEnvelope(redEnvelope.getId(), redEnvelope.getCommission());
        } else if (redEnvelope.getCompleteStatus() == 0) {
            doRedEnvelopeTask(redEnvelope);
        }
    }

    /**
     * Tasks are not started directly: startTask first checks for an ongoing task.
     */
    private void onTaskClick(BaseQuickAdapter adapter, View view, int position) {
        startTask(tasks.get(position));
    }

    /**
     * Left empty; all loading runs from setUserVisibleHint instead.
     */
    @Override
    protected void initLazy() {

    }

    /**
     * Picks the first entry whose position is serviceModule and starts the loader for its company;
     * an unknown company loads nothing.
     */
    private void loadServiceAd() {
        // Skips everything when the service-module ad switch is off or no ad codes are stored.
        if (!UserPrefs.getInstance().isAdServiceModuleOpen() || UserPrefs.getInstance().getAdCodeList().isEmpty()) {
            return;
        }
        for (AdStrategy.AdPositionVoListBean ad : UserPrefs.getInstance().getAdCodeList()) {
            if ("serviceModule".equals(ad.getAdPosition())) {
                adPosition = ad;
                adCode = ad.getAdCode();
                // Reset so this round may fall back to the backup code once.
                backupAdUsed = false;
                if ("BYTE_DANCE".equals(ad.getAdCompany())) {
                    loadNativeExpressAd(ad.getAdCode());
                } else if ("TENCENT".equals(ad.getAdCompany())) {
                    loadGdtExpressAd(ad.getAdCode());
                }
                break;
            }
        }
    }

    /**
     * Every time the tab becomes visible, all six loads run again, so the sections reflect the
     * server state at each visit.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // 友盟统计
            UmengAnalytics.onEvent(getAttachActivity(), "10015");
            loadLinks();
            loadGames2();
            loadRedEnvelopes();
            loadGames();
            loadTasks();
            loadServiceAd();
        }
    }

    /**
     * Right button of the title bar opens the wallet screen.
     */
    @Override
    public void onRightClick(View view) {
        startActivity(WalletActivity.class);
    }

    /**
     * Loads the link list and splits it between the icon grid and the banner.
     */
    private void loadLinks() {
        // Bound to the attached activity's destroy, so the callback does not run after that
        // activity is gone.
        MiscApi.getLinkList()
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleLinks((List<LinkData>) o);
                    }

                    // Types other than 0 and 1 are dropped; a null or empty list empties both
                    // lists and hides both views.
                    public void handleLinks(List<LinkData> linkList) {
                        links.clear();
                        bannerLinks.clear();
                        if (null != linkList && !linkList.isEmpty()) {
                            for (LinkData link : linkList) {
                                if (link.getType() == 0) {
                                    links.add(link);
                                } else if (link.getType() == 1) {
                                    bannerLinks.add(link);
                                }
                            }
                        }
                        linkAdapter.notifyDataSetChanged();
                        if (null != mRvLink) {
                            if (links.isEmpty()) {
                                mRvLink.setVisibility(View.GONE);
                            } else {
                                mRvLink.setVisibility(View.VISIBLE);
                            }
                        }
                        // A new banner adapter is created on each load instead of updating the old
                        // one.
                        if (null != mBanner) {
                            if (bannerLinks.isEmpty()) {
                                mBanner.setVisibility(View.GONE);
                            } else {
                                mBanner.setVisibility(View.VISIBLE);
                                mBanner.setAdapter(new BannerImageAdapter(bannerLinks) {
                                    @Override
                                    public void onBindView(Object holder, Object link, int position, int size) {
                                        bindLinkBanner((BannerImageHolder) holder, (LinkData) link, position, size);
                                    }

                                    // Skips binding when the activity is already destroyed, so no
                                    // image load or click listener is set on a dead activity.
                                    public void bindLinkBanner(BannerImageHolder holder, LinkData link, int position, int size) {
                                        if (!ActivityUtils.isActivityDestroyed(getAttachActivity())) {
                                            GlideImageLoader.with(getAttachActivity())
                                                    .load(link.getIconUrl())
                                                    .into(holder.imageView);
                                            holder.imageView.setOnClickListener(
                                                    v -> {
                                                        openLink(link, v);
                                                    }
                                            );
                                        }
                                    }

                                    private void openLink(LinkData link, View v) {
                                        H5Activity.start(getAttachActivity(), link.getUrl());
                                    }
                                }).setIndicator(new CircleIndicator(getAttachActivity()));
                            }
                        }
                    }

                    // On failure both lists keep their previous content.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Loads games from the game SDK and keeps at most the first five.
     */
    private void loadGames() {
        CmGameSdk.loadGameInfoList(new IGameInfoListCallback() {
            @Override
            public void onGameInfoListLoaded(List<GameInfo> games, boolean success) {
                // The callback parameter shadows the field, which is why the field is reached
                // through ServiceFragment.this.
                ServiceFragment.this.games.clear();
                if (null != games) {
                    // For example, eight games returned gives the first five; three gives all
                    // three.
                    if (games.size() <= 5) {
                        ServiceFragment.this.games.addAll(games);
                    } else {
                        for (int i = 0; i < 5; i++) {
                            ServiceFragment.this.games.add(games.get(i));
                        }
                    }
                }
                gameAdapter.notifyDataSetChanged();
                if (null != mLlGame) {
                    if (ServiceFragment.this.games.isEmpty()) {
                        mLlGame.setVisibility(View.GONE);
                    } else {
                        mLlGame.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures leave the previous list on screen.
            @Override
            public void onGameInfoListFailed(Throwable throwable) {

            }
        });
    }

    /**
     * Requests the second game list, signed with the MD5 of channel, timestamp and secret in that
     * order.
     */
    private void loadGames2() {
        String channel = "14819";
        long nowTimeStamp = System.currentTimeMillis();
        String key = "YOUR_SHANDW_SECRET";
        // The timestamp here stays in milliseconds, unlike the seconds used in the login URL.
        String sign = Md5Util.encode(channel + String.valueOf(nowTimeStamp) + key);
        // The channel string is parsed back to an integer for the request.
        MiscApi.getGameList(com.hjq.demo.model.ServerUrls.GAME_LIST_URL, Integer.valueOf(channel), nowTimeStamp, sign)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleGame2List((List<Game2Data.ListBean>) o);
                    }

                    // Keeps at most five games; null leaves the list empty and hides the section.
                    public void handleGame2List(List<Game2Data.ListBean> game2List) {
                        games2.clear();
                        if (null != game2List) {
                            if (game2List.size() <= 5) {
                                ServiceFragment.this.games2.addAll(game2List);
                            } else {
                                for (int i = 0; i < 5; i++) {
                                    ServiceFragment.this.games2.add(game2List.get(i));
                                }
                            }
                        }
                        game2Adapter.notifyDataSetChanged();
                        if (null != mLlGame2) {
                            if (games2.isEmpty()) {
                                mLlGame2.setVisibility(View.GONE);
                            } else {
                                mLlGame2.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Unlike the other list loaders, a failure here shows the message as a toast.
                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Loads red envelope tasks and keeps at most six; also called after a finished task and on
     * RedEnvelopeUpdateEvent.
     */
    private void loadRedEnvelopes() {
        RedEnvelopeService.getRedEnvelopeList()
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleRedEnvelopes((List<RedEnvelopeData>) o);
                    }

                    public void handleRedEnvelopes(List<RedEnvelopeData> redEnvelopeList) {
                        redEnvelopes.clear();
                        if (null != redEnvelopeList && !redEnvelopeList.isEmpty()) {
                            // For example, nine entries returned gives the first six.
                            if (redEnvelopeList.size() <= 6) {
                                redEnvelopes.addAll(redEnvelopeList);
                            } else {
                                for (int i = 0; i < 6; i++) {
                                    redEnvelopes.add(redEnvelopeList.get(i));
                                }
                            }
                        }
                        redEnvelopeAdapter.notifyDataSetChanged();
                        if (null != mLlRedEnvelope) {
                            if (redEnvelopes.isEmpty()) {
                                mLlRedEnvelope.setVisibility(View.GONE);
                            } else {
                                mLlRedEnvelope.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Asks for type 2 tasks with showCancel set to 1, then merges the two lists in the response.
     */
    private void loadTasks() {
        DqbhTaskListParams params = new DqbhTaskListParams();
        params.setShowCancel(1);
        params.setType(2);
        DqbhApi.getTaskListV2(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleTasks((DqbhTaskListData2) o);
                    }

                    // Fills up to six rows from the first list, tops up from the second, and uses
                    // the second list alone, uncapped, when the first is empty.
                    public void handleTasks(DqbhTaskListData2 taskData) {
                        tasks.clear();
                        if (null != taskData) {
                            if (!taskData.getTaskInfoList().isEmpty()) {
                                // Six or more first-list tasks take all six slots and the second
                                // list is ignored.
                                if (taskData.getTaskInfoList().size() >= 6) {
                                    for (int i = 0; i < 6; i++) {
                                        tasks.add(taskData.getTaskInfoList().get(i));
                                    }
                                } else {
                                    tasks.addAll(taskData.getTaskInfoList());
                                    // Remaining slots for the second list; for example, four
                                    // first-list tasks and five second-list tasks give 4 + 2 = 6
                                    // rows.
                                    int beeReservedCnt = 6 - tasks.size();
                                    if (taskData.getBeeTaskInfoList().size() >= beeReservedCnt) {
                                        for (int i = 0; i < beeReservedCnt; i++) {
                                            tasks.add(taskData.getBeeTaskInfoList().get(i));
                                        }
                                    } else {
                                        tasks.addAll(taskData.getBeeTaskInfoList());
                                    }
                                }
                            } else if (!taskData.getBeeTaskInfoList().isEmpty()) {
                                tasks.addAll(taskData.getBeeTaskInfoList());
                            }
                        }
                        taskAdapter.notifyDataSetChanged();
                        if (null != mLlTask) {
                            if (tasks.isEmpty()) {
                                mLlTask.setVisibility(View.GONE);
                            } else {
                                mLlTask.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Failures keep the previous task list.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * Each section header and its list wrapper share a case, so tapping either opens the same
     * screen.
     */
    @OnClick({ R.id.ll_service_red_envelope, R.id.ll_service_taobaoke, R.id.ll_service_game_rv, R.id.ll_service_game2_rv,
            R.id.ll_service_dqbh_rv, R.id.ll_service_red_envelope_rv, R.id.rl_service_game, R.id.rl_service_game2, R.id.rl_service_dqbh })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_service_game_rv:
            case R.id.rl_service_game:
                startActivity(GameBaoQuActivity.class);
                break;
            case R.id.ll_service_game2_rv:
            case R.id.rl_service_game2:
                // Builds the same signed login URL as a second-list game row, but ends with
                // sdw_simple=3 instead of a game id.
                String channelId = "14819";
                String secret = "YOUR_SHANDW_SECRET";
                long time = System.currentTimeMillis();
                String userId = String.valueOf(UserPrefs.getInstance().getUser().getId());
                String avatar = "aa.png";
                String name = "aa";
                String gender = "0";
                String phone = TextUtils.isEmpty(UserPrefs.getInstance().getUser().getMobile()) ? "1111111111" : UserPrefs.getInstance().getUser().getMobile();
                String params = "channel=" + channelId + "&openid=" + userId + "&time=" + time / 1000 + "&nick=" + name + "&avatar=" + avatar + "&sex=" + gender + "&phone=" + phone;
                String sign = Md5Util.encode(params + secret);
                String url = "https://www.shandw.com/auth/?" + params + "&sign=" + sign + "&sdw_simple=3";
                H5Activity.start(getAttachActivity(), url);
                break;
            case R.id.ll_service_taobaoke:
                startActivity(TaoBaoKeMainActivity.class);
                break;
            case R.id.ll_service_dqbh_rv:
            case R.id.rl_service_dqbh:
                startActivity(DqbhMainActivity.class);
                break;
            case R.id.ll_service_red_envelope_rv:
            case R.id.ll_service_red_envelope:
                startActivity(RedEnvelopeActivity.class);
                break;
        }
    }

    /**
     * Requests two template feed ads for the given code and places them in the two containers once
     * each renders.
     */
    private void loadNativeExpressAd(String codeId) {
        // 广告宽度（dp）：屏幕宽度减去左右边距
        WindowManager wm = (WindowManager) getAttachActivity().getSystemService(android.content.Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Width in dp is the screen width minus the qb_px_24 margin, divided by density; for
        // example 1080 px minus 48 px at density 3 gives 344.
        int adWidth = (int) ((outMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.qb_px_24)) / outMetrics.density);
        float adHeight = 0.0F;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();

        // Loads are asynchronous; containers are filled later in the render callbacks, not here.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                if (null != mExpressContainerFirst) {
                    mExpressContainerFirst.removeAllViews();
                    mExpressContainerFirst.setVisibility(View.GONE);
                }
                if (null != mExpressContainerSecond) {
                    mExpressContainerSecond.removeAllViews();
                    mExpressContainerSecond.setVisibility(View.GONE);
                }
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20899, i + s);
                switchBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Index 0 goes to the first container and index 1 to the second; an older ad in
                // the same slot is destroyed first.
                if (list.size() >= 1) {
                    if (null != firstExpressAd) {
                        firstExpressAd.destroy();
                    }
                    firstExpressAd = list.get(0);
                    // The listener is bound before render, so the render callbacks have somewhere
                    // to report.
                    bindExpressAd(firstExpressAd, mExpressContainerFirst);
                    firstExpressAd.render();
                }
                if (list.size() >= 2) {
                    if (null != secondExpressAd) {
                        secondExpressAd.destroy();
                    }
                    secondExpressAd = list.get(1);
                    bindExpressAd(secondExpressAd, mExpressContainerSecond);
                    secondExpressAd.render();
                }
                // Load success is reported even when the list holds fewer than two ads.
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20800, null);
            }
        });
    }

    /**
     * Reports clicks, impressions and render results under the current adCode, and puts the ad
     * view into its container only once it renders.
     */
    private void bindExpressAd(TTNativeExpressAd ad, FrameLayout container) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                // 广告被点击
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20801, null);
            }

            @Override
            public void onAdShow(View view, int i) {
                // 广告展示
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20804, null);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // 模板渲染失败
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20803, null);
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // 模板渲染成功
                if (null != container) {
                    // Any earlier view is removed first, so the container never holds more than
                    // one ad.
                    container.removeAllViews();
                    container.addView(view);
                    container.setVisibility(View.VISIBLE);
                    RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20802, null);
                }
            }
        });
        // Uses the SDK's own dislike dialog rather than the custom one.
        setExpressDislike(ad, container, false);
    }

    /**
     * 设置广告的不喜欢回调
     *
     * @param dislikeCustom 是否使用自定义dislike弹窗
     */
    private void setExpressDislike(TTNativeExpressAd ad, FrameLayout container, boolean dislikeCustom) {
        if (dislikeCustom) {
            // 使用自定义的dislike弹窗
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no filter words the custom dialog is not set at all.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) return;
            DislikeDialog dislikeDialog = new DislikeDialog(getAttachActivity(), dislikeInfo);
            dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterSelected(FilterWord filterWord) {
                    if (null != container) {
                        //用户选择不喜欢原因后，移除广告展示
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            // The cancel and show callbacks do nothing; only a selection removes the ad.
            ad.setDislikeCallback(getAttachActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (null != container) {
                        //用户选择不喜欢原因后，移除广告展示
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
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
    }

    /**
     * Loads two TENCENT template feed ads with the same width rule as the other provider and a
     * height of 0.
     */
    private void loadGdtExpressAd(String codeId) {
        // 广告宽度（dp）：屏幕宽度减去左右边距
        WindowManager wm = (WindowManager) getAttachActivity().getSystemService(android.content.Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int adWidth = (int) ((outMetrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.qb_px_24)) / outMetrics.density);

        // A new loader object is built on every call, including when switchBackupAd calls it.
        gdtExpressAdLoader = new NativeExpressAD2(getAttachActivity(), codeId, new NativeExpressAD2.AdLoadListener() {

            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                // Success is reported before the list is checked, so an empty list still counts as
                // loaded.
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20800, null);
                if (list.size() > 0) {
                    // The first ad is kept only if its container is bound; the second needs both
                    // its container and at least two ads.
                    if (null != mExpressContainerFirst) {
                        mExpressContainerFirst.removeAllViews();
                        if (null != firstGdtExpressData) {
                            firstGdtExpressData.destroy();
                        }
                        firstGdtExpressData = list.get(0);
                        bindGdtExpressAd(mExpressContainerFirst, firstGdtExpressData);
                    }
                    if (null != mExpressContainerSecond && list.size() >= 2) {
                        mExpressContainerSecond.removeAllViews();
                        if (null != secondGdtExpressData) {
                            secondGdtExpressData.destroy();
                        }
                        secondGdtExpressData = list.get(1);
                        bindGdtExpressAd(mExpressContainerSecond, secondGdtExpressData);
                    }
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports 20899 with the error code and message joined, then attempts the backup
                // code once.
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20899, adError.getErrorCode() + adError.getErrorMsg());
                switchBackupAd();
            }
        });
        gdtExpressAdLoader.setAdSize(adWidth, 0);
        gdtExpressAdLoader.loadAd(2);
    }

    /**
     * Listeners are set before render at the end, so every render result reaches them.
     */
    private void bindGdtExpressAd(FrameLayout container, NativeExpressADData2 adData) {
        adData.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() { //广告点击回调
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20801, null);
            }

            @Override
            public void onExposed() { //广告曝光回调
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20804, null);
            }

            @Override
            public void onRenderSuccess() { //广告渲染成功回调
                // Reports render success and swaps in the ad view only when the container is
                // bound; a null ad view leaves it empty.
                if (null != container) {
                    RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20802, null);
                    container.removeAllViews();
                    if (adData.getAdView() != null) {
                        container.addView(adData.getAdView());
                    }
                }
            }

            @Override
            public void onRenderFail() { //广告渲染失败回调
                RequestHelper.request(getAttachActivity(), adCode, Constants.RESULT_CODE_20803, null);
            }

            // Closing empties the container and destroys that ad.
            @Override
            public void onAdClosed() { // 广告关闭回调
                if (null != container) {
                    container.removeAllViews();
                    adData.destroy();
                }
            }
        });
        // All video events are ignored.
        adData.setMediaListener(new MediaEventListener() {
            @Override
            public void onVideoCache() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }
        });
        adData.render();
    }

    /**
     * Loads a reward video; the load callback keeps the ad and its listener, and the cached
     * callback plays it.
     */
    private void loadBytedanceRewardVideo(String codeId) {
        AdSlot adSlot;
        // useExpressSlot chooses between a slot with a 500 by 500 dp template size and one
        // without.
        if (useExpressSlot) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .build();
        }
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // 代码位请求失败上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10001, code + message);
                // 视频加载失败重试
                retryRewardVideo();
            }

            // 视频缓存完成后展示
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The cached callback relies on the load callback having already stored the ad in
                // the field.
                rewardVideoCached = true;
                bytedanceRewardVideoAd.showRewardVideoAd(getAttachActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Cleared once shown; the playing ad still calls the listener set at load.
                bytedanceRewardVideoAd = null;
                hideLoading();
            }

            // 视频素材加载完毕就会回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoCached = false;
                bytedanceRewardVideoAd = ad;
                bytedanceRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Starts at 0 for each loaded ad and becomes 1 on a click, which is what
                    // onAdClose submits.
                    private int clickState;
                    @Override
                    public void onAdShow() {
                        // 展示给用户广告上报
                        RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10002, null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // 代码位点击穿山甲广告后上报
                        clickState = 1;
                        RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10003, null);
                    }

                    @Override
                    public void onAdClose() {
                        // 关闭全屏视频广告即可上报红包点击
                        submitRedEnvelopeClick(clickState);
                    }

                    @Override
                    public void onVideoComplete() {
                        // 视频播放完毕后上报
                        RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10004, null);
                    }

                    @Override
                    public void onVideoError() {
                        // 视频播放失败上报
                        RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10005, null);
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        // 奖励验证后上报
                        RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10006, null);
                    }

                    @Override
                    public void onSkippedVideo() {
                        // 点击跳过视频后上报
                        RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10007, null);
                    }
                });
            }

            // This overload is left empty; playback is started from the overload that receives the
            // ad.
            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Loads a TENCENT reward video and plays it once cached, reporting each stage under
     * adSpaceCode.
     */
    private void loadGdtRewardVideo(String codeId) {
        gdtRewardVideoAd = new RewardVideoAD(getAttachActivity(), codeId, new RewardVideoADListener() {
            // Per-ad click flag; 1 after any click and submitted on close.
            private int clickState;

            @Override
            public void onADLoad() {
            }

            @Override
            public void onADShow() {
                //广告展示上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10002, null);
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onADClick() {
                clickState = 1;
                //广告点击上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10003, null);
            }

            @Override
            public void onVideoComplete() {
                //视频播放完毕后上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10004, null);
            }

            @Override
            public void onADClose() {
                //关闭全屏视频广告即可上报红包点击
                submitRedEnvelopeClick(clickState);
            }

            @Override
            public void onReward() {
                //获得奖励上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10006, null);
            }

            // Reports 10005 with the code and message, then queues one retry with the second
            // provider.
            @Override
            public void onError(AdError adError) {
                // 错误上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10005, adError.getErrorCode() + adError.getErrorMsg());
                // 切换备用广告重试
                retryRewardVideo();
            }

            @Override
            public void onVideoCached() {
                // Loading is hidden before the validity check, so an ad that fails it leaves no
                // spinner and plays nothing.
                hideLoading();
                VideoAdValidity validity = gdtRewardVideoAd.checkValidity();
                // Only NONE_CACHE and VALID are played; every other state is ignored.
                switch (validity) {
                    case NONE_CACHE:
                    case VALID:
                        gdtRewardVideoAd.showAD(getAttachActivity());
                        break;
                    default:
                        break;
                }
            }
        });
        gdtRewardVideoAd.loadAD();
    }

    /**
     * Loads a BAIDU reward video and plays it when the download succeeds.
     */
    private void loadBaiduRewardVideo(String codeId) {
        baiduRewardVideoAd = new RewardVideoAd(getAttachActivity(), codeId, new RewardVideoAd.RewardVideoAdListener() {
            private int clickState;

            @Override
            public void onAdShow() {
                // 展示上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10002, null);
            }

            @Override
            public void onAdClick() {
                clickState = 1;
                // 点击上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10003, null);
            }

            @Override
            public void playCompletion() {
                // 视频播放完毕后上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10004, null);
            }

            @Override
            public void onAdClose(float playScale) {
                //关闭全屏视频广告即可上报红包点击
                submitRedEnvelopeClick(clickState);
            }

            // The error string is not sent; only 10005 is reported before the retry.
            @Override
            public void onAdFailed(String error) {
                // 视频播放失败上报
                RequestHelper.request(getAttachActivity(), adSpaceCode, Constants.RESULT_CODE_10005, null);
                // 视频错误重试
                retryRewardVideo();
            }

            @Override
            public void onVideoDownloadSuccess() {
                //视频素材加载完成后播放
                hideLoading();
                // Plays only while the field still holds the ad that was loaded.
                if (baiduRewardVideoAd != null) {
                    baiduRewardVideoAd.show();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
            }
        }, true);

        baiduRewardVideoAd.load();
    }

    /**
     * Moves feed ads to the backup code once per loadServiceAd round; a second failure returns
     * here and does nothing.
     */
    private void switchBackupAd() {
        if (!backupAdUsed) {
            backupAdUsed = true;
            if (adPosition != null) {
                // adCode is replaced so later reports from the backup ads carry the backup code.
                adCode = adPosition.getAdCodeBackup();
                // A backup company that is neither TENCENT nor BYTE_DANCE loads nothing, leaving
                // the containers as they are.
                if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                    loadGdtExpressAd(adCode);
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                    loadNativeExpressAd(adCode);
                }
            } else {
                // With no stored ad position both containers are hidden.
                mExpressContainerFirst.setVisibility(View.GONE);
                mExpressContainerSecond.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Retries a failed reward video at most once per task, with the row's second ad code and
     * company.
     */
    private void retryRewardVideo() {
        // Posting through the title bar runs the retry on the main thread after the current SDK
        // callback returns.
        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                // 出错后切换备份广告再试一次，不再递归
                if (!secondAdRetried) {
                    secondAdRetried = true;
                    // With no current row the retry flag is still spent but nothing is loaded.
                    if (redEnvelope != null) {
                        adSpaceCode = redEnvelope.getSecondAdSpaceCode();
                        if ("TENCENT".equals(redEnvelope.getSecondAdCompany())) {
                            loadGdtRewardVideo(adSpaceCode);
                        } else if ("BYTE_DANCE".equals(redEnvelope.getSecondAdCompany())) {
                            loadBytedanceRewardVideo(adSpaceCode);
                        } else if ("BAIDU".equals(redEnvelope.getSecondAdCompany())) {
                            loadBaiduRewardVideo(adSpaceCode);
                        }
                    }
                } else {
                    // After the one retry, a further failure hides loading and shows a toast.
                    hideLoading();
                    showToast("视频播放失败，请稍候重试");
                }
            }
        });
    }

    /**
     * Destroys both template feed ads and drops the reward video references when the view goes
     * away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 记得销毁广告
        if (bytedanceRewardVideoAd != null) {
            // 穿山甲视频广告
            bytedanceRewardVideoAd = null;
        }
        if (null != firstExpressAd) {
            firstExpressAd.destroy();
            firstExpressAd = null;
        }
        if (null != secondExpressAd) {
            secondExpressAd.destroy();
            secondExpressAd = null;
        }

        if (gdtRewardVideoAd != null) {
            // 腾讯广点通视频广告
            gdtRewardVideoAd = null;
        }

        // TENCENT feed data is destroyed but its fields keep pointing to it.
        if (null != firstGdtExpressData) {
            firstGdtExpressData.destroy();
        }

        if (null != secondGdtExpressData) {
            secondGdtExpressData.destroy();
        }
    }

    /**
     * Starts a red envelope task on the server, then loads the reward video named on the row;
     * loading stays up until the video caches or the flow fails.
     */
    private void doRedEnvelopeTask(RedEnvelopeData redEnvelope) {
        showLoading();
        // 调具体的任务
        RedEnvelopeTaskGetParams params = new RedEnvelopeTaskGetParams();
        // The sub id and type of the row identify the task, and the reply is the order id.
        params.setTaskId(redEnvelope.getSubId());
        params.setType(redEnvelope.getType());
        RedEnvelopeService.getRedEnvelopeTaskReward(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleTaskReward((Integer) o);
                    }

                    public void handleTaskReward(Integer orderId) {
                        // Each new task gets its own single retry.
                        secondAdRetried = false;
                        taskOrderId = orderId;
                        // Reports and loaders use the row's first ad code; retryRewardVideo
                        // switches to the second.
                        adSpaceCode = redEnvelope.getAdSpaceCode();
                        if ("BYTE_DANCE".equals(redEnvelope.getAdCompany())) {
                            loadBytedanceRewardVideo(adSpaceCode);
                        } else if ("TENCENT".equals(redEnvelope.getAdCompany())) {
                            loadGdtRewardVideo(adSpaceCode);
                        } else if ("BAIDU".equals(redEnvelope.getAdCompany())) {
                            loadBaiduRewardVideo(adSpaceCode);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Sends the click state (0 or 1) for the current row and order, then shows progress or
     * completion.
     */
    private void submitRedEnvelopeClick(int click) {
        showLoading();
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(redEnvelope.getSubId());
        params.setTaskOrderId(taskOrderId);
        params.setClick(click);
        RedEnvelopeService.submitRedEnvelope(params)
                    .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                    .subscribe(new SingleApiObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            handleSubmitResult((RedEnvelopeSubSubmitData) o);
                        }

                        public void handleSubmitResult(RedEnvelopeSubSubmitData data) {
                            hideLoading();
                            if (null != data) {
                                // For example, a cycle of 5 with 3 completed gives "再观看2个视频".
                                int remainingTimes = data.getCycle() - data.getCompletedTimes();
                                // Any status other than 1 means more videos are needed; needClick
                                // shows when shouldClickNext is 1.
                                if (data.getStatus() != 1) {
                                    showRewardDialog("再观看" + remainingTimes + "个视频", redEnvelope.getCommission(), data.getShouldClickNext() == 1, false);
                                } else {
                                    new RedEnvelopeDialog.RedEnvelopeBuilder(getAttachActivity())
                                            .setCanceledOnTouchOutside(false)
                                            .setIcon(R.drawable.dqbh_liwu)
                                            .setTitle("任务完成，点击领取奖励")
                                            .show();
                                    // After completion the list is reloaded, which turns the row
                                    // into its claim state.
                                    loadRedEnvelopes();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoading();
                            // Failure message 410024 opens a rewatch dialog instead of a toast.
                            if (String.valueOf(410024).equals(msg)) {
                                new RedEnvelopeDialog.RedEnvelopeBuilder(getAttachActivity())
                                        .setCanceledOnTouchOutside(false)
                                        .setIcon(R.drawable.dqbh_shipin)
                                        .setTitle("未点击视频中的广告\n需重新观看视频")
                                        .setTitleColor(R.color.color_FF6632)
                                        .show();
                            } else {
                                showToast(msg);
                            }
                        }
                    });
    }

    /**
     * Claims a finished red envelope by id and shows the amount with the plus sign.
     */
    private void receiveRedEnvelope(int id, String amount) {
        showLoading();
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(id);
        RedEnvelopeService.confirmRedEnvelope(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleReceived((String) o);
                    }

                    public void handleReceived(String received) {
                        hideLoading();
                        // The server's string result is not used; the amount comes from the row.
                        showRewardDialog("已领取", amount, false, true);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Shows the reward dialog; confirming posts RedEnvelopeUpdateEvent, which the handler in this
     * class answers by reloading the list.
     */
    private void showRewardDialog(String title, String amount, boolean needWatchOpacity, boolean showAdd) {
        new RedEnvelopeDialog.RedEnvelopeBuilder(getAttachActivity())
                .setCanceledOnTouchOutside(false)
                .setTitle(title)
                .setNeedClickVisible(needWatchOpacity)
                .setAmount(amount, showAdd)
                .setConfirmListener(ServiceFragment::onDialogDismissed)
                .show();
    }

    /**
     * Static because it uses only EventBus and no fragment state.
     */
    private static void onDialogDismissed(BaseDialog dialog) {
        EventBus.getDefault().post(new RedEnvelopeUpdateEvent());
    }

    /**
     * Checks the user's ongoing type 2 tasks first; any existing one is offered in a dialog
     * instead of starting the new task.
     */
    private void startTask(DqbhTaskData task) {
        DqbhApi.getOngoingTasks(UserPrefs.getInstance().getUser().getId(), 2)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleOngoingTasks((List<DqbhTaskOngoingData>) o);
                    }

                    public void handleOngoingTasks(List<DqbhTaskOngoingData> ongoingList) {
                        if (null != ongoingList && !ongoingList.isEmpty()) {
                            showOngoingTaskDialog(task, ongoingList.get(0));
                        } else {
                            // Type 2 tasks are grabbed through the API, type 6 tasks are handed to
                            // the CPA task SDK, and other types do nothing.
                            if (task.getType() == 2) {
                                grabTask(task);
                            } else if (task.getType() == 6) {
                                com.valmevik.cattaskcore.app.CTCTaskManager.sdkCheckCpaTasking(getAttachActivity(), String.valueOf(task.getId()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Reserves the task for the user, then shows its notes; loading is hidden later by the note
     * dialog, the detail screen or the failure.
     */
    private void grabTask(DqbhTaskData task) {
        showLoadingText("拼命抢任务中...");
        DqbhTaskGetParams params = new DqbhTaskGetParams();
        params.setPhone(UserPrefs.getInstance().getUser().getMobile());
        params.setTaskId(task.getId());
        params.setTaskName(task.getName());
        params.setType(task.getType());
        params.setUserId(UserPrefs.getInstance().getUser().getId());
        DqbhApi.receiveTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleGrabResult((Integer) o);
                    }

                    public void handleGrabResult(Integer id) {
                        // Posted before the dialog so the task list reloads with the grabbed task.
                        EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                        showTaskNoteDialog(id, task);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * With a note, asks the user to continue or give up; without one, opens the detail screen
     * straight away.
     */
    private void showTaskNoteDialog(Integer id, DqbhTaskData task) {
        if (!TextUtils.isEmpty(task.getTaskNote())) {
            hideLoading();
            new ConfirmDialog2.Builder(getAttachActivity())
                    .setTitle("任务须知")
                    .setMessage(task.getTaskNote())
                    .setConfirmText("继续")
                    .setCancelText("放弃")
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setConfirmListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            openTaskDetail(task, id);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // Giving up cancels the grabbed order by its id and dismisses the
                            // dialog on both success and failure.
                            DqbhTaskCancelParams params = new DqbhTaskCancelParams();
                            params.setId(id);
                            params.setTaskId(task.getId());
                            params.setTaskType(task.getType());
                            DqbhApi.cancelTask(params)
                                    .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                                    .subscribe(new SingleApiObserver() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            handleCancelResult((Integer) o);
                                        }

                                        public void handleCancelResult(Integer id) {
                                            EventBus.getDefault().post(new DqbhTaskUpdateEvent());
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            showToast(msg);
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .show();
        } else {
            openTaskDetail(task, id);
        }
    }

    /**
     * Wraps a freshly grabbed task as ongoing data, with the grab id and cancel duration, and
     * passes it to the detail screen under "data".
     */
    private void openTaskDetail(DqbhTaskData task, Integer id) {
        hideLoading();
        DqbhTaskOngoingData taskOngoingData = new DqbhTaskOngoingData();
        taskOngoingData.setTaskInfo(task);
        taskOngoingData.setId(id);
        taskOngoingData.setTaskName(task.getName());
        taskOngoingData.setDuration(task.getCancelDuration());
        Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
        intent.putExtra("data", taskOngoingData);
        startActivity(intent);
    }

    /**
     * Offers the first ongoing task: start cancels it and begins the new one, continue resumes the
     * ongoing one.
     */
    private void showOngoingTaskDialog(DqbhTaskData task, DqbhTaskOngoingData data) {
        new OngoingTaskDialog.Builder(getAttachActivity())
                .bindTask(data)
                .setListener(new OngoingTaskDialog.OngoingTaskListener() {
                    @Override
                    public void onStart(BaseDialog2 dialog) {
                        cancelTask(task, data);
                    }

                    @Override
                    public void onContinue(BaseDialog2 dialog2, DqbhTaskOngoingData ongoingData) {
                        // Type 2 resumes in the detail screen, type 6 in the CPA SDK, and other
                        // types do nothing.
                        if (ongoingData.getType() == 2) {
                            // 进入详情
                            Intent intent = new Intent(getAttachActivity(), DqbhTaskDetailActivity.class);
                            intent.putExtra("data", ongoingData);
                            startActivity(intent);
                        } else if (ongoingData.getType() == 6) {
                            com.valmevik.cattaskcore.app.CTCTaskManager.sdkCpaTaskDetail(String.valueOf(ongoingData.getTaskId()), "", false, "");
                        }
                    }
                })
                .show();
    }

    /**
     * Cancels the ongoing task using its own order id, task id and type, then starts the new task.
     */
    private void cancelTask(DqbhTaskData task, DqbhTaskOngoingData data) {
        DqbhTaskCancelParams params = new DqbhTaskCancelParams();
        params.setId(data.getId());
        params.setTaskId(data.getTaskInfo().getId());
        params.setTaskType(data.getType());
        DqbhApi.cancelTask(params)
                .as(RxLifecycleUtils.bindUntilDestroy(getAttachActivity()))
                .subscribe(new SingleApiObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleCancelResult((Integer) o);
                    }

                    public void handleCancelResult(Integer id) {
                        // The ongoing task's type, not the new task's, decides whether the new one
                        // is grabbed or handed to the CPA SDK.
                        if (data.getType() == 2) {
                            grabTask(task);
                        } else if (data.getType() == 6) {
                            com.valmevik.cattaskcore.app.CTCTaskManager.sdkCheckCpaTasking(getAttachActivity(), String.valueOf(task.getId()));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Runs on the main thread, so it can reload the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedEnvelopeUpdateEvent(RedEnvelopeUpdateEvent event) {
        loadRedEnvelopes();
    }

    /**
     * Reloads tasks after any grab or cancel posts the update event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDqbhTaskUpdateEvent(DqbhTaskUpdateEvent event) {
        loadTasks();
    }

    /**
     * Static because binding needs nothing from the fragment; the status text is its only
     * clickable child.
     */
    static class RedEnvelopeAdapter extends BaseQuickAdapter {

        RedEnvelopeAdapter(@Nullable List data) {
            super(R.layout.item_service_red_envelope, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            convertRedEnvelope(helper, (RedEnvelopeData) item);
        }

        protected void convertRedEnvelope(@NonNull BaseViewHolder helper, RedEnvelopeData item) {
            helper.setText(R.id.tv_item_service_red_envelope_title, item.getName());
            helper.setText(R.id.tv_item_service_red_envelope_description, item.getDescription());
            // Received shows disabled "已领取"; complete but unclaimed shows enabled "领取红包";
            // incomplete shows progress, for example "（2/5）".
            if (item.getCompleteStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    helper.setText(R.id.tv_item_service_red_envelope_status, "已领取");
                    helper.setEnabled(R.id.tv_item_service_red_envelope_status, false);
                } else {
                    helper.setText(R.id.tv_item_service_red_envelope_status, "领取红包");
                    helper.setEnabled(R.id.tv_item_service_red_envelope_status, true);
                }
            } else if (item.getCompleteStatus() == 0) {
                helper.setText(R.id.tv_item_service_red_envelope_status, "立即领取（" + item.getCompletedTimes() + "/" + item.getCycle() +"）");
                helper.setEnabled(R.id.tv_item_service_red_envelope_status, true);
            }
            // Registers the status view so the fragment's child click listener receives its taps.
            helper.addOnClickListener(R.id.tv_item_service_red_envelope_status);
        }
    }

    /**
     * Inner class because image loading needs the fragment's attached activity.
     */
    class GameAdapter extends BaseQuickAdapter {

        GameAdapter(@Nullable List<GameInfo> data) {
            super(R.layout.item_service_game, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            convertGame(helper, (GameInfo) item);
        }

        protected void convertGame(@NonNull BaseViewHolder helper, GameInfo item) {
            ImageLoader.with(getAttachActivity())
                    .load(item.getIconUrlSquare())
                    .into((ImageView) helper.getView(R.id.iv_item_service_game_icon));
            helper.setText(R.id.tv_item_service_game_title, item.getName());
            helper.setText(R.id.tv_item_service_game_description, item.getSlogan());
            helper.addOnClickListener(R.id.tv_item_service_game_status);
        }
    }

    /**
     * Reuses the first game row layout, so the same status view id triggers the click handler.
     */
    class Game2Adapter extends BaseQuickAdapter {

        Game2Adapter(@Nullable List<Game2Data.ListBean> data) {
            super(R.layout.item_service_game, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            convertGame2(helper, (Game2Data.ListBean) item);
        }

        protected void convertGame2(@NonNull BaseViewHolder helper, Game2Data.ListBean item) {
            ImageLoader.with(getAttachActivity())
                    .load(item.getIcon())
                    .into((ImageView) helper.getView(R.id.iv_item_service_game_icon));
            helper.setText(R.id.tv_item_service_game_title, item.getName());
            helper.setText(R.id.tv_item_service_game_description, item.getSub());
            helper.addOnClickListener(R.id.tv_item_service_game_status);
        }
    }

    /**
     * Keeps the list it was built with to tell which row is last.
     */
    class DqbhTaskAdapter extends BaseQuickAdapter {
        private List<DqbhTaskData> taskList;

        DqbhTaskAdapter(@Nullable List<DqbhTaskData> data) {
            super(R.layout.item_dqbh_task_list_task, data);
            taskList = data;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            convertTask(helper, (DqbhTaskData) item);
        }

        protected void convertTask(@NonNull BaseViewHolder helper, DqbhTaskData item) {
            ImageLoader.with(getAttachActivity())
                    .load(item.getHeadImgUrl())
                    .into((ImageView) helper.getView(R.id.iv_item_dqbh_task_list_task_icon));
            helper.setText(R.id.tv_item_dqbh_task_list_task_name, item.getName());
            helper.setText(R.id.tv_item_dqbh_task_list_task_remain, String.valueOf(item.getNum()));
            helper.setText(R.id.tv_item_dqbh_task_list_task_amount, item.getCommision());
            helper.setText(R.id.tv_item_dqbh_task_list_task_difficulty, "难度：" + item.getDifficultyLevel());
            // The separator view is hidden on the last row and shown on every other row, using the
            // list size at bind time.
            if (helper.getAdapterPosition() == taskList.size() - 1) {
                helper.setGone(R.id.view, false);
            } else {
                helper.setGone(R.id.view, true);
            }
        }
    }

    /**
     * Each cell shows the link's icon and name; clicks are handled by the fragment's item
     * listener.
     */
    class LinkAdapter extends BaseQuickAdapter {

        LinkAdapter(@Nullable List<LinkData> data) {
            super(R.layout.item_service_link, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            convertLink(helper, (LinkData) item);
        }

        protected void convertLink(@NonNull BaseViewHolder helper, LinkData item) {
            GlideImageLoader.with(getAttachActivity())
                    .load(item.getIconUrl())
                    .into((ImageView) helper.getView(R.id.iv_item_service_link));
            helper.setText(R.id.tv_item_service_link, item.getName());
        }
    }

}
