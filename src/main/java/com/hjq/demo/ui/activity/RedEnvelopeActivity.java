/*
 * Drives a screen of red-envelope tasks. It loads the task list and balance from
 * RedEnvelopeService, shows a native express ad from ByteDance or Tencent in a header container,
 * and runs each task by playing a reward video from ByteDance, Tencent or Baidu. Tapping a row
 * either claims a finished task's reward, or asks the server for a task order id and then loads
 * that task's video. Closing the video submits the order with a flag saying whether the ad was
 * clicked, and the reply shows a keep-watching dialog or a completion dialog before the list
 * reloads. currentTask, taskOrderId and adSpaceCode carry one task across these async callbacks,
 * while backupAdLoaded and secondAdTried let the header ad and the video each fall back to another
 * ad code once.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.RedEnvelopeBalanceData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.helper.FastClickHelper;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.model.api.RedEnvelopeService;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.RedEnvelopeChangeEvent;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.demo.ui.dialog.RedEnvelopeDialog;
import com.hjq.demo.widget.MemberCountView;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RedEnvelopeActivity extends MyActivity {

    @BindView(R.id.rv_red_envelope)
    RecyclerView mRv;
    @BindView(R.id.tv_red_envelope_amount)
    TextView mTvAmount;
    /**
     * Holds the express ad view. It is hidden on a ByteDance load error or a dislike, and set
     * visible again only when a ByteDance ad renders.
     */
    @BindView(R.id.fl_red_envelope)
    FrameLayout mExpressContainerFirst;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    /**
     * Binds each RedEnvelopeData to item_red_envelope. The list it is given is the activity's own
     * redEnvelopeList, so clearing and refilling that list and then calling notifyDataSetChanged
     * refreshes the rows.
     */
    static class RedEnvelopeAdapter extends BaseQuickAdapter<RedEnvelopeData, BaseViewHolder> {

        RedEnvelopeAdapter(@Nullable List<RedEnvelopeData> data) {
            super(R.layout.item_red_envelope, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, RedEnvelopeData item) {
            baseViewHolder.setText(R.id.tv_item_red_envelope_title, item.getName());
            baseViewHolder.setText(R.id.tv_item_red_envelope_description, item.getDescription());
            baseViewHolder.setText(R.id.tv_item_red_envelope_note, item.getTaskNote());
            baseViewHolder.setText(R.id.tv_item_red_envelope_count, item.getJoinedNum() + "人已报名");
            MemberCountView memberCountView = baseViewHolder.getView(R.id.mcv_item_red_envelope);
            memberCountView.setRandomItemCount(20);
            // The status button has three shown states. completeStatus 1 with receiveStatus 1 is a
            // disabled already-claimed label. completeStatus 1 otherwise is an enabled claim
            // label. completeStatus 0 shows progress. These match the branches of the click
            // handler in initData.
            if (item.getCompleteStatus() == 1) {
                if (item.getReceiveStatus() == 1) {
                    baseViewHolder.setText(R.id.tv_item_red_envelope_status, "已领取");
                    baseViewHolder.setEnabled(R.id.tv_item_red_envelope_status, false);
                } else {
                    baseViewHolder.setText(R.id.tv_item_red_envelope_status, "领取红包");
                    baseViewHolder.setEnabled(R.id.tv_item_red_envelope_status, true);
                }
            } else if (item.getCompleteStatus() == 0) {
                // Progress reads completedTimes/cycle, e.g. 2 of 5 watched videos shows (2/5).
                baseViewHolder.setText(R.id.tv_item_red_envelope_status, "立即领取（" + item.getCompletedTimes() + "/" + item.getCycle() + "）");
                baseViewHolder.setEnabled(R.id.tv_item_red_envelope_status, true);
            }
            // Registers the button with the item-child click listener set in initData. A disabled
            // view takes no taps, so an already-claimed row cannot be claimed again from the list.
            baseViewHolder.addOnClickListener(R.id.tv_item_red_envelope_status);
        }
    }

    /**
     * Loader made in initData, shared by the ByteDance reward video and the ByteDance express ad.
     */
    private TTAdNative adNative;
    /**
     * Loaded ByteDance reward video; cleared right after the cache callback shows it.
     */
    private TTRewardVideoAd ttRewardVideoAd;
    private RewardVideoAD qqRewardVideoAd;
    private RewardVideoAd baiduRewardVideoAd;
    private RedEnvelopeAdapter adapter;
    /**
     * Backs the adapter and is only cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<RedEnvelopeData> redEnvelopeList = new ArrayList<>();
    /**
     * Order id returned by getRedEnvelopeTaskReward in startTask, sent back with the submit after
     * the video closes.
     */
    private int taskOrderId;
    /**
     * Ad code of the reward video now loading. retryWithSecondAd switches it to the task's second
     * code, and every reward-video event report uses its current value.
     */
    private String adSpaceCode;
    /**
     * Ad code of the header express ad. It starts as the primary code and becomes the backup code
     * in loadBackupAd, and every express event report uses its current value.
     */
    private String adCode;
    /**
     * Ad strategy entry for the redPacketList position, kept so loadBackupAd can read the backup
     * company and code.
     */
    private AdStrategy.AdPositionVoListBean adPositionBean;
    /**
     * Set once the backup express ad has been requested, so a failing backup does not start
     * another load. Only initData resets it.
     */
    private volatile boolean backupAdLoaded;
    /**
     * True once the second reward-video code has been tried. startTask resets it, so each task
     * start gets one retry.
     */
    private volatile boolean secondAdTried;
    /**
     * Starts false. loadTtRewardVideo adds a 500 by 500 express size to the slot only when it is
     * true.
     */
    private boolean useLargeExpressSize = false;
    /**
     * Whether the last ByteDance reward video reached its cache callback; reset when a new ad
     * loads.
     */
    private boolean ttVideoCached = false;
    /**
     * Task whose row was tapped last. submitTaskClick and retryWithSecondAd read it, so it must be
     * set before startTask runs.
     */
    private RedEnvelopeData currentTask;
    /**
     * Express ad objects are kept so onDestroy can release them.
     */
    private TTNativeExpressAd ttExpressAd;
    private NativeExpressAD2 qqNativeExpressAd;
    private NativeExpressADData2 qqNativeExpressData;

    /**
     * Sets up the header express ad and the task list. The ad is requested only when the
     * red-envelope ad switch in UserPrefs is on and the stored ad code list is not empty.
     */
    @Override
    protected void initData() {
        TTAdManager ttAdManager = AdManager.get();
        AdManager.get().requestPermissionIfNecessary(this);
        adNative = ttAdManager.createAdNative(getApplicationContext());
        if (UserPrefs.getInstance().isAdRedEnvelopeListOpen() && !UserPrefs.getInstance().getAdCodeList().isEmpty()) {
            Iterator<AdStrategy.AdPositionVoListBean> iterator = UserPrefs.getInstance().getAdCodeList().iterator();
            while (iterator.hasNext()) {
                AdStrategy.AdPositionVoListBean next = iterator.next();
                // Only the first entry whose position is redPacketList is used, because the break
                // ends the scan. A company other than BYTE_DANCE or TENCENT loads nothing.
                if ("redPacketList".equals(next.getAdPosition())) {
                    // Clearing the flag before the primary load lets a later failure request the
                    // backup exactly once.
                    backupAdLoaded = false;
                    adPositionBean = next;
                    adCode = next.getAdCode();
                    if ("BYTE_DANCE".equals(next.getAdCompany())) {
                        loadTtNativeExpress(next.getAdCode());
                    } else if ("TENCENT".equals(next.getAdCompany())) {
                        loadQqNativeExpress(next.getAdCode());
                    }
                    break;
                }
            }
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedEnvelopeAdapter(redEnvelopeList);
        mRv.setAdapter(adapter);
        // Row clicks come only from the status button registered in convert.
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> {
            // Rapid repeat taps are dropped, so one tap cannot start two video loads or two
            // claims.
            if (FastClickHelper.isFastClick()) {
                return;
            }
            // Stored before any request so the video callbacks and the retry logic know which task
            // they belong to.
            currentTask = redEnvelopeList.get(position);
            // A finished but unclaimed row claims the reward, and an unfinished row starts a
            // video. A claimed row or any other status value does nothing.
            if (currentTask.getCompleteStatus() == 1 && currentTask.getReceiveStatus() != 1) {
                receiveReward(currentTask.getId(), currentTask.getCommission());
            } else if (currentTask.getCompleteStatus() == 0) {
                startTask(currentTask);
            }
        });
    }

    /**
     * Fetches the task list and also requests the balance. A failed list request is ignored, which
     * leaves the current rows on screen.
     */
    @Override
    protected void loadRedEnvelopeList() {
        RedEnvelopeService.getRedEnvelopeList()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<List<RedEnvelopeData>>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(List<RedEnvelopeData> data) {
                        showRedEnvelopeList(data);
                    }

                    public void showRedEnvelopeList(List<RedEnvelopeData> data) {
                        // The list is cleared even when data is null or empty, so an empty reply
                        // removes old rows and shows the module-closed toast.
                        redEnvelopeList.clear();
                        if (data != null && !data.isEmpty()) {
                            redEnvelopeList.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        if (redEnvelopeList.isEmpty()) {
                            toast("红包模块暂时关闭，后续会再更新上线！");
                        }
                    }
                });
        loadBalance();
    }

    /**
     * Shows the total red-packet amount formatted by MoneyFormatter. A failed request or a null
     * body leaves the text unchanged.
     */
    private void loadBalance() {
        RedEnvelopeService.getRedEnvelopeBalance()
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RedEnvelopeBalanceData>() {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(RedEnvelopeBalanceData data) {
                        showBalance(data);
                    }

                    public void showBalance(RedEnvelopeBalanceData data) {
                        if (data != null) {
                            mTvAmount.setText(MoneyFormatter.format(data.getTotalRedPacket()));
                        }
                    }
                });
    }

    /**
     * The withdraw button opens RedEnvelopeBalanceActivity.
     */
    @OnClick({R.id.tv_red_envelope_withdraw})
    public void OnClick(View view) {
        startActivity(RedEnvelopeBalanceActivity.class);
    }

    /**
     * Loads a ByteDance reward video for the given code and shows it once it is cached. A load
     * error reports the code and message, then hands over to retryWithSecondAd.
     */
    private void loadTtRewardVideo(String codeId) {
        AdSlot adSlot;
        if (useLargeExpressSize) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_LOAD_ERROR, "" + code + message);
                retryWithSecondAd();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A newly loaded ad is not cached yet; the flag turns true in the cache callback.
                ttVideoCached = false;
                ttRewardVideoAd = ad;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Starts at 0 for each loaded ad, because every load makes a new listener. It
                    // becomes 1 when the user taps the ad bar and is sent on close.
                    private int clickFlag;

                    @Override
                    public void onAdShow() {
                        RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_SHOW, null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        clickFlag = 1;
                        RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_CLICK, null);
                    }

                    @Override
                    public void onAdClose() {
                        // Any close, whether the video was watched through or skipped, submits the
                        // task order with this video's click flag.
                        submitTaskClick(clickFlag);
                    }

                    @Override
                    public void onVideoComplete() {
                        RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_COMPLETE, null);
                    }

                    @Override
                    public void onVideoError() {
                        RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_ERROR, null);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_REWARD, null);
                    }

                    @Override
                    public void onSkippedVideo() {
                        RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_SKIP, null);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }

            // Only this overload shows the ad; the no-argument overload above does nothing.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd fullAd) {
                ttVideoCached = true;
                ttRewardVideoAd.showRewardVideoAd(RedEnvelopeActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // After showing, the field is cleared so the activity no longer holds the shown
                // ad.
                ttRewardVideoAd = null;
                // The loading indicator started in startTask stays up until the video is ready to
                // play.
                hideLoading();
            }
        });
    }

    /**
     * Loads a Tencent reward video and shows it from onVideoCached. A failure reports the error
     * code and message, then tries the second code.
     */
    private void loadQqRewardVideo(String codeId) {
        qqRewardVideoAd = new RewardVideoAD(this, codeId, new RewardVideoADListener() {
            private int clickFlag;

            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                hideLoading();

                // The field is null here only after onDestroy has cleared it, and then nothing is
                // shown.
                if (qqRewardVideoAd != null) {
                    VideoAdValidity adValidity = qqRewardVideoAd.checkValidity();
                    // VALID and NONE_CACHE are shown. Any other validity leaves the ad unshown,
                    // and loading was already hidden above.
                    switch (adValidity) {
                        case NONE_CACHE:
                        case VALID:
                            qqRewardVideoAd.showAD(RedEnvelopeActivity.this);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onADShow() {
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_SHOW, null);
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_REWARD, null);
            }

            @Override
            public void onADClick() {
                clickFlag = 1;
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_CLICK, null);
            }

            @Override
            public void onVideoComplete() {
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_COMPLETE, null);
            }

            @Override
            public void onADClose() {
                // Submits the order with 1 if the ad was clicked during this video, else the
                // default 0.
                submitTaskClick(clickFlag);
            }

            @Override
            public void onError(AdError adError) {
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_ERROR, adError.getErrorCode() + adError.getErrorMsg());
                retryWithSecondAd();
            }
        });
        qqRewardVideoAd.loadAD();
    }

    /**
     * Loads a Baidu reward video and shows it as soon as its video has downloaded. A failure
     * reports the reason and tries the second code.
     */
    private void loadBaiduRewardVideo(String codeId) {
        baiduRewardVideoAd = new RewardVideoAd(this, codeId, new RewardVideoAd.RewardVideoAdListener() {
            private int clickFlag;

            @Override
            public void onAdShow() {
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_SHOW, null);
            }

            @Override
            public void onAdClick() {
                clickFlag = 1;
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_CLICK, null);
            }

            // The play scale is not used; any close submits the order with the click flag.
            @Override
            public void onAdClose(float playScale) {
                submitTaskClick(clickFlag);
            }

            @Override
            public void onAdFailed(String reason) {
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_ERROR, reason);
                retryWithSecondAd();
            }

            @Override
            public void onVideoDownloadSuccess() {
                hideLoading();
                if (baiduRewardVideoAd != null) {
                    baiduRewardVideoAd.show();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void playCompletion() {
                RequestHelper.request(RedEnvelopeActivity.this, adSpaceCode, Constants.REWARD_VIDEO_COMPLETE, null);
            }
        }, true);
        baiduRewardVideoAd.load();
    }

    /**
     * Releases ad objects after the base teardown. The ByteDance and Tencent express ads are
     * destroyed, while the ByteDance and Tencent reward-video references are only cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttRewardVideoAd != null) {
            ttRewardVideoAd = null;
        }
        if (qqRewardVideoAd != null) {
            qqRewardVideoAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
            ttExpressAd = null;
        }
        if (qqNativeExpressData != null) {
            qqNativeExpressData.destroy();
        }
    }

    /**
     * Asks the server to open an order for the task's sub id and type, then loads the video from
     * the company named on the task. Loading stays shown while the video loads. A request failure
     * hides loading and toasts the server message.
     */
    private void startTask(final RedEnvelopeData task) {
        showLoading();
        RedEnvelopeTaskGetParams params = new RedEnvelopeTaskGetParams();
        params.setTaskId(task.getSubId());
        params.setType(task.getType());
        RedEnvelopeService.getRedEnvelopeTaskReward(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<Integer>() {
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(Integer data) {
                        handleTaskStart(data);
                    }

                    public void handleTaskStart(Integer data) {
                        // Each task start gets a fresh single retry.
                        secondAdTried = false;
                        taskOrderId = data;
                        // The primary code comes from the task; retryWithSecondAd may later
                        // replace it with the second code.
                        adSpaceCode = task.getAdSpaceCode();
                        if ("BYTE_DANCE".equals(task.getAdCompany())) {
                            loadTtRewardVideo(adSpaceCode);
                        } else if ("TENCENT".equals(task.getAdCompany())) {
                            loadQqRewardVideo(adSpaceCode);
                        } else if ("BAIDU".equals(task.getAdCompany())) {
                            loadBaiduRewardVideo(adSpaceCode);
                        }
                    }
                });
    }

    /**
     * Reports that currentTask's order was watched, with clickFlag 1 when the ad was clicked and 0
     * otherwise. Each network's close callback calls this, so currentTask and taskOrderId must
     * still hold the task started in startTask.
     */
    private void submitTaskClick(int clickFlag) {
        showLoading();
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(currentTask.getSubId());
        params.setTaskOrderId(taskOrderId);
        params.setClick(clickFlag);
        RedEnvelopeService.submitRedEnvelope(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<RedEnvelopeSubSubmitData>() {
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        // The failure message is compared with the code 410024. That reply shows a
                        // non-cancelable dialog saying the ad in the video was not clicked and the
                        // video must be watched again. Every other message is toasted.
                        if (String.valueOf(410024).equals(msg)) {
                            RedEnvelopeDialog.RedEnvelopeBuilder builder = new RedEnvelopeDialog.RedEnvelopeBuilder(RedEnvelopeActivity.this)
                                    .setCancelable(false);
                            builder.setIcon(R.drawable.dqbh_shipin)
                                    .setTitle("未点击视频中的广告\n需重新观看视频")
                                    .setTitleColor(R.color.color_FF6632)
                                    .show();
                        } else {
                            toast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(RedEnvelopeSubSubmitData data) {
                        handleSubmitResult(data);
                    }

                    public void handleSubmitResult(RedEnvelopeSubSubmitData data) {
                        hideLoading();
                        // Videos still to watch, e.g. cycle 3 with 1 completed gives 2, which
                        // appears in the dialog title.
                        int remaining = data.getCycle() - data.getCompletedTimes();
                        // Status 1 means the task is complete. Any other status asks for another
                        // video, and shouldClickNext 1 turns on the need-click part of that
                        // dialog.
                        if (data.getStatus() != 1) {
                            showWatchDialog("再观看" + remaining +
                                            "个视频", currentTask.getCommission(),
                                    data.getShouldClickNext() == 1, false);
                        } else {
                            RedEnvelopeDialog.RedEnvelopeBuilder builder = new RedEnvelopeDialog.RedEnvelopeBuilder(RedEnvelopeActivity.this)
                                    .setCancelable(false);
                            builder.setIcon(R.drawable.dqbh_liwu)
                                    .setTitle("任务完成，点击领取奖励")
                                    .show();
                            // The completion dialog has no confirm hook here, so the list reload
                            // and the change event are sent straight away.
                            loadRedEnvelopeList();
                            EventBus.getDefault().post(new RedEnvelopeChangeEvent());
                        }
                    }
                });
    }

    /**
     * Claims the reward for a finished task by id. On success it shows the amount in a dialog
     * whose confirm reloads the list. The amount shown is the commission from the tapped row, not
     * anything from the reply.
     */
    private void receiveReward(int id, String commission) {
        showLoading();
        RedEnvelopeSubmitParams params = new RedEnvelopeSubmitParams();
        params.setTaskId(id);
        RedEnvelopeService.confirmRedEnvelope(params)
                .as(RxLifecycleUtils.bindUntilDestroy(this))
                .subscribe(new SingleApiObserver<String>() {
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        toast(msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        handleReceived(data);
                    }

                    public void handleReceived(String data) {
                        hideLoading();
                        showWatchDialog("已领取", commission, false, true);
                    }
                });
    }

    /**
     * Shows a non-cancelable RedEnvelopeDialog with the given title and amount. needClick toggles
     * the need-click part, and flag goes to setAmount with the amount: true when claiming, false
     * after a watched video. Confirming calls refreshAfterDialog.
     */
    private void showWatchDialog(String title, String amount, boolean needClick, boolean flag) {
        RedEnvelopeDialog.RedEnvelopeBuilder builder = new RedEnvelopeDialog.RedEnvelopeBuilder(this)
                .setCancelable(false);
        builder.setTitle(title)
                .setNeedClickVisible(needClick)
                .setAmount(amount, flag)
                .setConfirmListener((RedEnvelopeDialog.OnConfirmListener) dialog -> refreshAfterDialog(dialog))
                .show();
    }

    /**
     * Reloads the list and balance and posts RedEnvelopeChangeEvent on the default EventBus for
     * its subscribers; the dialog argument is not used.
     */
    private void refreshAfterDialog(BaseDialog dialog) {
        loadRedEnvelopeList();
        EventBus.getDefault().post(new RedEnvelopeChangeEvent());
    }

    /**
     * Requests one ByteDance express ad sized to the screen width less padding, in dp. On load it
     * binds listeners and renders, and the view enters the header when rendering succeeds. On
     * error it empties and hides the header and tries the backup once.
     */
    private void loadTtNativeExpress(String adSpaceCode) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        float density = metrics.density;
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        // Converts pixels to dp, e.g. a 1080 px screen with 48 px padding at density 3 gives (1080
        // - 48) / 3 = 344.
        int expressWidth = (int) ((screenWidth - padding) / density);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adSpaceCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mExpressContainerFirst != null) {
                    mExpressContainerFirst.removeAllViews();
                    mExpressContainerFirst.setVisibility(View.GONE);
                }
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_LOAD_ERROR, code + message);
                loadBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, since the slot asks for one.
                ttExpressAd = ads.get(0);
                // Listeners are set before render so the render result is caught.
                bindTtExpressAd(ttExpressAd, mExpressContainerFirst);
                ttExpressAd.render();
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_LOAD, null);
            }
        });
    }

    private void bindTtExpressAd(TTNativeExpressAd ad, final FrameLayout container) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_CLICK, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_SHOW, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_RENDER_FAIL, null);
            }

            // Replaces whatever the container held with the rendered view and makes it visible.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                    container.setVisibility(View.VISIBLE);
                }
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_RENDER_SUCCESS, null);
            }
        });
        // Uses the SDK's own dislike UI; picking a reason removes the ad and hides the container.
        setupDislike(ad, container, false);
    }

    /**
     * With customDialog true, it attaches DislikeDialog only when the ad offers filter words and
     * never sets the SDK callback. Otherwise it registers the SDK dislike callback, whose
     * onSelected clears and hides the container.
     */
    private void setupDislike(TTNativeExpressAd ad, final FrameLayout container, boolean customDialog) {
        if (customDialog) {
            DislikeInfo callback = ad.getDislikeInfo();
            if (callback != null && callback.getFilterWords() != null && !callback.getFilterWords().isEmpty()) {
                DislikeDialog dialog = new DislikeDialog(this, callback);
                dialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterSelected(FilterWord filterWord) {
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                    }
                });
                ad.setDislikeDialog(dialog);
            }
            return;
        }
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (container != null) {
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

    /**
     * Requests one Tencent express ad with the same dp width as the ByteDance path. Success clears
     * the container and binds the first ad, while no fill reports the error and tries the backup
     * once.
     */
    private void loadQqNativeExpress(String adSpaceCode) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        float density = metrics.density;
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_24);
        int expressWidth = (int) ((screenWidth - padding) / density);
        qqNativeExpressAd = new NativeExpressAD2(this, adSpaceCode, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> ads) {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_LOAD, null);
                // An empty result or a missing container leaves the header as it is, though the
                // load event has already been reported.
                if (ads.size() > 0 && mExpressContainerFirst != null) {
                    mExpressContainerFirst.removeAllViews();
                    qqNativeExpressData = ads.get(0);
                    bindQqExpressAd(mExpressContainerFirst, qqNativeExpressData);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_LOAD_ERROR, error.getErrorCode() + error.getErrorMsg());
                loadBackupAd();
            }
        });
        qqNativeExpressAd.setAdSize(expressWidth, 0);
        qqNativeExpressAd.loadAd(1);
    }

    /**
     * Wires event and media listeners to the Tencent ad and starts rendering. The ad view is added
     * only in onRenderSuccess.
     */
    private void bindQqExpressAd(final FrameLayout container, final NativeExpressADData2 data) {
        data.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_CLICK, null);
            }

            @Override
            public void onExposed() {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_SHOW, null);
            }

            @Override
            public void onRenderSuccess() {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_RENDER_SUCCESS, null);
                if (container != null) {
                    container.removeAllViews();
                    // getAdView may be null, and then the container stays empty.
                    if (data.getAdView() != null) {
                        container.addView(data.getAdView());
                    }
                }
            }

            @Override
            public void onRenderFail() {
                RequestHelper.request(RedEnvelopeActivity.this, adCode, Constants.EXPRESS_AD_RENDER_FAIL, null);
            }

            // Closing removes the ad from the header and releases it.
            @Override
            public void onAdClosed() {
                if (container != null) {
                    container.removeAllViews();
                }
                data.destroy();
            }
        });
        data.setMediaListener(new MediaEventListener() {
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
            public void onVideoCache() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }
        });
        // Render is called last so every listener is in place first.
        data.render();
    }

    /**
     * Moves the express ad to the backup company and code after the first load failure.
     * backupAdLoaded makes this run once per screen, so a failing backup ends the chain.
     */
    private void loadBackupAd() {
        if (!backupAdLoaded) {
            backupAdLoaded = true;
            if (adPositionBean != null) {
                // adCode changes before the load so the backup's events are reported under the
                // backup code.
                adCode = adPositionBean.getAdCodeBackup();
                if ("TENCENT".equals(adPositionBean.getAdCompanyBackup())) {
                    loadQqNativeExpress(adCode);
                } else if ("BYTE_DANCE".equals(adPositionBean.getAdCompanyBackup())) {
                    loadTtNativeExpress(adCode);
                }
            } else {
                // Without a strategy entry there is no backup, so the header is hidden.
                mExpressContainerFirst.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when a reward video fails to load. The first call for a task loads the task's second
     * company and code. A later call hides loading and toasts that playback failed. The work is
     * queued with post rather than run inside the SDK callback.
     */
    private void retryWithSecondAd() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!secondAdTried) {
                    secondAdTried = true;
                    if (currentTask != null) {
                        // adSpaceCode is switched so events from the retry are reported under the
                        // second code.
                        adSpaceCode = currentTask.getSecondAdSpaceCode();
                        if ("TENCENT".equals(currentTask.getSecondAdCompany())) {
                            loadQqRewardVideo(adSpaceCode);
                        } else if ("BYTE_DANCE".equals(currentTask.getSecondAdCompany())) {
                            loadTtRewardVideo(adSpaceCode);
                        } else if ("BAIDU".equals(currentTask.getSecondAdCompany())) {
                            loadBaiduRewardVideo(adSpaceCode);
                        }
                    }
                } else {
                    hideLoading();
                    toast("视频播放失败，请稍候重试");
                }
            }
        });
    }

}
