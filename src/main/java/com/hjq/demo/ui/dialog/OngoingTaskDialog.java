/*
 * Shows a bottom dialog for a task already in progress, with its icon, name, commission, a live
 * countdown and an optional ad beneath. bindTask fills the views and keeps the task's remaining
 * duration in step with the countdown. The start, continue and close buttons go to
 * OngoingTaskListener and then close the dialog, as does the countdown reaching zero. The ad comes
 * from the first "switchTask" entry and loads through UnifiedBannerView or TTAdNative. A failed
 * load or render switches once to the backup code and company. dismiss destroys the ads and drops
 * the container, which ad callbacks null-check before touching it.
 */
package com.hjq.demo.ui.dialog;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialog2;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.widget.RoundCornerImageView;
import com.hjq.imageloader.ImageLoader;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class OngoingTaskDialog {

    public interface OngoingTaskListener {

        void onStart(BaseDialog2 dialog);

        //继续任务
        void onContinue(BaseDialog2 dialog, DqbhTaskOngoingData task);

    }

    public static final class Builder extends BaseDialog2.Builder<Builder> implements View.OnClickListener,
            UnifiedBannerADListener {

        private ImageView closeView;
        private RoundCornerImageView iconView;
        private TextView nameView;
        private CountdownView countdownView;
        private TextView amountView;
        private FrameLayout adContainer;
        private TextView startView;
        private TextView continueView;

        private DqbhTaskOngoingData task;
        private OngoingTaskListener listener;
        private MyActivity activity;
        /**
         * Code of the ad currently requested. It starts as the primary code and is replaced by the
         * backup code in switchToBackupAd, so every later report carries the backup code.
         */
        private String adCode;
        /**
         * Set once the backup source is tried, which keeps a later failure from starting another
         * switch.
         */
        private volatile boolean usingBackupAd;
        private TTAdNative adNative;
        private TTNativeExpressAd expressAd;
        private UnifiedBannerView bannerView;
        /**
         * The first ad code entry whose position is "switchTask". It stays null when no entry
         * matches or the constructor returned early, and in that case no ad is loaded.
         */
        private AdStrategy.AdPositionVoListBean switchTaskAd;

        public Builder(MyActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_dqbh_has_ongoing_task);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.BOTTOM);
            closeView = (ImageView) findViewById(R.id.iv_close);
            iconView = (RoundCornerImageView) findViewById(R.id.iv_dialog_dqbh_has_ongoing_icon);
            nameView = (TextView) findViewById(R.id.tv_dialog_dqbh_has_ongoing_name);
            countdownView = (CountdownView) findViewById(R.id.cv_dialog_dqbh_has_ongoing_countdown);
            amountView = (TextView) findViewById(R.id.tv_dialog_dqbh_has_ongoing_amount);
            // Holds whichever ad view is current; dismiss sets it to null.
            adContainer = (FrameLayout) findViewById(R.id.fl_container);
            startView = (TextView) findViewById(R.id.tv_dialog_dqbh_has_ongoing_start);
            continueView = (TextView) findViewById(R.id.tv_dialog_dqbh_has_ongoing_continue);
            closeView.setOnClickListener(this);
            startView.setOnClickListener(this);
            continueView.setOnClickListener(this);

            // No ad is requested for logged-out users, when the ad platform list is off, or when
            // no ad codes are stored. The dialog still works without an ad.
            if (!UserPrefs.getInstance().isLogin() || !UserPrefs.getInstance().isAdPlatformListOpen()
                    || UserPrefs.getInstance().getAdCodeList().isEmpty()) {
                return;
            }

            for (AdStrategy.AdPositionVoListBean adCodeBean : UserPrefs.getInstance().getAdCodeList()) {
                if ("switchTask".equals(adCodeBean.getAdPosition())) {
                    switchTaskAd = adCodeBean;
                    break;
                }
            }

            if (switchTaskAd != null) {
                adCode = switchTaskAd.getAdCode();
                // Company strings other than these two load nothing and leave the container as the
                // layout set it.
                if ("TENCENT".equals(switchTaskAd.getAdCompany())) {
                    loadBannerAd().loadAD();
                } else if ("BYTE_DANCE".equals(switchTaskAd.getAdCompany())) {
                    loadByteDanceAd();
                }
            }


        }

        /**
         * Creates the native loader and asks AdManager to request permissions if necessary, before
         * the load, because loadExpressAd uses adNative directly.
         */
        private void loadByteDanceAd() {
            adNative = AdManager.get().createAdNative(activity);
            AdManager.get().requestPermissionIfNecessary(activity);
            loadExpressAd();
        }

        //绑定数据
        public Builder bindTask(DqbhTaskOngoingData task) {
            // The task is kept so the continue button can hand it back, including the duration
            // that the countdown keeps updated.
            this.task = task;
            ImageLoader.with(activity).load(task.getTaskInfo().getHeadImgUrl()).into(iconView);

            nameView.setText(task.getTaskInfo().getName());
            amountView.setText(task.getTaskInfo().getCommision());

            // The duration is in seconds and the countdown takes milliseconds, so 90 becomes
            // 90000.
            countdownView.start(task.getDuration() * 1000);
            countdownView.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    // Writes the remaining whole seconds back into the task each second. For
                    // example, 45500 ms left stores 45, so continuing passes the current duration.
                    task.setDuration((int) (remainTime / 1000L));
                }
            });

            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                   // Reaching zero closes the dialog without telling the listener.
                   dismiss();
                }
            });

            return this;
        }

        public Builder setListener(OngoingTaskListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, every button, including close, does nothing.
            if (listener == null) {
                return;
            }

            if (view == closeView) {
                dismiss();
            } else if (view == startView) {
                // Start and continue report first, then the shared dismiss below closes the
                // dialog.
                listener.onStart(getDialog());
            } else if (view == continueView) {
                listener.onContinue(getDialog(),  task);
            }
            dismiss();
        }

        @Override
        public void dismiss() {
            // Ad objects are destroyed after the dialog closes. Setting adContainer to null is
            // what later SDK callbacks check, so they stop touching views.
            super.dismiss();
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

        private void loadExpressAd() {
            // Clears any earlier ad view first, so a backup load does not stack on the primary's
            // views.
            adContainer.removeAllViews();
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            // The requested width is the screen width minus 70 px, converted to dp, which matches
            // the width createBannerLayoutParams uses for the other SDK. The height is passed as
            // 0.
            float expectExpressWidth = SizeUtils.px2dp(point.x - 70);

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expectExpressWidth, 0)
                    .build();
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Reports the failure with the SDK code and message joined directly; for
                    // example, code 40004 and "no ad" give "40004no ad".
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20299, code + message);
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                    // The first failure moves to the backup source. Once the backup has failed
                    // too, the container is hidden. After dismiss there is no container and
                    // nothing more is done.
                    if (!usingBackupAd && adContainer != null) {
                        switchToBackupAd();
                    } else if (adContainer != null) {
                        adContainer.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty result is neither reported nor switched to the backup, so the
                    // container keeps whatever it showed.
                    if (ads == null || ads.size() == 0) {
                        return;
                    }
                    // Only one express ad is held at a time; the previous one is destroyed before
                    // it is replaced.
                    if (expressAd != null) {
                        expressAd.destroy();
                    }
                    expressAd = ads.get(0);
                    bindExpressAd(expressAd);
                    expressAd.render();
                    // The load is reported after render is requested. Show, click and render
                    // outcomes are reported separately by the interaction listener.
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20200, null);
                }
            });
        }

        private void bindExpressAd(TTNativeExpressAd expressAd) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20203, null);
                    // A render failure switches to the backup only once, and not after dismiss. A
                    // failing backup render is just reported.
                    if (!usingBackupAd && adContainer != null) {
                        switchToBackupAd();
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // On success, the rendered view replaces anything in the container, unless the
                    // dialog was already dismissed.
                    RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20202, null);
                    if (adContainer != null) {
                        adContainer.removeAllViews();

                        adContainer.addView(view);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Passes false, so the SDK dislike callback branch below is the one wired.
            setupDislike(expressAd, false);

        }

        //不喜欢的操作点击事件
        private void setupDislike(final TTNativeExpressAd expressAd, boolean customStyle) {
            // The custom branch installs DislikeDialog only when the ad supplies at least one
            // reason; otherwise nothing is set up.
            if (customStyle) {
                DislikeInfo dislikeInfo = expressAd.getDislikeInfo();
                if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {

                    return;
                }
                DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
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
                expressAd.setDislikeDialog(dislikeDialog);
            } else {
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // In both branches, choosing a reason removes and hides the ad but keeps
                        // the dialog open.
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
        }

        private UnifiedBannerView loadBannerAd() {
            if (bannerView != null) {
                // Any previous banner is removed from the container and destroyed before a new one
                // is created, so a backup banner replaces the primary.
                adContainer.removeView(bannerView);
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(activity, adCode, this);
            bannerView.setRefresh(0); // 0 代表不自动轮播
            // Needs a non-null adContainer. Both callers reach this point only before dismiss.
            adContainer.addView(bannerView, createBannerLayoutParams());
            return bannerView;
        }

        private FrameLayout.LayoutParams createBannerLayoutParams() {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);

            // 屏幕宽度减去边距
            int adWidth = point.x - 70;
            // The height keeps a 6.4:1 ratio to the width. On a 1080 px wide screen, the width is
            // 1080 - 70 = 1010 and the height is round(1010 / 6.4) = 158.
            int adHeight = Math.round(adWidth / 6.4f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth, adHeight);
            return lp;
        }

        @Override
        public void onNoAD(AdError error) {
            // Same handling as the express path: switch to the backup once, then hide the
            // container; after dismiss nothing more is done.
            RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20299, error.getErrorCode() + error.getErrorMsg());
            if (!usingBackupAd && adContainer != null) {
                switchToBackupAd();
            } else if (adContainer != null) {
                adContainer.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onADReceive() {
            // A received banner is made visible. Unlike on the express path, the banner view was
            // already added to the container when it was created.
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
            if (adContainer != null) {
                // Closing the banner hides the container but leaves the dialog open.
                adContainer.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onADClicked() {
            RequestHelper.request(activity, adCode, Constants.RESULT_CODE_20201, null);
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpenOverlay() {
        }

        @Override
        public void onADCloseOverlay() {
        }

        private void switchToBackupAd() {
            // The flag is set before the backup load starts, so the callers treat a failure of the
            // backup as final.
            if (usingBackupAd) {
                return;
            }
            usingBackupAd = true;
            if (switchTaskAd != null) {
                // From here on, adCode holds the backup code, so all later reports and loads use
                // it.
                adCode = switchTaskAd.getAdCodeBackup();
                if ("TENCENT".equals(switchTaskAd.getAdCompanyBackup()))
                    loadBannerAd().loadAD();
                else if ("BYTE_DANCE".equals(switchTaskAd.getAdCompanyBackup())) {
                    loadByteDanceAd();
                }
            }else {
                // Without a strategy entry, the container is removed from the layout entirely, not
                // just made invisible.
                adContainer.setVisibility(View.GONE);
            }
        }



    }

}
