/*
 * Builds a centered dialog with three choices (back to list, cancel task, close), each forwarded
 * to a TaskDetailListener before the dialog is torn down. For a logged-in user with the ad
 * platform switch on, it also looks up the "removeTask" ad position. It then loads a banner into
 * the container through UnifiedBannerView or TTAdNative, depending on the position's company. A
 * failed load or render switches once to the position's backup code and company, tracked by the
 * destroyed flag, and a second failure hides the container. Each ad event is reported through
 * RequestHelper with a result code, and onDestroy releases whatever ad objects exist.
 */
package com.hjq.demo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 *    desc   : 任务详情对话框
 */
public final class TaskDetailDialogs {

    /**
     * One callback per button; the dialog is torn down right after the callback returns.
     */
    public interface TaskDetailListener {

        void onBackList(BaseDialog dialog);

        void onCancelTask(BaseDialog dialog);

        void onClose(BaseDialog dialog);
    }

    public static final class TaskDetailDialog extends Dialogs.DialogBuilder<TaskDetailDialog> implements View.OnClickListener, UnifiedBannerADListener {

        private TaskDetailListener listener;

        private TextView backListView;

        private TextView cancelTaskView;

        private ImageView closeView;

        private MyActivity activity;

        private FrameLayout adContainer;
        /**
         * The first ad-position entry named "removeTask", or null when there is none, in which
         * case no ad loads; it also carries the backup code and company that loadBackupAd uses.
         */
        private AdStrategy.AdPositionVoListBean adPosition;
        /** 广告位 */
        private String adCode;
        /** 穿山甲广告加载类 */
        private TTAdNative adNative;
        /** 穿山甲模板广告 */
        private TTNativeExpressAd expressAd;
        /**
         * The current banner; createBannerView destroys and replaces it when the backup is loaded.
         */
        private UnifiedBannerView bannerView;
        /** 是否已切换到备用广告 */
        private volatile boolean destroyed;

        public TaskDetailDialog(MyActivity activity) {
            super(activity);
            this.activity = activity;

            setContentView(R.layout.dialog_dqbh_task_detail_back);
            setAnimStyle(BaseDialog.AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            backListView = (TextView) findViewById(R.id.tv_back_list);
            cancelTaskView = (TextView) findViewById(R.id.tv_cancel_task);
            closeView = (ImageView) findViewById(R.id.iv_close);
            adContainer = (FrameLayout) findViewById(R.id.fl_container);

            backListView.setOnClickListener(this);
            cancelTaskView.setOnClickListener(this);
            closeView.setOnClickListener(this);

            // No ad loads for logged-out users, when the ad switch is off, or when the position
            // list is empty; the buttons above are wired in every case.
            if (!UserPrefs.getInstance().isLogin()) {
                return;
            }
            // 如果三方广告开关打开，并且广告列表存在，则需要显示广告
            if (!UserPrefs.getInstance().isAdPlatformListOpen() || UserPrefs.getInstance().getAdCodeList().isEmpty()) {
                return;
            }
            List<AdStrategy.AdPositionVoListBean> adCodeStrategy = UserPrefs.getInstance().getAdCodeList();
            // The first entry whose position equals "removeTask" wins, and later duplicates are
            // ignored.
            for (AdStrategy.AdPositionVoListBean bean : adCodeStrategy) {
                if ("removeTask".equals(bean.getAdPosition())) {
                    adPosition = bean;
                    break;
                }
            }
            if (adPosition == null) {
                return;
            }
            // adCode must be set before either loader runs, since both build their request from
            // it. Company values other than the two handled ones load nothing and leave the
            // container as laid out.
            adCode = adPosition.getAdCode();
            if ("TENCENT".equals(adPosition.getAdCompany())) {
                // 腾讯
                UnifiedBannerView bannerView = createBannerView();
                bannerView.loadAD();
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                // 字节
                loadByteDanceAd();
            }
        }

        public TaskDetailDialog setListener(TaskDetailListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps do nothing, not even close the dialog, because this return
            // comes before onDestroy.
            if (listener == null) {
                return;
            }
            if (v == backListView) {
                listener.onBackList(getDialog());
            } else if (v == cancelTaskView) {
                listener.onCancelTask(getDialog());
            } else if (v == closeView) {
                listener.onClose(getDialog());
            }
            onDestroy();
        }

        @Override
        protected void onDestroy() {
            // Ad objects are released after the base teardown. adContainer is cleared last, so
            // later SDK callbacks, which check it for null, skip their view work.
            super.onDestroy();
            // 释放资源
            if (expressAd != null) {
                expressAd.destroy();
            }
            if (adNative != null) {
                adNative = null;
            }
            if (bannerView != null) {
                bannerView.destroy();
            }
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer = null;
            }
        }

        /********************************** 字节跳动广告 Start **********************************/
        /**
         * 加载模板广告
         */
        private void loadExpressAd() {
            // Requires adNative, which loadByteDanceAd creates first. Any previous ad view is
            // cleared before the new request.
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            // 设置广告的宽度
            float expressViewWidth = com.blankj.utilcode.util.SizeUtils.px2dp(getResources().getDimensionPixelSize(R.dimen.qb_px_294));
            float expressViewHeight = 0;//设置为0,高度就会自适应啦

            //step2:创建TT广告请求参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                    .build();

            //step3:调用loadBannerExpressAd()请求广告，请求结果回调到nativeExpressAdListener中
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Reports RESULT_CODE_20299 with the error code and message joined without a
                    // separator; for example, 40001 and "no fill" give "40001no fill".
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20299, code + message);
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    // The first failure loads the backup; once the backup is in use, the container
                    // is hidden instead. If the container is already null the else branch runs,
                    // but loadBackupAd returns at once because the flag is set.
                    if (destroyed && adContainer != null) {
                        // 备用广告也加载失败，隐藏布局
                        adContainer.setVisibility(View.INVISIBLE);
                    } else {
                        loadBackupAd();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty result returns without trying the backup, leaving the container
                    // empty.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // A previously loaded ad is destroyed before being replaced, so only one is
                    // held.
                    if (expressAd != null) {
                        expressAd.destroy();
                    }
                    // Only the first ad is used, and the request asks for one. Listeners are bound
                    // before render() so its outcome reaches onRenderSuccess or onRenderFail.
                    expressAd = ads.get(0);
                    bindInteraction(expressAd);
                    //render express ad
                    expressAd.render();
                    // 广告加载成功
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20200, null);
                }
            });
        }

        /**
         * Reports click, show and render outcomes with their result codes. A successful render
         * puts the returned view in the container and shows it, and a failed render falls back to
         * the backup ad.
         */
        private void bindInteraction(TTNativeExpressAd ad) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20201, null);
                }

                @Override
                public void onAdShow(View view, int type) {
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20204, null);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // 渲染广告失败，请求备用广告
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20203, null);
                    // Does nothing when the backup is already in use, leaving the container as it
                    // is.
                    loadBackupAd();
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20202, null);
                    //返回view的宽高 单位 dp
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
            //dislike设置
            bindDislike(ad, false);
        }

        /**
         * 穿山甲关闭广告
         */
        private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
            // The only call passes false, so the default dislike popup is used. Either path clears
            // and hides the container once the user picks a reason, and the custom path returns
            // early when the ad offers no filter words.
            if (customStyle) {
                //使用自定义样式
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo == null || dislikeInfo.getFilterWords() == null
                        || dislikeInfo.getFilterWords().isEmpty()) {
                    return;
                }

                final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                    @Override
                    public void onFilterSelected(FilterWord filterWord) {
                        //用户选择不喜欢原因后，移除广告展示
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                            adContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
                return;
            }
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.INVISIBLE);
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
         * 加载字节跳动广告
         */
        private void loadByteDanceAd() {
            // adNative must exist before loadExpressAd dereferences it, so this order matters.
            adNative = AdManager.getInstance().createAdNative(activity);
            // 请求权限
            AdManager.getInstance().requestPermissionIfNecessary(activity);
            // 加载模板广告
            loadExpressAd();
        }
        /********************************** 字节跳动广告 End **********************************/

        /********************************** 腾讯广告 Start **********************************/
        /**
         * 创建腾讯广告 SDK Banner
         */
        private UnifiedBannerView createBannerView() {
            // A previous banner is removed and destroyed, as when switching to the backup, so at
            // most one banner is attached. The new view gets this builder as its listener and is
            // added to the container before the caller calls loadAD.
            if (bannerView != null) {
                adContainer.removeView(bannerView);
                bannerView.destroy();
            }
            // Built with the current adCode, so loadBackupAd sets the backup code before calling
            // this.
            bannerView = new UnifiedBannerView(activity, adCode, this);
            // 关闭自动刷新
            bannerView.setRefresh(0);
            adContainer.addView(bannerView, createBannerLayoutParams());
            return bannerView;
        }

        /**
         * 广告大小
         */
        private FrameLayout.LayoutParams createBannerLayoutParams() {
            // The height keeps a 6.4 to 1 width-to-height ratio, rounded; for example, a width of
            // 882 px gives 882 / 6.4 = 137.8, so 138 px.
            int width = getResources().getDimensionPixelSize(R.dimen.qb_px_294);
            int height = Math.round(width / 6.4f);
            return new FrameLayout.LayoutParams(width, height);
        }
        /********************************** 腾讯广告 End **********************************/

        @Override
        public void onNoAD(AdError adError) {
            // Mirrors the TTAdNative onError path: it reports with code and message joined, then
            // falls back once or hides the container.
            RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20299, adError.getErrorCode() + adError.getErrorMsg());
            if (destroyed && adContainer != null) {
                // 备用广告也加载失败，隐藏布局
                adContainer.setVisibility(View.INVISIBLE);
            } else {
                loadBackupAd();
            }
        }

        @Override
        public void onADReceive() {
            // Reports success and shows the container; the banner view was already added in
            // createBannerView.
            RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20200, null);
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onADExposure() {
            RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20204, null);
        }

        @Override
        public void onADClosed() {
            // Closing the banner hides the container but keeps its space; the banner object is
            // released only in onDestroy.
            if (adContainer != null) {
                adContainer.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onADClicked() {
            // 点击广告
            RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20201, null);
        }

        /**
         * These overlay and leave-app events are not reported.
         */
        @Override
        public void onADLeftApplication() {}

        @Override
        public void onADOpenOverlay() {}

        @Override
        public void onADCloseOverlay() {}

        /**
         * 加载备用广告
         */
        private void loadBackupAd() {
            // Allows one fallback per dialog: the flag is set before loading, so a failing backup
            // hides the container instead of retrying.
            if (destroyed) {
                return;
            }
            destroyed = true;
            if (adPosition != null) {
                // The backup code replaces adCode, so later reports name the backup code. A backup
                // company other than the two handled ones loads nothing.
                adCode = adPosition.getAdCodeBackup();
                if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                    // 腾讯
                    UnifiedBannerView bannerView = createBannerView();
                    bannerView.loadAD();
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                    // 字节
                    loadByteDanceAd();
                }
            } else {
                // Without a position the container collapses entirely, unlike the failure paths,
                // which keep its space.
                adContainer.setVisibility(View.GONE);
            }
        }
    }
}
