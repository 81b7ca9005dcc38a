/*
 * Runs the splash-ad page, which finishes itself when the ad ends, is skipped or cannot be shown.
 * With custom ads enabled, it loads the first "start" image from the saved list, shows it for five
 * seconds and opens an H5 page on tap. Otherwise it reads the "start" position's company and code
 * and loads a Tencent or ByteDance splash ad. After the first failure it tries the backup company
 * and code once, and after a second failure it closes after three seconds. Outcomes are reported
 * through MiscApi and RequestHelper. Back presses do nothing, and Home key events are consumed.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.glide.GlideImageLoader;
import com.hjq.demo.helper.DisplayUtils;
import com.hjq.demo.helper.RequestHelper;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.model.params.AdCustomParams;
import com.hjq.demo.other.AdManager;
import com.hjq.demo.other.Constants;
import com.hjq.demo.other.UserPrefs;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 *    desc   : 广告页
 */
public final class AdActivity extends MyActivity implements SplashADListener {

    // 加载失败
    private static final int TYPE_ERROR = 0;

    // 展示状态
    private static final int TYPE_SHOW = 1;

    // 开屏广告加载超时时间（毫秒）
    private static final int SPLASH_TIMEOUT = 3000;

    @BindView(R.id.iv_splash_bg)
    ImageView mIvImage;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    private String TAG = "AdActivity";

    // 广告位
    private AdStrategy.AdPositionVoListBean adPosition;

    /**
     * The code of the ad currently loading. It starts as the primary code and is replaced by the
     * backup code, so every event sent after the fallback carries the backup code.
     */
    private String adCode;

    //开屏广告，倒计时，部分逻辑使用
    private CountDownTimer countDownTimer;

    private SplashAD splashAd;

    private TTAdNative ttAdNative;

    /**
     * 容器体验模式标记
     */
    private boolean expressMode = false;

    // 是否使用备用广告
    private volatile boolean usingBackup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarView(findViewById(R.id.top_view)).init();
        ttAdNative = AdManager.getInstance().createAdNative(this);
    }

    @Override
    protected void initData() {
        // 是否开启了自定义开屏广告
        if (UserPrefs.getInstance().isAdCustomOpen()) {
            // Only the first entry with position "start" is shown. If none matches, the page
            // closes.
            List<AdStrategy.CustomAdPositionVo> list = UserPrefs.getInstance().getAdCustomCodeList();
            boolean found = false;
            for (final AdStrategy.CustomAdPositionVo customAd : list) {
                if ("start".equals(customAd.getAdPosition())) {
                    found = true;
                    // 埋点数据
                    final AdCustomParams customParams = new AdCustomParams();
                    customParams.setAdPosition(customAd.getAdPosition());
                    customParams.setCustomAdId(customAd.getId());

                    // Each outcome reports its own type through reportCustomAd before acting: "0"
                    // when loading fails, "1" when the image is shown and "2" when it is tapped.
                    GlideImageLoader.with(this)
                            .load(customAd.getImgUrl())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    customParams.setType("0");
                                    reportCustomAd(customParams);
                                    // 图片加载失败时，此时5秒时间没有意义，启动一个500ms的定时器跳转
                                    startCountdown(500);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource) {
                                    customParams.setType("1");
                                    reportCustomAd(customParams);
                                    if (mTvSkip != null) {
                                        // This shows "5" immediately. The countdown ticks then
                                        // overwrite it with the whole seconds left, truncated.
                                        mTvSkip.setText(String.format("跳过  %d", (5)));
                                        mTvSkip.setVisibility(View.VISIBLE);
                                    }
                                    if (mIvImage != null) {
                                        mIvImage.setVisibility(View.VISIBLE);
                                    }
                                    startCountdown(5 * 1000);

                                    // 跳转至H5
                                    mIvImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customParams.setType("2");
                                            reportCustomAd(customParams);
                                            // The countdown keeps running while the H5 page is
                                            // open, so this page still finishes when the countdown
                                            // ends.
                                            H5Activity.start(AdActivity.this, customAd.getUrl());
                                        }
                                    });
                                    return false;
                                }
                            })
                            .into(mIvImage);
                    // Stops after the first "start" entry, so later matching entries are never
                    // shown.
                    break;
                }
            }
            if (!found) {
                closeAd();
            }

        } else {
            List<AdStrategy.AdPositionVoListBean> list = UserPrefs.getInstance().getAdCodeList();
            for (AdStrategy.AdPositionVoListBean position : list) {
                if ("start".equals(position.getAdPosition())) {
                    adPosition = position;
                    break;
                }
            }
            // With no "start" position, the page closes.
            if (adPosition == null) {
                closeAd();
                return;
            }
            adCode = adPosition.getAdCode();
            if ("TENCENT".equals(adPosition.getAdCompany())) {
                // Hands the skip view to the Tencent SDK with a 5000 ms fetch delay. The backup
                // attempt passes 0 instead.
                loadTencentAd(this, mSplashContainer, mTvSkip, adCode, this, 5000);
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompany())) {
                loadByteDanceAd();
            } else {
                closeAd();
            }
        }
    }

    /**
     * Ticks every 1000 ms and shows the truncated seconds left; for example, 2400 ms remaining
     * shows "跳过  2". When the countdown finishes it closes the page.
     */
    private void startCountdown(long mis) {
        countDownTimer = new CountDownTimer(mis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvSkip != null) {
                    mTvSkip.setVisibility(View.VISIBLE);
                    mTvSkip.setText("跳过  " + millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                closeAd();
            }
        };
        countDownTimer.start();
    }

    /**
     * Only finishes this page and opens no other screen.
     */
    private void closeAd() {
        finish();
    }

    @OnClick(R.id.tv_skip)
    public void OnClick(View view) {
        closeAd();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from calling finish and touching views after
        // destruction. Clearing the container releases any SDK splash view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back still goes to the superclass, which ends in the empty onBackPressed, so the key
            // has no effect.
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            // 拦截 Home 键
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadTencentAd(Activity activity, ViewGroup viewGroup, View skipContainer, String
            posId, SplashADListener adListener, int fetchDelay) {
        splashAd = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
        splashAd.fetchAndShowIn(viewGroup);
    }

    private void loadByteDanceAd() {
        AdSlot adSlot;
        // Express mode requests a slot sized to the full screen in pixels; the other branch asks
        // only for the 1080x1920 image size.
        if (expressMode) {
            float expressWidth = DisplayUtils.getScreenWidth(this);
            float expressHeight = DisplayUtils.getScreenHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    // 是否支持DeepLink
                    .setSupportDeepLink(true)
                    // 图片尺寸，单位像素
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    // 是否支持DeepLink
                    .setSupportDeepLink(true)
                    // 图片尺寸，单位像素
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // SPLASH_TIMEOUT (3000 ms) bounds the load; when it elapses, onTimeout runs.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                reportAdStatus(TYPE_ERROR, "Bytedance code:" + code + "===message:" + message);
                // 使用备用广告
                if (usingBackup) {
                    startCountdown(3000);
                } else {
                    loadBackupAd();
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                reportAdStatus(TYPE_ERROR, "Bytedance timeout");
                // 使用备用广告
                if (usingBackup) {
                    startCountdown(3000);
                } else {
                    loadBackupAd();
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // 界面已经销毁时不再处理
                if (isDestroyed()) {
                    return;
                }
                // Started before the null check, so the page closes after 3 seconds even when no
                // ad object arrives.
                startCountdown(3000);
                if (ad == null) {
                    return;
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        RequestHelper.request(AdActivity.this, adCode, Constants.AD_CLICK, null);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        RequestHelper.request(AdActivity.this, adCode, Constants.AD_EXPOSURE, null);
                    }

                    @Override
                    public void onAdSkip() {
                    }

                    @Override
                    public void onAdTimeOver() {
                        RequestHelper.request(AdActivity.this, adCode, Constants.AD_TIME_OVER, null);
                    }
                });

                reportAdStatus(TYPE_SHOW, null);
                View view = ad.getSplashView();
                // The view is only attached while the container exists and the page is not
                // finishing. Turning off the SDK countdown leaves this page's timer as the only
                // one that closes the page.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    //关闭 SDK 自带的倒计时，由本页倒计时控制
                    ad.setNotAllowSdkCountdown();
                }
            }
        }, SPLASH_TIMEOUT);
    }

    /**
     * 上传广告事件
     * @param which  0:error  1:show
     * @param msg    失败信息
     */
    private void reportAdStatus(final int which, String msg) {
        // Fires a MiscApi request indexed by which and ignores its result, then sends a
        // load-success event for TYPE_SHOW or a load-fail event with msg for any other value.
        MiscApi.getStringByIndex(which).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                onResult(data);
            }

            @Override
            public void onFailure(String message) {
            }

            public void onResult(String result) {

            }
        });

        Integer eventCode = which == TYPE_SHOW ? Constants.AD_LOAD_SUCCESS : Constants.AD_LOAD_FAIL;
        RequestHelper.request(AdActivity.this, adCode, eventCode, msg);
    }

    private void reportCustomAd(AdCustomParams params) {
        MiscApi.uploadAdCustom(params).as(RxLifecycleUtils.bindUntilDestroy(this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String data) {
                onResult(data);
            }

            @Override
            public void onFailure(String message) {
            }

            public void onResult(String result) {

            }
        });
    }

    /**
     * 广告展示回调
     */
    @Override
    public void onADPresent() {
        RequestHelper.request(AdActivity.this, adCode, Constants.AD_PRESENT, null);
    }
    /**
     * 广告点击回调
     */
    @Override
    public void onADClicked() {
        RequestHelper.request(AdActivity.this, adCode, Constants.AD_CLICK, null);
    }

    /**
     * 倒计时回调，返回广告还将被展示的时长。
     *
     * @param millisUntilFinished 剩余的时间。
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        if (mTvSkip != null) {
            // 显示倒计时
            mTvSkip.setText(String.format("跳过  %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure() {
        RequestHelper.request(AdActivity.this, adCode, Constants.AD_EXPOSURE, null);
    }

    /**
     * 广告加载成功回调
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        // Reports a successful load and reveals the skip view the SDK was given.
        reportAdStatus(TYPE_SHOW, null);
        // 显示跳过
        if (mTvSkip != null) {
            mTvSkip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onADDismissed() {
        // The Tencent ad ending or being skipped closes this page.
        closeAd();
    }

    /**
     * 广告加载失败回调
     */
    @Override
    public void onNoAD(AdError adError) {
        // Follows the same rule as the ByteDance failure paths: try the backup once, otherwise
        // close after 3 seconds.
        reportAdStatus(TYPE_ERROR, "Tencent code:" + adError.getErrorCode() + "===message:" + adError.getErrorMsg());
        // 使用备用广告
        if (usingBackup) {
            startCountdown(3000);
        } else {
            loadBackupAd();
        }
    }

    private void loadBackupAd() {
        // The flag is set before the null check, so this runs at most once. After that, every
        // failure path uses the countdown instead.
        if (!usingBackup) {
            usingBackup = true;
            if (adPosition == null) {
                return;
            }
            adCode = adPosition.getAdCodeBackup();
            // A backup company other than the two names checked loads nothing, and no countdown is
            // started here.
            if ("TENCENT".equals(adPosition.getAdCompanyBackup())) {
                loadTencentAd(this, mSplashContainer, mTvSkip, adCode, this, 0);
            } else if ("BYTE_DANCE".equals(adPosition.getAdCompanyBackup())) {
                loadByteDanceAd();
            }
        }
    }

}
