/*
 * Builds a bounce-animated reward dialog that shows an icon, a title, and either a formatted
 * amount or a reward hint. Its single confirm button notifies an OnConfirmListener and closes the
 * dialog. When user prefs enable this dialog's ads, the constructor finds the strategy for
 * position "redPacketComplete" and loads either a TTNativeExpressAd banner ("BYTE_DANCE") or a
 * UnifiedBannerView ("TENCENT") into adContainer. Ad events are reported through
 * RequestHelper.request under the current adCode. A load failure triggers one attempt with the
 * strategy's backup company and code. dismiss releases the ad objects and drops the container.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.Dialogs;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.helper.MoneyFormatter;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public final class RedEnvelopeDialog {

    public interface OnConfirmListener {

        void onConfirm(BaseDialog dialog);
    }

    public static final class RedEnvelopeBuilder
            extends Dialogs.DialogBuilder<RedEnvelopeBuilder>
            implements View.OnClickListener {

        private final ImageView iconView;
        private final TextView titleView;
        private final TextView needClickView;
        private final LinearLayout amountLayout;
        private final TextView amountView;
        private final TextView subAmountView;
        private final TextView confirmButton;

        private OnConfirmListener confirmListener;

        /**
         * Ad state shared by the load, render, fallback and dismiss paths. adCode tracks the code
         * being loaded, so reports name the primary code or, after fallback, the backup code.
         */
        private TTNativeExpressAd expressAd;
        private TTAdNative adNative;
        private UnifiedBannerView bannerView;
        private FrameLayout adContainer;
        private String adCode;
        /**
         * hostActivity is the context handed to every RequestHelper report. adPosition stays null
         * when no matching strategy is found.
         */
        private MyActivity hostActivity;
        private AdStrategy.AdPositionVoListBean adPosition;
        private volatile boolean adLoaded;
        /**
         * Set once the backup load has been attempted, so a failure of the backup itself does not
         * trigger another fallback.
         */
        private volatile boolean fallbackTried;


        public RedEnvelopeBuilder(MyActivity activity) {
            super(activity);
            hostActivity = activity;

            setContentView(R.layout.dialog_red_envelope_get_success);
            setAnimStyle(BaseDialog.AnimStyle.BOUNCE);
            setGravity(Gravity.CENTER);

            adContainer = findViewById(R.id.fl_container);

            iconView = findViewById(R.id.iv_dialog_red_envelope_get_success);
            titleView = findViewById(R.id.tv_dialog_red_envelope_get_success_title);
            needClickView = findViewById(R.id.tv_dialog_red_envelope_get_success_need_click);
            amountLayout = findViewById(R.id.ll_dialog_red_envelope_get_success_amount);
            amountView = findViewById(R.id.tv_dialog_red_envelope_get_success_amount);
            subAmountView = findViewById(R.id.tv_dialog_red_envelope_get_success_sub_amount);

            confirmButton = findViewById(R.id.tv_confirm);
            confirmButton.setOnClickListener(this);

            TTAdManager adManager = AdManager.get();
            AdManager.get().requestPermissionIfNecessary(getActivity());
            // adNative is created on every construction, even when the checks below turn ads off.
            adNative = adManager.createAdNative(getActivity().getApplicationContext());

            // Ads stay off when this dialog's ad switch is closed or no ad codes are stored, and
            // the container then keeps whatever visibility the layout gives it.
            if (!UserPrefs.getInstance().isAdRedEnvelopeGetDialogOpen()) {
                return;
            }
            if (UserPrefs.getInstance().getAdCodeList().isEmpty()) {
                return;
            }
            // Only the first strategy with position "redPacketComplete" is used. The break runs
            // even when its company is neither known value, and in that case no ad loads.
            for (AdStrategy.AdPositionVoListBean strategy : UserPrefs.getInstance().getAdCodeList()) {
                if ("redPacketComplete".equals(strategy.getAdPosition())) {
                    this.adPosition = strategy;
                    adCode = this.adPosition.getAdCode();
                    if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                        loadByteDanceAd(adPosition.getAdCode());
                    } else if ("TENCENT".equals(adPosition.getAdCompany())) {
                        loadTencentAd(adPosition.getAdCode());
                    }
                    break;
                }
            }
        }

        /**
         * Hides the amount layout. If both the icon and the amount should show, call setAmount in
         * points mode after setIcon.
         */
        public RedEnvelopeBuilder setIcon(@DrawableRes int id) {
            iconView.setImageResource(id);
            amountLayout.setVisibility(View.GONE);
            return this;
        }

        public RedEnvelopeBuilder setTitle(String text) {
            // A null or empty title keeps the layout's default text.
            if (!TextUtils.isEmpty(text)) {
                titleView.setText(text);
            }
            return this;
        }

        public RedEnvelopeBuilder setTitleColor(@ColorRes int id) {
            titleView.setTextColor(getResources().getColor(id));
            return this;
        }

        /**
         * @param isPointsMode true 时显示金额布局，false 时只显示奖励提示
         */
        public RedEnvelopeBuilder setAmount(String amount, boolean isPointsMode) {
            // A null or empty amount leaves both views untouched. In non-points mode the formatted
            // amount is embedded in the sub-amount hint instead of amountView.
            if (!TextUtils.isEmpty(amount)) {
                if (isPointsMode) {
                    amountView.setText(MoneyFormatter.format(amount));
                    amountLayout.setVisibility(View.VISIBLE);
                } else {
                    subAmountView.setText(String.format("即可获得%s元奖励", MoneyFormatter.format(amount)));
                    amountLayout.setVisibility(View.GONE);
                }
            }
            return this;
        }

        public RedEnvelopeBuilder setNeedClickVisible(boolean visible) {
            if (visible) {
                needClickView.setVisibility(View.VISIBLE);
            } else {
                needClickView.setVisibility(View.GONE);
            }
            return this;
        }

        public RedEnvelopeBuilder setConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * The listener runs before dismiss, so it receives the dialog while it is still showing
         * and before the ads are torn down.
         */
        @Override
        public void onClick(View v) {
            if (confirmListener != null) {
                confirmListener.onConfirm(getDialog());
            }

            dismiss();
        }

        /**
         * Teardown runs after the base dismiss. Nulling adContainer is the signal that
         * fallbackToBackupAd and the load callbacks check, so ad results that arrive later are not
         * placed or retried.
         */
        @Override
        protected void dismiss() {
            super.dismiss();
            if (expressAd != null) {
                expressAd.destroy();
                expressAd = null;
            }
            if (bannerView != null) {
                bannerView.destroy();
            }
            if (adNative != null) {
                adNative = null;
            }
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer = null;
            }
        }

        private void loadByteDanceAd(String codeId) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // Converts the pixel dimension to dp for the SDK. For example, 852 px at density 3.0
            // gives 284.0, which the int cast truncates to 284.
            float expressViewWidth = getResources().getDimensionPixelSize(R.dimen.qb_px_284) / displayMetrics.density;
            int expressViewW = (int) expressViewWidth;
            // One ad is requested with only the width fixed; the height is passed as 0.
            AdSlot expressAdSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewW, 0f)
                    .build();
            // Uses adNative, which dismiss sets to null, so this may run only while the dialog is
            // alive. The constructor and the fallback path both call it while the container is
            // still present.
            adNative.loadBannerExpressAd(expressAdSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Failure empties and hides the container, reports the SDK code and message
                    // concatenated under RESULT_CODE_20999, and then tries the backup once.
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.GONE);
                    }
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20999, code + message);
                    fallbackToBackupAd();
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Takes the first ad, relying on the list holding at least one since one was
                    // requested. Rendering is asynchronous, and its outcome arrives in the
                    // listener set by bindExpressAd.
                    expressAd = ads.get(0);
                    bindExpressAd(expressAd, adContainer);
                    expressAd.render();
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20900, null);
                }
            });
        }

        /**
         * Registers callbacks before render() is called in the load callback, so render success or
         * failure reaches them. Each event reports its own result-code constant under the current
         * adCode.
         */
        private void bindExpressAd(TTNativeExpressAd ad, final FrameLayout container) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20901, null);
                }

                @Override
                public void onAdShow(View view, int type) {
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20904, null);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20903, null);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // On render success the rendered view replaces anything already in the
                    // container, which is then made visible.
                    if (container != null) {
                        container.removeAllViews();
                        container.addView(view);
                        container.setVisibility(View.VISIBLE);
                        RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20902, null);
                    }
                }
            });
            configureDislike(ad, container, false);
        }

        /**
         * With disposeAd true, a custom DislikeDialog is installed, but only when the ad supplies
         * filter words. With false, as bindExpressAd passes, the SDK dislike callback is used.
         * Either way, choosing a reason empties and hides the container.
         */
        private void configureDislike(TTNativeExpressAd ad, final FrameLayout container, boolean disposeAd) {
            if (disposeAd) {
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
                    dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            if (container != null) {
                                container.removeAllViews();
                                container.setVisibility(View.GONE);
                            }
                        }
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }
                return;
            }
            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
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

        private void loadTencentAd(String posId) {
            // Detaches and destroys any earlier banner first, which matters when the fallback
            // loads a second banner into the same container.
            if (bannerView != null) {
                adContainer.removeView(bannerView);
                bannerView.destroy();
            }
            bannerView = new UnifiedBannerView(getActivity(), posId, new UnifiedBannerADListener() {

                @Override
                public void onADReceive() {
                    // The banner view is already attached before loadAD, so receipt only needs to
                    // report and reveal the container.
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20900, null);
                    if (adContainer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onADExposure() {
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20904, null);
                }

                @Override
                public void onADClosed() {
                    // Closing leaves the container INVISIBLE, so it keeps its space, unlike the
                    // GONE used on failures.
                    if (adContainer != null) {
                        adContainer.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onADClicked() {
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20901, null);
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

                @Override
                public void onNoAD(AdError error) {
                    // Reports the error code and message concatenated under RESULT_CODE_20999,
                    // then tries the backup once.
                    RequestHelper.request(hostActivity, adCode, Constants.RESULT_CODE_20999, error.getErrorCode() + error.getErrorMsg());
                    fallbackToBackupAd();
                }
            });

            // The refresh interval is set to 0. The banner is then attached at a fixed size before
            // loadAD.
            bannerView.setRefresh(0);
            if (adContainer != null) {
                adContainer.addView(bannerView, createBannerLayoutParams());
            }
            bannerView.loadAD();
        }

        private FrameLayout.LayoutParams createBannerLayoutParams() {
            // Uses the same width dimension as the express ad, with the height derived at a 6.4:1
            // ratio and rounded; a 640 px width gives 100 px.
            int width = getResources().getDimensionPixelSize(R.dimen.qb_px_284);
            int height = Math.round(width / 6.4f);
            return new FrameLayout.LayoutParams(width, height);
        }

        private void fallbackToBackupAd() {
            // After dismiss there is no container and no backup is loaded.
            if (fallbackTried || adContainer == null) {
                return;
            }
            // The flag is set before loading, so a failure of the backup returns at the guard
            // above. adCode is switched to the backup before loading so later reports name it. A
            // backup company matching neither value loads nothing and leaves the container as it
            // is.
            fallbackTried = true;
            if (adPosition != null) {
                adCode = adPosition.getAdCodeBackup();
                if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                    loadTencentAd(adCode);
                } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                    loadByteDanceAd(adCode);
                }
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

}
