/*
 * Shows the list of task types passed in by the launching intent and lets the user pick one. It
 * returns the updated list and the chosen entry with result code 11000. Separately, loadData may
 * show a banner ad in mExpressContainer, loaded from either the Tencent or the ByteDance ad SDK
 * depending on the matching ad position. Each ad event is reported through RequestHelper with a
 * result code. A load or render failure switches once to the position's backup code and company,
 * guarded by backupAdUsed. onDestroy releases the SDK objects and empties the container.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.hjq.umeng.UmengAnalytics;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class TaskTypeActivity extends MyActivity implements UnifiedBannerADListener {

    @BindView(R.id.rv_task_type)
    RecyclerView mRv;
    @BindView(R.id.fl_container)
    FrameLayout mExpressContainer;

    /**
     * Shared by the adapter and the click handler; selection flags are changed in place on these
     * same entries before the list is returned.
     */
    private TaskTypeAdapter adapter;
    private ArrayList<TaskTypeEntity> taskTypeList;

    private TTAdNative ttAdNative;
    /**
     * The ByteDance ad currently held; a newly loaded ad destroys the previous one before
     * replacing it.
     */
    private TTNativeExpressAd ttNativeExpressAd;
    private UnifiedBannerView unifiedBannerView;
    /**
     * The slot code in use right now; switchToBackupAd overwrites it, so later reports carry the
     * backup code.
     */
    private String adCode;
    /**
     * First ad position named "selectTaskType", or null if none matched.
     */
    private AdStrategy.AdPositionVoListBean adPositionBean;
    /**
     * Set when the fallback is first attempted, so any further failure returns early instead of
     * looping between loads.
     */
    private volatile boolean backupAdUsed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_type;
    }

    @Override
    protected void initData() {
        UmengAnalytics.onEvent(this, "70002");
        // The caller must supply the "list" extra, because clearSelection and the click handler
        // iterate it directly.
        taskTypeList = getIntent().getParcelableArrayListExtra("list");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskTypeAdapter(taskTypeList);
        mRv.setAdapter(adapter);

        // A tap deselects every entry, marks the tapped one, and returns both the whole list and
        // that entry, so the caller receives the selection state as well as the choice.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            clearSelection();
            TaskTypeEntity selectedItem = taskTypeList.get(position);
            selectedItem.setSelect(true);
            Intent intent = new Intent();
            intent.putExtra("list", taskTypeList);
            intent.putExtra("data", selectedItem);
            setResult(11000, intent);
            finish();
        });

    }

    @Override
    protected void loadData() {
        // All three must hold: the user is logged in, the ad flag is on, and the code list is not
        // empty. Otherwise no ad is requested and the container keeps its layout visibility.
        if (UserPrefs.getInstance().isLogin() && UserPrefs.getInstance().isAdSelectTaskTypeOpen() && !UserPrefs.getInstance().getAdCodeList().isEmpty()) {
            for (AdStrategy.AdPositionVoListBean positionVoListBean : UserPrefs.getInstance().getAdCodeList()) {
                if ("selectTaskType".equals(positionVoListBean.getAdPosition())) {
                    adPositionBean = positionVoListBean;
                    break;
                }
            }
            if (adPositionBean != null) {
                adCode = adPositionBean.getAdCode();
            } else {
                mExpressContainer.setVisibility(View.GONE);
                return;
            }
            // A company other than these two loads nothing and leaves the container as it is.
            if ("TENCENT".equals(adPositionBean.getAdCompany())) {
                // loadTencentBanner only creates and attaches the view; loadAD starts the request,
                // whose outcome arrives through this activity's UnifiedBannerADListener methods.
                loadTencentBanner().loadAD();
            } else if ("BYTE_DANCE".equals(adPositionBean.getAdCompany())) {
                loadByteDanceAd();
            }
        }
    }

    private void clearSelection() {
        for (TaskTypeEntity item : taskTypeList) {
            item.setSelect(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttNativeExpressAd != null) {
            ttNativeExpressAd.destroy();
        }
        if (ttAdNative != null) {
            ttAdNative = null;
        }
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
        }
        // Nulling the container lets later SDK callbacks that null-check it skip the detached
        // view.
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            mExpressContainer = null;
        }
    }

    /**
     * Each ByteDance attempt, including the backup attempt, creates a fresh loader and asks for
     * permissions if needed before requesting.
     */
    private void loadByteDanceAd() {
        ttAdNative = AdManager.getInstance().createAdNative(TaskTypeActivity.this);
        AdManager.getInstance().requestPermissionIfNecessary(TaskTypeActivity.this);
        loadByteDanceExpressAd();
    }

    private void loadByteDanceExpressAd() {
        // Clears any previous ad view before a new request.
        mExpressContainer.removeAllViews();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        float expressViewWidth = point.x;
        float expressViewHeight = 0;
        // Requests a single banner whose accepted width is the full display width in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Hides the container and reports 20499 with the error code and message joined as
                // text; for example, code 40001 with message "x" gives "40001x". It then tries the
                // backup.
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
                RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20499, i + s);
                switchToBackupAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns with no report and no fallback, so the container stays
                // as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (ttNativeExpressAd != null) {
                    ttNativeExpressAd.destroy();
                }
                ttNativeExpressAd = ads.get(0);
                // Listeners are attached before render() so that the render success and failure
                // callbacks are received.
                bindExpressAd(ttNativeExpressAd);
                ttNativeExpressAd.render();
                // 20400 marks a successful load; whether rendering worked is reported later by
                // onRenderSuccess or onRenderFail.
                RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20400, null);
            }
        });
    }

    /**
     * Render success places the ad's view into the container and shows it, while render failure
     * reports 20403 and falls back to the backup ad.
     */
    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20401, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20404, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20403, null);
                switchToBackupAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20402, null);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                    mExpressContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // Passing false selects the SDK-provided dislike callback instead of the custom dialog.
        setupDislike(ad, false);
    }

    /**
     * When activeBid is true, builds a DislikeDialog from the ad's filter words and skips the
     * setup when there are none; otherwise registers the SDK's dislike callback. Either way, a
     * choice by the user empties and hides the container.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean activeBid) {
        if (activeBid) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(TaskTypeActivity.this, dislikeInfo);
            dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterSelected(FilterWord filterWord) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(TaskTypeActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                        mExpressContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    //腾讯联盟
    private UnifiedBannerView loadTencentBanner() {
        // Any earlier banner is removed from the container and destroyed before a new one is built
        // for the current adCode.
        if (unifiedBannerView != null) {
            mExpressContainer.removeView(unifiedBannerView);
            unifiedBannerView.destroy();
        }
        unifiedBannerView = new UnifiedBannerView(this, adCode, this);
        // The refresh interval is set to 0.
        unifiedBannerView.setRefresh(0);
        if (mExpressContainer != null) {
            mExpressContainer.addView(unifiedBannerView, createBannerLayoutParams());
        }
        return unifiedBannerView;
    }

    @NonNull
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // Height is width divided by 6.4, rounded; for example, a 1080 px wide display gives
        // round(168.75) = 169 px.
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    @Override
    public void onNoAD(AdError adError) {
        // Reports the failure in the same format as the ByteDance onError, then hides the
        // container and tries the backup.
        RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20499, adError.getErrorCode() + adError.getErrorMsg());
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }
        switchToBackupAd();
    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADExposure() {
        // Exposure uses the same code, 20404, as the ByteDance onAdShow, so both SDKs report into
        // a single set of codes.
        RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20404, null);
    }

    @Override
    public void onADClosed() {
        // Closing only hides the container and sends no report.
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onADClicked() {
        RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20401, null);
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADReceive() {
        // The container is shown only once an ad has been received.
        RequestHelper.request(TaskTypeActivity.this, adCode, Constants.RESULT_CODE_20400, null);
        if (mExpressContainer != null) {
            mExpressContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onADCloseOverlay() {

    }

    /**
     * The first call swaps adCode to the backup code and loads from the backup company; later
     * calls do nothing. An unrecognised backup company loads nothing, but adCode is still
     * switched.
     */
    private void switchToBackupAd() {
        if (backupAdUsed) {
            return;
        }
        backupAdUsed = true; // 标记备用广告已使用
        if (adPositionBean != null) {
            adCode = adPositionBean.getAdCodeBackup();
            if ("TENCENT".equals(adPositionBean.getAdCompanyBackup())) {
                loadTencentBanner().loadAD();
            } else if ("BYTE_DANCE".equals(adPositionBean.getAdCompanyBackup())) {
                loadByteDanceAd();
            }
        } else {
            mExpressContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Renders one row per entry, with the check icon visible only on the selected entry.
     */
    class TaskTypeAdapter extends BaseQuickAdapter<TaskTypeEntity, BaseViewHolder> {

        TaskTypeAdapter(@Nullable List<TaskTypeEntity> data) {
            super(R.layout.item_task_type, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaskTypeEntity item) {
            // Both branches set the icon, because a recycled row would otherwise keep the previous
            // entry's state.
            if (item.isSelect()) {
                helper.setVisible(R.id.iv_item_task_type, true);
            }else{
                helper.setVisible(R.id.iv_item_task_type, false);
            }
            helper.setText(R.id.tv_item_task_type, item.getName());
        }
    }
}
