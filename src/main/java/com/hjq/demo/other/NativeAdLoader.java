/*
 * Loads one native express ad for a named position into a FrameLayout, choosing the BYTE_DANCE or
 * TENCENT SDK from the position's configured company. Every lifecycle event is reported to
 * RequestHelper with per-position tracking ids. Callers should construct the loader, call
 * setAdWidth and setContainer, then call loadAd, because both load paths size the ad from adWidth
 * and the callbacks write into adContainer. If the first load fails, fallbackToBackup switches
 * once to the position's backup code and company. destroy releases whichever ad object is still
 * held.
 */
package com.hjq.demo.other;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdPointData;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.ui.dialog.DislikeDialog;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdLoader {

    private MyActivity activity;
    private FrameLayout adContainer;
    private TTAdNative adNative;

    private TTNativeExpressAd expressAd;
    private NativeExpressAD2 tencentAd;
    private NativeExpressADData2 tencentAdData;

    private String adCode;
    private int adWidth;


    /**
     * Tracking ids copied from the matching AdPointData in loadAd; they stay null if no point
     * matches.
     */
    public Integer successTrack;
    public Integer clickTrack;
    public Integer renderSuccessTrack;
    public Integer renderFailTrack;
    public Integer showSuccessTrack;
    public Integer showFailTrack;
    public Integer failTrack;

    private AdStrategy.AdPositionVoListBean adPositionBean;
    /**
     * Set on the first load failure so that the backup is tried at most once per loader.
     */
    private boolean backupUsed;

    public NativeAdLoader(MyActivity activity) {
        this.activity = activity;
        initAdNative();
    }


    /**
     * Creates adNative from the application context so it does not hold the activity; the shared
     * manager may also ask for permissions at this point.
     */
    private void initAdNative() {
        final TTAdManager ttAdManager = AdManager.get();
        AdManager.get().requestPermissionIfNecessary(activity);
        adNative = ttAdManager.createAdNative(activity.getApplicationContext());
    }

    /**
     * The first loop picks tracking ids from the first point whose position matches. The second
     * loop picks the first matching ad config. If no config matches, or its company is neither
     * string, nothing loads and adPositionBean stays null.
     */
    public void loadAd(String adPosition) {
        List<AdPointData> adPointList = CategoryDataLoader.loadAdPoints(activity);
        for (AdPointData pointData : adPointList) {
            if (adPosition.equals(pointData.getAdPosition())) {
                successTrack = pointData.getSuccess();
                clickTrack = pointData.getClick();
                renderSuccessTrack = pointData.getRenderSuccess();
                renderFailTrack = pointData.getRenderFail();
                showSuccessTrack = pointData.getShowSuccess();
                showFailTrack = pointData.getShowFail();
                failTrack = pointData.getFail();
                break;
            }
        }

        List<AdStrategy.AdPositionVoListBean> list = UserPrefs.getInstance().getAdCodeList();
        for (AdStrategy.AdPositionVoListBean positionBean : list) {
            if (adPosition.equals(positionBean.getAdPosition())) {

                adPositionBean = positionBean;
                // The field records the code currently in use so that every callback reports it;
                // fallbackToBackup later overwrites it with the backup code.
                adCode = positionBean.getAdCode();

                if ("BYTE_DANCE".equals(positionBean.getAdCompany())) {
                    loadByteDanceAd(positionBean.getAdCode());
                } else if ("TENCENT".equals(positionBean.getAdCompany())) {
                    loadTencentAd(positionBean.getAdCode());
                }
                break;
            }
        }
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setContainer(FrameLayout container) {
        this.adContainer = container;
    }

    /**
     * Either ad may be null depending on which SDK served the load; nulling the fields makes a
     * repeat call do nothing.
     */
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (tencentAdData != null) {
            tencentAdData.destroy();
            tencentAdData = null;
        }
    }

    private void loadByteDanceAd(final String adCode) {

        // Requests one ad with deep links enabled, using the width from setAdWidth and a height of
        // 0.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 0)
                .build();
        adNative.loadNativeExpressAd(
                adSlot,
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The failure reason is code and message joined as one string, e.g. 40004
                        // and "no ad" become "40004no ad".
                        adContainer.removeAllViews();
                        RequestHelper.request(activity, NativeAdLoader.this.adCode, failTrack, code + message);
                        fallbackToBackup();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ad) {
                        // Only the first ad is used, matching the count of 1 requested.
                        expressAd = ad.get(0);
                        bindExpressListener(expressAd);
                        // The listener is bound before render so that the render outcome reaches
                        // onRenderSuccess or onRenderFail.
                        expressAd.render();
                        RequestHelper.request(activity, NativeAdLoader.this.adCode, NativeAdLoader.this.successTrack, null);
                    }
                });
    }

    private void bindExpressListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                RequestHelper.request(activity, adCode, clickTrack, null);
            }

            @Override
            public void onAdShow(View view, int type) {
                RequestHelper.request(activity, adCode, showSuccessTrack, null);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                RequestHelper.request(activity, adCode, showFailTrack, null);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces anything already in the container with the rendered view and makes the
                // container visible.
                adContainer.removeAllViews();
                adContainer.addView(view);
                adContainer.setVisibility(View.VISIBLE);
                RequestHelper.request(activity, adCode, renderSuccessTrack, null);
            }
        });
        // Passes false, so the SDK's own dislike UI is used instead of DislikeDialog.
        bindDislike(ad, false);
    }


    /**
     * With customStyle, a DislikeDialog is attached only when the SDK supplies filter words.
     * Otherwise the SDK dislike callback is set. Either way, choosing a reason empties and hides
     * the container.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
            dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterSelected(FilterWord filterword) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }


    private void loadTencentAd(final String adCode) {

        // The success hit is reported before the list size is checked, so an empty list still
        // counts as a success but shows nothing.
        tencentAd = new NativeExpressAD2(activity, adCode, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> adList) {
                RequestHelper.request(activity, NativeAdLoader.this.adCode, successTrack, null);
                if (adList.size() > 0) {
                    adContainer.removeAllViews();
                    tencentAdData = adList.get(0);
                    bindTencentListener(adContainer, tencentAdData);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                RequestHelper.request(activity, NativeAdLoader.this.adCode, failTrack, error.getErrorCode() + error.getErrorMsg());
                fallbackToBackup();
            }
        });
        // Width comes from adWidth and the height is 0; loadAd(1) asks for a single ad.
        tencentAd.setAdSize(adWidth, 0);
        tencentAd.loadAd(1);
    }


    /**
     * Binds event and media listeners, then calls render last so the render callbacks are already
     * in place. A successful render swaps the ad view into the container, and closing the ad
     * clears the container and destroys the ad data.
     */
    private void bindTencentListener(final FrameLayout container, final NativeExpressADData2 adData) {
        adData.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() {
                RequestHelper.request(activity, adCode, clickTrack, null);
            }

            @Override
            public void onExposed() {
                RequestHelper.request(activity, adCode, showSuccessTrack, null);
            }

            @Override
            public void onRenderSuccess() {
                RequestHelper.request(activity, adCode, renderSuccessTrack, null);
                container.removeAllViews();
                // getAdView can be null even after a successful render; then the container is left
                // empty.
                if (adData.getAdView() != null) {
                    container.addView(adData.getAdView());
                }
            }

            @Override
            public void onRenderFail() {
                RequestHelper.request(activity, adCode, renderFailTrack, null);
            }

            @Override
            public void onAdClosed() {
                container.removeAllViews();
                adData.destroy();
            }
        });

        adData.setMediaListener(new MediaEventListener() {
            @Override
            public void onVideoCache() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoPause() {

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


    // 主广告加载失败时，只尝试一次备用广告
    private void fallbackToBackup() {
        // Once backupUsed is set, later failures, including a failure of the backup itself, do
        // nothing. With no position config, the container is hidden. An unrecognised backup
        // company leaves the ad unloaded.
        if (!backupUsed) {
            backupUsed = true;
            if (adPositionBean != null) {
                adCode = adPositionBean.getAdCodeBackup();
                if ("TENCENT".equals(adPositionBean.getAdCompanyBackup())) {
                    loadTencentAd(adCode);
                } else if ("BYTE_DANCE".equals(adPositionBean.getAdCompanyBackup())) {
                    loadByteDanceAd(adCode);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

}
